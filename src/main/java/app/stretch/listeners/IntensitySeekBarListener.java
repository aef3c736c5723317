/*
 * Turns seek bar moves into restore-intensity changes on the deform filter. They are queued on the
 * GL surface view only while a filter exists and canRestore is set.
 */
package app.stretch.listeners;

import android.widget.SeekBar;

import com.solvalor.newpiceditorrepo.ui.stretch.StretchActivity;

public class IntensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StretchActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean b) {
        if (activity.deformFilter != null && activity.canRestore) {
            activity.glSurfaceView.queueSingleTask(true, new Runnable() {
                @Override
                public void run() {
                    // Checked again when the task runs, since the public field can change after
                    // queueing; progress 50 restores at intensity 0.5.
                    if (activity.deformFilter != null) {
                        activity.deformFilter.restoreWithIntensity(((float) progress) / 100.0f);
                    }
                }
            });
        }
    }

    /**
     * Only progress changes matter, so the start and stop of a touch need no action.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public IntensitySeekBarListener(StretchActivity activity) {
        this.activity = activity;
    }
}
