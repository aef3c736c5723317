/*
 * Builds the thumbnail for one effect row. It creates a ModeParams on the fragment from the scaled
 * bitmap if none exists yet, matches the row's filter name against the effect names to pick a
 * mode, and asks for a preview bitmap. The bitmap is then posted to the row's image view.
 * TypeEffectItemListener runs this on its single preview worker, so these previews configure the
 * shared ModeParams one after another.
 */
package app.effect.listener;

import android.graphics.Bitmap;

import app.background.canvas.ModeParams;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

/**
 * Renders the preview of one motion effect and shows it in the item's image view.
 */
public final class EffectPreviewRunnable implements Runnable {
    public final TypeEffectItemListener owner;
    public final int position;
    public final TypeEffectAdapter.ViewHolder holder;

    public EffectPreviewRunnable(TypeEffectItemListener effectItemListener, int position, TypeEffectAdapter.ViewHolder holder) {
        owner = effectItemListener;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        EffectFragment fragment = owner.fragment;
        // The ModeParams is created once and reused for every row, and the translate value of 10
        // is set only when it is created.
        if (fragment.secondMotionView == null) {
            fragment.secondMotionView = new ModeParams(fragment.getContext(), fragment.scaledBitmap);
            fragment.secondMotionView.setTranslateValues(10);
        }

        // The name is looked up in FILTER_NAMES by row position but compared against EFFECT_NAMES,
        // so the position must be within FILTER_NAMES.
        String name = EffectFragment.FILTER_NAMES[position];
        String[] effectNames = EffectFragment.EFFECT_NAMES;
        // This stays null when no effect name matches, and the null is still posted to the image
        // view.
        Bitmap bitmap = null;
        // From the eighth effect name on, the mode number is the index plus two
        if (name.equals(effectNames[0])) {
            fragment.secondMotionView.setMode(0);
            // Each branch reads the preview right after setMode, so the bitmap reflects the mode
            // just set on the shared ModeParams.
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[1])) {
            fragment.secondMotionView.setMode(1);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[2])) {
            fragment.secondMotionView.setMode(2);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[3])) {
            fragment.secondMotionView.setMode(3);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[4])) {
            fragment.secondMotionView.setMode(4);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[5])) {
            fragment.secondMotionView.setMode(5);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[6])) {
            fragment.secondMotionView.setMode(6);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[7])) {
            fragment.secondMotionView.setMode(9);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[8])) {
            fragment.secondMotionView.setMode(10);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[9])) {
            fragment.secondMotionView.setMode(11);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[10])) {
            fragment.secondMotionView.setMode(12);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[11])) {
            fragment.secondMotionView.setMode(13);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[12])) {
            fragment.secondMotionView.setMode(14);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[13])) {
            fragment.secondMotionView.setMode(15);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[14])) {
            fragment.secondMotionView.setMode(16);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[15])) {
            fragment.secondMotionView.setMode(17);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[16])) {
            fragment.secondMotionView.setMode(18);
            bitmap = fragment.secondMotionView.getPreview();
        } else if (name.equals(effectNames[17])) {
            fragment.secondMotionView.setMode(19);
            bitmap = fragment.secondMotionView.getPreview();
        }

        // Posting moves the image update from the worker to the UI thread. ImageSetRunnable then
        // sets the image and hides the loading indicator a further 100 ms later.
        holder.imvEffect.postDelayed(new ImageSetRunnable(holder, bitmap), 100);
    }
}
