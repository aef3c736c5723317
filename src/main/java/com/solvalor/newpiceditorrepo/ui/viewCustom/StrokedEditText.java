package com.solvalor.newpiceditorrepo.ui.viewCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose text is drawn with an outline of strokeColor and strokeWidth under its fill.
 */
public class StrokedEditText extends AppCompatEditText {
    private int strokeColor = Color.BLACK;
    private float strokeWidth = 1f;
    private boolean drawing;

    public StrokedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColorText() {
        return getCurrentTextColor();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline pass draws the same text stroked, then the normal pass fills it on top.
        // setTextColor would invalidate again; drawing keeps that from looping.
        drawing = true;
        int fillColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setTextColor(strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(fillColor);
        super.onDraw(canvas);
        drawing = false;
    }

    @Override
    public void invalidate() {
        if (!drawing) super.invalidate();
    }
}
