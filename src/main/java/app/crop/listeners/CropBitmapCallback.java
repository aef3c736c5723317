package app.crop.listeners;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

/**
 * Passed to BitmapCropTask, and holds the activity for the progress runnables.
 */
public class CropBitmapCallback implements e.p.a.a.a_2 {
    public final CropActivity activity;

    public CropBitmapCallback(CropActivity activity) {
        this.activity = activity;
    }
}
