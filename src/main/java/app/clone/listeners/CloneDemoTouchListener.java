package app.clone.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

// Turns the eraser's demo view on while the view is pressed and off on release
public final class CloneDemoTouchListener implements View.OnTouchListener{
    public final CloneImageActivity activity;

    public CloneDemoTouchListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CloneImageActivity activity = this.activity;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.eraserView.setDemoView(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.eraserView.setDemoView(false);
                break;

        }
        // Returning true claims the gesture so ACTION_UP arrives here. ACTION_CANCEL
        // also turns the demo view off; other actions leave the demo state as it is.
        return true;
    }
}
