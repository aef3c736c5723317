package app.effect.listener;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

/**
 * Gives the preview runnables and callbacks access to the owning fragment.
 */
public class TypeEffectItemListener implements TypeEffectAdapter.ItemListener {
    public final EffectFragment fragment;

    public TypeEffectItemListener(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
