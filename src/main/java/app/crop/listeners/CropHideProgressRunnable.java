/*
 * Runs on the UI thread after a failed crop, hiding the save progress view and showing the done
 * button again.
 */
package app.crop.listeners;

import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public final class CropHideProgressRunnable implements Runnable {
    public final CropBitmapCallback holder;

    public CropHideProgressRunnable(CropBitmapCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        View progressView = this.holder.activity.findViewById(R.id.progressSave);
        progressView.setVisibility(View.INVISIBLE);
        this.holder.activity.btnDone.setVisibility(View.VISIBLE);
    }
}
