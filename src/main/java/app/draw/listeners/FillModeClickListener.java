/*
 * Sets the text editor's mode to 1, which TextColorPickListener treats as the stroke color, then
 * opens the color picker.
 */
package app.draw.listeners;

import android.view.View;

public final class FillModeClickListener implements View.OnClickListener {
    public final TextEditorFragment textFragment;

    public FillModeClickListener(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        textFragment.mode = 1;
        textFragment.showColorPicker();
    }
}
