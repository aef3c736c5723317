/*
 * Runs on the UI thread once the crop is written, hiding the save progress view and showing the
 * done button just before the result callback finishes the activity.
 */
package app.crop.listeners;

import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public final class CropShowResultRunnable implements Runnable {
    public final CropBitmapCallback holder;

    public CropShowResultRunnable(CropBitmapCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        View progressView = this.holder.activity.findViewById(R.id.progressSave);
        progressView.setVisibility(View.INVISIBLE);
        this.holder.activity.btnDone.setVisibility(View.VISIBLE);
    }
}
