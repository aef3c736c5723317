/*
 * Flattens the edited image. It draws the source bitmap, places each sticker on it by undoing the
 * canvas view's pan and zoom, and hands the result to the adjust panel.
 */
package app.editor.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import photo.frame.decorate.StickerView;

public final class SaveImageListener implements View.OnClickListener {
    public final EditorFragment fragment;

    /**
     * Flattens the source bitmap and every StickerView child into one bitmap the size of the
     * source, then hands it to onBitmapChanged.
     */
    @Override
    public final void onClick(View view) {
        // The result keeps the source's own size and config, so the output is at full source
        // resolution, not screen size.
        Bitmap result = Bitmap.createBitmap(this.fragment.sourceBitmap.getWidth(), this.fragment.sourceBitmap.getHeight(), this.fragment.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(this.fragment.sourceBitmap, 0.0f, 0.0f, null);
        float[] imageSrc = new float[9];
        // Only scale (indices 0 and 4) and translation (indices 2 and 5) are read, so the mapping
        // assumes the canvas matrix holds just those.
        this.fragment.canvasView.matrix.getValues(imageSrc);
        float transX = imageSrc[2];
        float transY = imageSrc[5];
        float zoomX = imageSrc[0];
        float zoomY = imageSrc[4];
        // map each sticker from view coordinates back onto the source bitmap
        for (int i = 0; i < this.fragment.stickerContainer.getChildCount(); i++) {
            View stickerWrapper = this.fragment.stickerContainer.getChildAt(i);
            if (stickerWrapper instanceof StickerView) {
                StickerView sticker = (StickerView) stickerWrapper;
                Matrix matrix = sticker.getStickerData().matrix;
                // Example: with a canvas zoom of 0.5 and an offset of (40, 100), a sticker point
                // at view (140, 200) lands at ((140-40)/0.5, (200-100)/0.5) = (200, 200) in source
                // pixels.
                matrix.postTranslate(-transX, -transY);
                matrix.postScale(1.0f / zoomX, 1.0f / zoomY);
                canvas.setMatrix(matrix);
                Paint paint = new Paint();
                // Each sticker is drawn with its own alpha, so the transparency the user set
                // carries into the flattened image.
                paint.setAlpha(sticker.getBitmapAlpha());
                canvas.drawBitmap(sticker.getSavedStickerBitmap(), 0.0f, 0.0f, paint);
            }
        }
        fragment.adjustPanel.onBitmapChanged(result);
    }

    public SaveImageListener(EditorFragment overlayFragment) {
        this.fragment = overlayFragment;
    }
}
