/*
 * Creates the crop image and its overlay in code and adds the overlay second so it draws on top.
 * It links each view to the other, so frame changes reach the image and a ratio change set on the
 * image reaches the frame.
 */
package com.photo.editor.features.picphoto.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crop image with its frame drawn over it; the frame tells the image where it lies.
 */
public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        cropImageView = new GestureCropImageView(context, null);
        overlayView = new OverlayView(context, null);
        addView(cropImageView);
        addView(overlayView);
        cropImageView.overlay = overlayView;
        overlayView.cropImageView = cropImageView;
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
