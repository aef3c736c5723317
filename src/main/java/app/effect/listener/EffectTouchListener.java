/*
 * BlurSeekBarListener subclass that only holds the effect fragment; it overrides nothing and adds
 * no behavior of its own.
 */
package app.effect.listener;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.BlurSeekBarListener;

public class EffectTouchListener extends BlurSeekBarListener {
    public final EffectFragment fragment;

    public EffectTouchListener(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
