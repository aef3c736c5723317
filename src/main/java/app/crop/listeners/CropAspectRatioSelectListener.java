/*
 * Handles a pick in the ratio list by moving the adapter's highlight from the old index to the new
 * one. A ratio of zero opens the custom dialog; any other ratio goes to the overlay and the image.
 * The resolution text is then updated and the image animates to the crop bounds.
 */
package app.crop.listeners;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

import app.adapter.RatioAdapter;

public class CropAspectRatioSelectListener implements RatioAdapter.RatioListener {

    public final CropActivity activity;

    public CropAspectRatioSelectListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatioSelected(final int position) {
        final CropPresenter cropPresenter = activity.presenter;
        final RatioAdapter ratioAdapter = ((CropActivity) cropPresenter.view).ratioAdapter;
        // The old index is refreshed before selectedIndex changes so that its row redraws as
        // unselected; the new row is refreshed afterwards.
        ratioAdapter.notifyItemChanged(ratioAdapter.selectedIndex);
        ratioAdapter.selectedIndex = position;
        ratioAdapter.notifyItemChanged(position);
        CropActivity cropView = (CropActivity)cropPresenter.view;
        float selectedRatio = cropView.ratioAdapter.ratios[position];
        // A ratio of zero opens the custom ratio dialog
        if (selectedRatio == 0.0F) {
            cropView.showRatioDialog();
        } else {
            cropView.overlayView.setTargetAspectRatio(selectedRatio);
            cropView.cropImageView.setTargetAspectRatio(selectedRatio);
            cropView.updateResolutionText();
            cropView.animateToWrapBounds();
        }

    }
}
