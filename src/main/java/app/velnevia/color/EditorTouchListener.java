/*
 * Hides the colour layer while the before button is pressed and restores the chosen transparency
 * on release or cancel, so the photo shows without colour only while held.
 */
package app.velnevia.color;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** While the before button is held the photo shows without the colour. */
public class EditorTouchListener implements View.OnTouchListener {
    public final ImageTool editor;

    public EditorTouchListener(ImageTool editor) {
        this.editor = editor;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editor.layers[1].setAlpha(0);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            editor.layers[1].setAlpha(editor.alpha);
        }
        editor.editorView.invalidate();
        // Every event is consumed, including ACTION_MOVE, which only triggers a redraw.
        return true;
    }
}
