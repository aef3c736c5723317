/*
 * Opens the crop screen's custom aspect ratio dialog on each click by calling showRatioDialog on
 * the activity.
 */
package app.crop.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

public final class CropActionClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropActionClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.showRatioDialog();
    }
}
