/*
 * Sideways drags turn a tick wheel. Each move adds the leftward finger movement to totalDistance,
 * redraws, and reports the step and the running total. The ticks are drawn shifted by
 * totalDistance modulo the tick spacing, so they appear to scroll. setDistance sets the total
 * directly without telling the listener.
 */
package com.solvalor.newpiceditorrepo.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of ticks turned by dragging sideways. It reports each step and the distance turned in
 * all (in pixels; dragging left turns it forward).
 */
public class HorizontalProgressWheelView extends View {
    public interface ProgressWheelListener {
        void onScrollStart();

        void onWheelScrolled(float delta, float totalDistance);

        void onScrollEnd();
    }

    private ProgressWheelListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing = 8 * getResources().getDisplayMetrics().density;
    private float lastX, totalDistance;

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setScrollingListener(ProgressWheelListener listener) {
        this.listener = listener;
    }

    public void setDistance(float distance) {
        totalDistance = distance;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left. For example, lastX 100 and x 90 gives a
                // delta of +10, and totalDistance grows by 10.
                float delta = lastX - event.getX();
                // Moves of zero pixels are ignored, so the listener never receives a zero step.
                if (delta != 0) {
                    lastX = event.getX();
                    totalDistance += delta;
                    invalidate();
                    if (listener != null) listener.onWheelScrolled(delta, totalDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollEnd();
                break;
        }
        // Every event is consumed, including ACTION_DOWN, so this view receives the rest of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Java's % keeps the sign. With spacing 16, a total of 40 gives offset -8 (ticks at -8, 8,
        // 24…), and a total of -40 gives offset 8.
        float h = getHeight(), w = getWidth(), offset = -(totalDistance % spacing);
        for (float x = offset; x < w; x += spacing) {
            // The ticks fade towards both ends, like the sides of a wheel.
            paint.setColor(Color.argb((int) Math.max(0, 255 * (1 - Math.abs(x - w / 2) / (w / 2))), 255, 255, 255));
            canvas.drawLine(x, h / 4, x, h * 3 / 4, paint);
        }
        // The centre marker is drawn last so it sits over the ticks and is taller than them.
        paint.setColor(Color.rgb(0xfa, 0x32, 0x6b));
        canvas.drawLine(w / 2, h / 8, w / 2, h * 7 / 8, paint);
    }
}
