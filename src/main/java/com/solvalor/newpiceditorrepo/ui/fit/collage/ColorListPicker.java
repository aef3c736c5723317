/*
 * Draws colors as equal-width cells across the view. Each cell is inset by a fifth of the height
 * top and bottom, except the selected one. A finger lift is mapped to a cell index, which is
 * stored and reported to listener. selectedIndex starts at -1, so no cell is raised until the
 * first tap.
 */
package com.solvalor.newpiceditorrepo.ui.fit.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour cells. A tap selects the cell under the finger and reports its colour; the
 * selected cell is drawn taller.
 */
public class ColorListPicker extends View {
    public int[] colors = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    public int selectedIndex = -1;
    public OnColorChangedListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorListPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) colors.length;
        float inset = getHeight() / 5f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, i == selectedIndex ? 0 : inset, (i + 1) * cell, getHeight() - (i == selectedIndex ? 0 : inset), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A width of 600 with six colours gives cells of 100, so a lift at x 250 picks index
            // 2. Lifts outside the view clamp to the first or last cell.
            int index = (int) (event.getX() / (getWidth() / (float) colors.length));
            selectedIndex = Math.max(0, Math.min(colors.length - 1, index));
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[selectedIndex]);
            }
        }
        // Returning true claims the gesture from the down event on, which ACTION_UP needs in order
        // to reach this view.
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
