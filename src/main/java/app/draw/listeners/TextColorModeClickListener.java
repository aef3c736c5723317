/*
 * Sets the text editor's mode to 0, which TextColorPickListener treats as the text color, then
 * opens the color picker.
 */
package app.draw.listeners;

import android.view.View;

public final class TextColorModeClickListener implements View.OnClickListener {
    public final TextEditorFragment textFragment;

    public TextColorModeClickListener(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        textFragment.mode = 0;
        textFragment.showColorPicker();
    }
}
