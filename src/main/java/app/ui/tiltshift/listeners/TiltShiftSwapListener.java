/*
 * Swaps the blurred and original bitmaps of the fragment's TiltShiftView, flips its inverted flag
 * and invalidates it, so the view redraws with the sharp and blurred areas exchanged.
 */
package app.ui.tiltshift.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.tiltlshift.TiltShiftFragment;

import app.background.canvas.TiltShiftView;

public final class TiltShiftSwapListener implements View.OnClickListener {
    public final TiltShiftFragment fragment;

    public TiltShiftSwapListener(TiltShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TiltShiftView tiltShiftView = fragment.tiltShiftView;
        // Both bitmaps are read before either field is written, so neither is lost; a second click
        // restores the first assignment and the flag.
        Bitmap blurredCopy = Bitmap.createBitmap(tiltShiftView.blurredBitmap);
        Bitmap originalCopy = Bitmap.createBitmap(tiltShiftView.originalBitmap);
        tiltShiftView.originalBitmap = blurredCopy;
        tiltShiftView.blurredBitmap = originalCopy;
        tiltShiftView.inverted = !tiltShiftView.inverted;
        tiltShiftView.invalidate();
    }
}
