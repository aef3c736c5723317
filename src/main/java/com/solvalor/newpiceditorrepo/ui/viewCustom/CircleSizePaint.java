package com.solvalor.newpiceditorrepo.ui.viewCustom;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of a brush: a circle of the brush size in the middle of the view, its edge softened by
 * the hardness (100 = sharp) and drawn with the brush alpha. Hidden unless show is set.
 */
public class CircleSizePaint extends View {
    public int size = 50;
    public int hardness = 100;
    public int alphaPaint = 255;
    public boolean show;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleSizePaint(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The blur mask filter needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public void setHardness(int hardness) {
        this.hardness = hardness;
        invalidate();
    }

    public int getAlphaPaint() {
        return alphaPaint;
    }

    public void setAlphaPaint(int alphaPaint) {
        this.alphaPaint = alphaPaint;
        invalidate();
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!show || size <= 0) {
            return;
        }
        float radius = size / 2.0f;
        float blur = radius * (100 - Math.max(0, Math.min(100, hardness))) / 100.0f;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alphaPaint);
        paint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }
}
