/*
 * A single static instance serves as this click listener; its click reads the static ratio name
 * array from CropActivity.
 */
package app.crop.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

public final class CropPresetsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        String[] ratioNames = CropActivity.ratioNames;

    }

    public static final CropPresetsClickListener instance = new CropPresetsClickListener();
}
