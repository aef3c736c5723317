/*
 * Works out the crop frame whenever the view size or the target ratio changes, hands it to the
 * linked image view and redraws. setupCropBounds fits the largest rectangle of the ratio into the
 * padded area less a 16 dp margin and centres it. onDraw dims the four bands around the frame and
 * draws two lines each way inside it.
 */
package com.photo.editor.features.picphoto.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame: the largest rectangle of the target ratio inside the view (less a margin), with
 * the area outside it dimmed and a 3x3 grid inside. It passes every change to the image view.
 */
public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private final Paint dimPaint = new Paint(), linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float targetAspectRatio;
    public GestureCropImageView cropImageView;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x8C000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 1 dp converted to pixels.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    /** 0 or less keeps the whole free area. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        setupCropBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    private void setupCropBounds() {
        // Before layout the width is 0, so nothing is computed; onSizeChanged runs this again once
        // the size is known.
        if (getWidth() == 0) return;
        float margin = 16 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + margin, top = getPaddingTop() + margin;
        float width = getWidth() - getPaddingRight() - margin - left, height = getHeight() - getPaddingBottom() - margin - top;
        if (targetAspectRatio > 0) {
            // For example, a free area of 1000x800 with ratio 16/9 gives w = min(1000, 1422) =
            // 1000 and h = 562.5, centred 118.75 down.
            float w = Math.min(width, height * targetAspectRatio), h = w / targetAspectRatio;
            left += (width - w) / 2;
            top += (height - h) / 2;
            width = w;
            height = h;
        }
        cropViewRect.set(left, top, left + width, top + height);
        // The image view fits or wraps against every new frame.
        if (cropImageView != null) cropImageView.setCropRect(cropViewRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = cropViewRect;
        // Full-width bands above and below, with side strips only between top and bottom, so no
        // area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), r.top, dimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dimPaint);
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(r.left + r.width() * i / 3, r.top, r.left + r.width() * i / 3, r.bottom, linePaint);
            canvas.drawLine(r.left, r.top + r.height() * i / 3, r.right, r.top + r.height() * i / 3, linePaint);
        }
        canvas.drawRect(r, linePaint);
    }
}
