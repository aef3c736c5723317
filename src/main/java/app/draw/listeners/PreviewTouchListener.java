package app.draw.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

/**
 * Turns the draw view's preview mode on while the view is pressed.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final DrawImageFragment fragment;

    public PreviewTouchListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only ACTION_DOWN sets preview and only ACTION_UP or ACTION_CANCEL clears it; other actions
        // leave the mode as is.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                fragment.drawView.setModePreview(false);
            }
        } else {
            fragment.drawView.setModePreview(true);
        }
        // Consuming every event, including ACTION_DOWN, keeps the later ACTION_UP coming to this
        // listener.
        return true;
    }
}
