package photo.editor.app.ui.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * Perspective canvas: mode -1 tilts the image around the vertical axis (one side edge shrinks),
 * mode -2 around the horizontal axis (the top or bottom edge shrinks). Each axis keeps its own
 * degree and both apply together; getBitmap renders the result at the source size.
 */
public class CanvasView extends View {
    public Bitmap sourceBitmap;
    public Matrix viewMatrix = new Matrix();
    public Matrix perspectiveMatrix = new Matrix();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int mode = -1;
    public float horizontalDegree;
    public float verticalDegree;

    public CanvasView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
    }

    public void setMatrixSetUp(Matrix matrix) {
        viewMatrix.set(matrix);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setPerspective(float degree) {
        if (mode == -1) {
            horizontalDegree = degree;
        } else {
            verticalDegree = degree;
        }
        float w = sourceBitmap.getWidth();
        float h = sourceBitmap.getHeight();
        float fh = Math.max(-0.9f, Math.min(0.9f, horizontalDegree / 400f));
        float fv = Math.max(-0.9f, Math.min(0.9f, verticalDegree / 400f));
        float dy = h * Math.abs(fh) / 2;
        float dx = w * Math.abs(fv) / 2;
        // corners: top-left, top-right, bottom-right, bottom-left
        float[] dst = {
                fv > 0 ? dx : 0, fh > 0 ? dy : 0,
                fv > 0 ? w - dx : w, fh < 0 ? dy : 0,
                fv < 0 ? w - dx : w, fh < 0 ? h - dy : h,
                fv < 0 ? dx : 0, fh > 0 ? h - dy : h};
        float[] src = {0, 0, w, 0, w, h, 0, h};
        perspectiveMatrix.setPolyToPoly(src, 0, dst, 0, 4);
        invalidate();
    }

    public Bitmap getBitmap() {
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(sourceBitmap, perspectiveMatrix, paint);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(viewMatrix);
        canvas.drawBitmap(sourceBitmap, perspectiveMatrix, paint);
        canvas.restore();
    }
}
