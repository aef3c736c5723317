/*
 * Switches the colour tool to painting: later strokes use drawPaint, and only the draw button
 * shows as selected.
 */
package app.velnevia.color;

import android.view.View;

/** Strokes paint the colour from now on. */
public class DrawModeClickListener implements View.OnClickListener {
    public final ImageTool editor;

    public DrawModeClickListener(ImageTool editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.activePaint = editor.drawPaint;
        editor.drawButton.setSelected(true);
        editor.eraseButton.setSelected(false);
    }
}
