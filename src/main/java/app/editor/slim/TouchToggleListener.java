package app.editor.slim;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the untouched original while a finger is down, and restores the working bitmap and the
 * controls when the finger lifts or the gesture is cancelled.
 */
public class TouchToggleListener implements View.OnTouchListener {
    public final VelneViaEditor host;

    public TouchToggleListener(VelneViaEditor velneVia) {
        this.host = velneVia;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN; turning off editor touch handling and the seek bar keeps the
            // comparison view from being edited.
            case 0:
                this.host.scaleImage.setImageBitmap(this.host.originalCopy);
                this.host.scaleImage.setOnTouchInterface(null);
                this.host.seekBar.setEnabled(false);
                this.host.controlLayout.setVisibility(View.INVISIBLE);
                return true;
            case 1:
            // 3 is ACTION_CANCEL, handled like 1 (ACTION_UP), so an interrupted gesture cannot
            // leave the original showing.
            case 3:
                this.host.scaleImage.setImageBitmap(this.host.workBitmap);
                this.host.scaleImage.setOnTouchInterface(this.host);
                this.host.seekBar.setEnabled(true);
                this.host.controlLayout.setVisibility(View.VISIBLE);
                return true;
            case 2:
            default:
                return true;
        }
    }
}
