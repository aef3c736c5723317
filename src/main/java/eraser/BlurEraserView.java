package eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.background.canvas.FocalEffectView;
import app.background.canvas.UndoStateListener;

/**
 * Brush screen over a picture with an effect layer: a blurred copy (blur, mode 1), a grey copy
 * (colour splash, mode 0) or a given effect picture (effect eraser, mode 2). A mask says where the
 * effect shows; the brush erases it (the picture comes back) or, in redraw, paints it again. The
 * normal state starts with the effect everywhere; the alternate state (toggle) has its own mask,
 * starting with the effect nowhere. Each state keeps a history of its mask for undo and redo.
 */
public class BlurEraserView extends View {
    public final Bitmap sourceBitmap;
    public Bitmap effectBitmap;
    /** 0 colour splash, 1 blur, 2 effect eraser; mode 1 keeps its masks in the secondary pair. */
    public int mode;
    public boolean alternateMode;
    public Bitmap primaryBitmap, secondaryBitmap, alternatePrimaryBitmap, alternateSecondaryBitmap;
    public List<Bitmap> history = new ArrayList<>(), alternateHistory = new ArrayList<>();
    public int historyIndex, alternateHistoryIndex;
    /** The picture with the effect where the mask allows; rebuilt when null. */
    public Bitmap drawCache;
    /** The effect layer cut by the mask; rebuilt when null. */
    public Bitmap previewCache;
    public boolean drawMode = true, redraw;
    public int strokeWidth = 50, blurRadius = 50;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public float lastX, lastY;
    public UndoStateListener undoStateListener;
    public UndoClickListener undoClick;

    /** Blur (true) or colour splash (false) of the picture. */
    public BlurEraserView(Context context, Bitmap source, boolean blur) {
        super(context);
        sourceBitmap = source;
        mode = blur ? 1 : 0;
        if (blur) {
            setBlur(10);
        } else {
            ColorMatrix gray = new ColorMatrix();
            gray.setSaturation(0);
            effectBitmap = layer(source, new ColorMatrixColorFilter(gray));
        }
        init();
    }

    /** Effect eraser: the effect picture is given. */
    public BlurEraserView(Context context, Bitmap source, Bitmap effect) {
        super(context);
        sourceBitmap = source;
        mode = 2;
        effectBitmap = effect != null ? Bitmap.createScaledBitmap(effect, source.getWidth(), source.getHeight(), true) : source;
        init();
    }

    private Bitmap layer(Bitmap bitmap, ColorMatrixColorFilter filter) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    private void init() {
        Bitmap full = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        full.eraseColor(Color.BLACK);
        Bitmap empty = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (mode == 1) {
            secondaryBitmap = full;
            alternateSecondaryBitmap = empty;
        } else {
            primaryBitmap = full;
            alternatePrimaryBitmap = empty;
        }
        history.add(Bitmap.createBitmap(full));
        alternateHistory.add(Bitmap.createBitmap(empty));
    }

    /** The mask being edited: by mode and by the toggle. */
    public Bitmap mask() {
        if (mode == 1) {
            return alternateMode ? alternateSecondaryBitmap : secondaryBitmap;
        }
        return alternateMode ? alternatePrimaryBitmap : primaryBitmap;
    }

    /** Blur amount of the blur mode (the blur tab's 0..100). */
    public void setBlur(int radius) {
        int w = sourceBitmap.getWidth(), h = sourceBitmap.getHeight();
        int[] px = new int[w * h];
        sourceBitmap.getPixels(px, 0, w, 0, 0, w, h);
        effectBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        effectBitmap.setPixels(FocalEffectView.blur(px, w, h, Math.max(1, radius * Math.min(w, h) / 1000)), 0, w, 0, 0, w, h);
        drawCache = null;
        previewCache = null;
        invalidate();
    }

    public void setStrokeWidth(int size) {
        strokeWidth = Math.max(5, size);
    }

    /** Brush hardness 0..100: the lower, the softer the brush edge. */
    public void setBlurRadius(int hardness) {
        blurRadius = hardness;
    }

    public void setOnUndoStateListener(UndoStateListener listener) {
        undoStateListener = listener;
        notifyUndoState();
    }

    public UndoClickListener getOnUndoClick() {
        if (undoClick == null) {
            undoClick = new UndoRedoController(this);
        }
        return undoClick;
    }

    public void notifyUndoState() {
        int index = alternateMode ? alternateHistoryIndex : historyIndex, size = (alternateMode ? alternateHistory : history).size();
        if (undoStateListener != null) {
            undoStateListener.onStateChanged(index > 0, index < size - 1);
        }
    }

    /** The picture with the effect where the mask shows it, at the picture's size. */
    public Bitmap getResult() {
        if (drawCache == null) {
            if (previewCache == null) {
                previewCache = effectBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Paint in = new Paint();
                in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                new Canvas(previewCache).drawBitmap(mask(), 0, 0, in);
            }
            drawCache = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(drawCache).drawBitmap(previewCache, 0, 0, null);
        }
        return drawCache;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = Math.min(getWidth() / (float) sourceBitmap.getWidth(), getHeight() / (float) sourceBitmap.getHeight());
        if (matrix.isIdentity() && scale > 0) {
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - sourceBitmap.getWidth() * scale) / 2, (getHeight() - sourceBitmap.getHeight() * scale) / 2);
        }
        canvas.drawBitmap(getResult(), matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] p = {event.getX(), event.getY()};
        if (!drawMode) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(p[0] - lastX, p[1] - lastY);
                invalidate();
            }
            lastX = p[0];
            lastY = p[1];
            return true;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(p);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.reset();
            path.moveTo(p[0], p[1]);
        } else {
            path.lineTo(p[0], p[1]);
        }
        lastX = p[0];
        lastY = p[1];
        Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        brush.setStrokeWidth(strokeWidth / matrix.mapRadius(1));
        if (blurRadius < 100) {
            brush.setMaskFilter(new BlurMaskFilter(Math.max(1, (100 - blurRadius) / 100f * strokeWidth / 2 / matrix.mapRadius(1)), BlurMaskFilter.Blur.NORMAL));
        }
        brush.setColor(Color.BLACK);
        brush.setXfermode(redraw ? null : new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if (!mask().isMutable()) {
            // a step restored by undo or redo is an immutable copy
            Bitmap editable = mask().copy(Bitmap.Config.ARGB_8888, true);
            if (mode == 1 && alternateMode) {
                alternateSecondaryBitmap = editable;
            } else if (mode == 1) {
                secondaryBitmap = editable;
            } else if (alternateMode) {
                alternatePrimaryBitmap = editable;
            } else {
                primaryBitmap = editable;
            }
        }
        new Canvas(mask()).drawPath(path, brush);
        path.reset();
        path.moveTo(p[0], p[1]);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<Bitmap> list = alternateMode ? alternateHistory : history;
            int index = alternateMode ? alternateHistoryIndex : historyIndex;
            while (list.size() > index + 1) {
                list.remove(list.size() - 1);
            }
            list.add(Bitmap.createBitmap(mask()));
            if (alternateMode) {
                alternateHistoryIndex = list.size() - 1;
            } else {
                historyIndex = list.size() - 1;
            }
            notifyUndoState();
        }
        drawCache = null;
        previewCache = null;
        invalidate();
        return true;
    }
}
