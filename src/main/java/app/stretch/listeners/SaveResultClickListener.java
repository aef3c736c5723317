/*
 * Starts a save when tapped. It swaps the save button for the loading view and asks the GL surface
 * view for the rendered result, which SaveBitmapCallback writes out before finishing the activity.
 */
package app.stretch.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.custom.ImageHandleGLSurfaceView;
import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public final class SaveResultClickListener implements View.OnClickListener {
    public final StretchActivity activity;

    @Override
    public final void onClick(View view) {
        // Hiding the button first stops a second tap from starting another save;
        // SaveBitmapCallback shows it again only on failure.
        activity.saveButton.setVisibility(View.INVISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
        ImageHandleGLSurfaceView surfaceView = activity.glSurfaceView;
        SaveBitmapCallback callback = new SaveBitmapCallback(activity);

        // Reads the rendered result on the GL thread and hands it to the callback.
        surfaceView.getResultBitmap(callback);
    }

    public SaveResultClickListener(StretchActivity activity) {
        this.activity = activity;
    }
}
