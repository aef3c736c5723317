package editor.frame;

import android.view.MotionEvent;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;

public final class FrameAlphaTouchListener implements View.OnTouchListener {
    public final FrameFragment fragment;

    public FrameAlphaTouchListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling.
        FrameFragment frame = fragment;
        // Hide the frame while pressed, restore the chosen transparency on release
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            frame.frameView.framePaint.setAlpha(0);
            frame.frameView.invalidate();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release or cancel the seek bar progress becomes the paint alpha, which spans 0
            // to 255.
            frame.frameView.framePaint.setAlpha(frame.sbTransparent.getProgress());
            frame.frameView.invalidate();
        }
        return false;
    }
}
