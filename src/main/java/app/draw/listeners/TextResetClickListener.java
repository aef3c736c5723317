/*
 * Resets the text editor's colors to black. It covers both swatch views and the input's text and
 * stroke colors, the same four targets TextColorPickListener sets one pair at a time.
 */
package app.draw.listeners;

import android.graphics.Color;
import android.view.View;

public final class TextResetClickListener implements View.OnClickListener {
    public final TextEditorFragment textFragment;

    public TextResetClickListener(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        textFragment.bgColorView.setBackgroundColor(Color.BLACK);
        textFragment.strokeColorView.setBackgroundColor(Color.BLACK);
        textFragment.inputText.setTextColor(Color.BLACK);
        textFragment.inputText.setStrokeColor(Color.BLACK);
    }
}
