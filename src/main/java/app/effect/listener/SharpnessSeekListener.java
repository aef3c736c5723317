/*
 * Uses the fragment's lastFilterName to choose which helper to configure. It maps the seek
 * position into that filter's range, installs the helper on gpuFilterHelper, and shows the
 * re-rendered bitmap in gpuImage.
 */
package app.effect.listener;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.base.ValueSeekBarListener;

/**
 * Applies the seek bar value to the currently selected GPU filter and refreshes the preview.
 */
public class SharpnessSeekListener extends ValueSeekBarListener {
    public final EffectFragment fragment;

    public SharpnessSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onValueChanged(SeekBar seekBar, int i, boolean b) {
        // lastFilterName must not be null, and the matches are exact and case-sensitive.
        if (fragment.lastFilterName.equals("sharpness")) {
            fragment.blurHelper.setSharpness(fragment.mapProgress(i, -4.0f, 4.0f));
            fragment.gpuFilterHelper.setFilter(fragment.blurHelper);
        } else if (fragment.lastFilterName.equals("SED")) {
            fragment.focalHelper.setLineSize(fragment.mapProgress(i, 0.0f, 5.0f));
            fragment.gpuFilterHelper.setFilter(fragment.focalHelper);
        } else if (fragment.lastFilterName.equals("Emboss")) {
            fragment.paramHelper.setIntensity(fragment.mapProgress(i, 0.0f, 4.0f));
            fragment.gpuFilterHelper.setFilter(fragment.paramHelper);
        } else if (fragment.lastFilterName.equals("Posterize")) {
            // The cast truncates the mapped level, so a mapped 25.7 becomes 25 color levels.
            fragment.glowHelper.setColorLevels((int) fragment.mapProgress(i, 1.0f, 50.0f));
            fragment.gpuFilterHelper.setFilter(fragment.glowHelper);
        } else if (fragment.lastFilterName.equals("HS")) {
            // Shadows and highlights get the same mapped value, so the two move together.
            fragment.sizeHelper.setShadows(fragment.mapProgress(i, 0.0f, 1.0f));
            fragment.sizeHelper.setHighlights(fragment.mapProgress(i, 0.0f, 1.0f));
            fragment.gpuFilterHelper.setFilter(fragment.sizeHelper);
        } else {
            // An unrecognized name returns before rendering, so the displayed image stays
            // unchanged.
            return;
        }
        // The render uses whichever helper the matching branch just set.
        fragment.gpuImage.setImageBitmap(fragment.gpuFilterHelper.getBitmapWithFilterApplied());
    }
}
