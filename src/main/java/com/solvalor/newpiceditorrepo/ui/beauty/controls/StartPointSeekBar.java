/*
 * Seek bar whose track runs between 12dp insets. Touches map an x position linearly to a value
 * between minValue and maxValue. The value is clamped and reported to the listener rounded to a
 * long. setProgress moves the thumb silently, while touches notify the listener.
 */
package com.solvalor.newpiceditorrepo.ui.beauty.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from minValue to maxValue whose filled part starts at 0 (or at minValue when 0 is out
 * of range), so it can go either way from the start point.
 */
public class StartPointSeekBar extends View {
    public interface SeekBarListener {
        void onStartTracking(StartPointSeekBar seekBar);

        void onProgressChanged(StartPointSeekBar seekBar, long progress);

        void onStopTracking(StartPointSeekBar seekBar);
    }

    /**
     * Changing these does not clamp the current progress or redraw. maxValue must be greater than
     * minValue, because both xOf and the touch mapping divide by the range.
     */
    public double minValue = -100, maxValue = 100;
    private double progress;
    private SeekBarListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb without telling the listener. */
    public void setProgress(double value) {
        // Values outside the range are pinned to the nearest bound, so a drag past either end
        // holds the thumb there.
        progress = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    /**
     * Linear map onto the inset track. For example, with width 224px, density 1 and range
     * -100..100, value 0 maps to 12 + 0.5 × 200 = 112.
     */
    private float xOf(double value) {
        float pad = 12 * density;
        return (float) (pad + (value - minValue) / (maxValue - minValue) * (getWidth() - 2 * pad));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);
        paint.setColor(isEnabled() ? Color.rgb(0xfa, 0x32, 0x6b) : Color.LTGRAY);
        // The fill starts at 0 clamped into the range: with range 10..50 it starts at 10, and
        // negative progress fills leftwards from 0.
        canvas.drawLine(xOf(Math.max(minValue, Math.min(maxValue, 0))), y, xOf(progress), y, paint);
        // The thumb uses the fill colour, so it is also greyed out while disabled.
        canvas.drawCircle(xOf(progress), y, 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches are not consumed and the thumb does not move.
        if (!isEnabled() || listener == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) listener.onStartTracking(this);
        float pad = 12 * density;
        // This inverts xOf. With the example above, x 62 gives -100 + 50/200 × 200 = -50.
        setProgress(minValue + (event.getX() - pad) / (getWidth() - 2 * pad) * (maxValue - minValue));
        // The listener is called on every event, including down and up, even when the value has
        // not changed.
        listener.onProgressChanged(this, Math.round(progress));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) listener.onStopTracking(this);
        return true;
    }
}
