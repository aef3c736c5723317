package app.draw.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Color dialog callback for the text editor.
 */
public final class TextColorPickListener implements ColorPickerClickListener {
    public final TextEditorFragment textFragment;

    public TextColorPickListener(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }

    /**
     * mode is set to 1 by FillModeClickListener and to 0 by TextColorModeClickListener.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int color, Integer[] numArr) {
        // mode 0 edits the text color, otherwise the stroke color
        if (textFragment.mode == 0) {
            textFragment.bgColorView.setBackgroundColor(color);
            textFragment.inputText.setTextColor(color);
        } else {
            textFragment.strokeColorView.setBackgroundColor(color);
            textFragment.inputText.setStrokeColor(color);
        }
        // Re-lays out the preview after either change.
        textFragment.inputText.requestLayout();
    }
}
