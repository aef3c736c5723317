/*
 * Switches the colour tool to erasing: later strokes use erasePaint, and only the erase button
 * shows as selected.
 */
package app.velnevia.color;

import android.view.View;

/** Strokes take the colour off from now on. */
public class EraseModeClickListener implements View.OnClickListener {
    public final ImageTool editor;

    public EraseModeClickListener(ImageTool editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.activePaint = editor.erasePaint;
        editor.eraseButton.setSelected(true);
        editor.drawButton.setSelected(false);
    }
}
