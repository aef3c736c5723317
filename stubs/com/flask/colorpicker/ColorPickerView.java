// Stand-in for ColorPickerView of QuadFlask's colorpicker (com.flask.colorpicker), which is not served: a plain
// grid of colour cells (density x density; top row greys, then hues across and shades down); touching a cell
// selects its colour and tells the listeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    /**
     * The library's enum also offers CIRCLE; this stub has FLOWER only.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private int colorAt(int column, int row) {
        if (row == 0) {
            return Color.HSVToColor(new float[]{0f, 0f, 1f - column / (float) (density - 1)});
        }
        float shade = row / (float) (density - 1);
        return Color.HSVToColor(new float[]{360f * column / density, Math.min(1f, 2 * shade), Math.min(1f, 2 - 2 * shade)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) density, ch = getHeight() / (float) density;
        for (int row = 0; row < density; row++) {
            for (int column = 0; column < density; column++) {
                int color = colorAt(column, row);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawRect(column * cw, row * ch, (column + 1) * cw, (row + 1) * ch, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(4);
                    paint.setColor(row == 0 && column < density / 2 ? Color.BLACK : Color.WHITE);
                    canvas.drawRect(column * cw + 2, row * ch + 2, (column + 1) * cw - 2, (row + 1) * ch - 2, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int column = (int) Math.max(0, Math.min(density - 1, event.getX() * density / Math.max(1, getWidth())));
        int row = (int) Math.max(0, Math.min(density - 1, event.getY() * density / Math.max(1, getHeight())));
        selectedColor = colorAt(column, row);
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
