/*
 * Holds the crop activity as a TransformImageView.TransformListener; this class declares no
 * listener methods of its own.
 */
package app.crop.listeners;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

import app.crop.view.TransformImageView;

public final class CropWrapperCallback implements TransformImageView.TransformListener {
    public final CropActivity activity;

    public CropWrapperCallback(CropActivity activity) {
        this.activity = activity;
    }
}
