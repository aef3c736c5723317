/*
 * Forwards each click to resetCrop on the crop activity given at construction.
 */
package app.crop.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

public final class CropResetClickListener implements View.OnClickListener {
    public final CropActivity activity;

    @Override
    public final void onClick(View v) {
        activity.resetCrop();
    }

    public CropResetClickListener(CropActivity activity) {
        this.activity = activity;
    }
}
