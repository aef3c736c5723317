/*
 * Fitting is deferred: text changes, size changes and setTextSize only set needsResize, and the
 * next onLayout shrinks the text to fit the padded box before laying it out. Because the search
 * starts from the current size and only goes down, text never grows back after it is shortened.
 */
package com.solvalor.newpiceditorrepo.custom;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text size until the text fits inside its padded box. After each
 * resize it runs the resize listener.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE = 8f;
    private Runnable mTextResizeListener;
    private boolean needsResize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmTextResizeListener(Runnable listener) {
        mTextResizeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        needsResize = true;
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Unlike onTextChanged, this does not request a layout, so the fitting waits for the next
        // layout pass.
        needsResize = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) needsResize = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsResize) {
            resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    // Steps the size down by 10% at a time until the laid-out text fits width x height.
    private void resizeText(int width, int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) return;
        // The paint is copied so that trial sizes do not change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        float start = size;
        while (size > MIN_TEXT_SIZE) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            if (layout.getHeight() <= height && layout.getWidth() <= width) break;
            // The size drops by 10% per step and is clamped at MIN_TEXT_SIZE. For example, 20 → 18
            // → 16.2 → … → 8.61 → 8, and at 8 the loop stops even if the text still overflows.
            size = Math.max(MIN_TEXT_SIZE, size * 0.9f);
        }
        // Cleared before the super call below; that call goes to the base class, so the overridden
        // setTextSize does not set needsResize again and cause a refit on every layout.
        needsResize = false;
        if (size != start) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            // The listener runs only when the size actually changed.
            if (mTextResizeListener != null) mTextResizeListener.run();
        }
    }
}
