/*
 * Save button handler that renders the background at its own pixel size, with each sticker at its
 * on-screen position. It pushes the result to the EditActivity history and closes the editor;
 * outside an EditActivity it only shows a toast.
 */
package app.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.image.util.AppUtils;

import photo.frame.decorate.StickerView;

public final class SaveClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public SaveClickListener(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BackgroundFragment backgroundFragment = this.fragment;
        if (AppUtils.isEditActivity(backgroundFragment.getActivity())) {
            // The output takes the canvas source bitmap's size and sourceBitmap's pixel config.
            Bitmap createBitmap = Bitmap.createBitmap(backgroundFragment.canvasView.getSrcBitmap().getWidth(), backgroundFragment.canvasView.getSrcBitmap().getHeight(), backgroundFragment.sourceBitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(backgroundFragment.canvasView.getSrcBitmap(), 0.0f, 0.0f, null);
            float[] fArr = new float[9];
            backgroundFragment.canvasView.getCanvasMatrix().getValues(fArr);
            // The translation (indices 2 and 5) and scale (indices 0 and 4) of the canvas matrix
            // map bitmap pixels to the screen.
            float f = fArr[2];
            float f2 = fArr[5];
            float f3 = fArr[0];
            float f4 = fArr[4];
            for (int i = 0; i < backgroundFragment.stickerLayout.getChildCount(); i++) {
                View childAt = backgroundFragment.stickerLayout.getChildAt(i);
                if (childAt instanceof StickerView) {
                    StickerView stickerView = (StickerView) childAt;
                    Matrix canvasMatrix = stickerView.getCanvasMatrix();
                    // Undoes the canvas mapping by subtracting the offset, then dividing by the
                    // scale. E.g. with scale 0.5 and offset (0, 200), a sticker point at screen
                    // (100, 300) becomes (100, 100), then (200, 200) in bitmap pixels.
                    canvasMatrix.postTranslate(-f, -f2);
                    canvasMatrix.postScale(1.0f / f3, 1.0f / f4);
                    // setMatrix replaces the canvas matrix for each sticker. Stickers are drawn in
                    // child order, so later ones cover earlier ones, as on screen.
                    canvas.setMatrix(canvasMatrix);
                    canvas.drawBitmap(stickerView.getSavedStickerBitmap(), 0.0f, 0.0f, null);
                }
            }
            ((EditActivity) backgroundFragment.getActivity()).pushHistory(createBitmap);
            backgroundFragment.finishEdit();
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(backgroundFragment.getActivity(), "Don't save image!!!", 0).show();
    }
}
