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
            // Turning off editor touch handling and the seek bar keeps the comparison view from
            // being edited.
            case MotionEvent.ACTION_DOWN:
                this.host.scaleImage.setImageBitmap(this.host.originalCopy);
                this.host.scaleImage.setOnTouchInterface(null);
                this.host.seekBar.setEnabled(false);
                this.host.controlLayout.setVisibility(View.INVISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so an interrupted gesture cannot leave the original
            // showing.
            case MotionEvent.ACTION_CANCEL:
                this.host.scaleImage.setImageBitmap(this.host.workBitmap);
                this.host.scaleImage.setOnTouchInterface(this.host);
                this.host.seekBar.setEnabled(true);
                this.host.controlLayout.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
            default:
                return true;
        }
    }
}
