/*
 * Copies the DrawView's current text settings into the text editor so the editor opens showing
 * them. TextModeClickListener posts it 200 ms after showing the editor. It finds the editor by the
 * tag textDrawFragment and does nothing if that lookup returns null. Text, size, colors, font and
 * stroke width go to the input field, both color swatches, both seek bars and both labels.
 */
package app.draw.listeners;

import android.graphics.Typeface;
import android.util.TypedValue;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class TextDrawUpdater implements Runnable {
    public final DrawImageFragment fragment;

    public TextDrawUpdater(DrawImageFragment drawImageFragment) {
        this.fragment = drawImageFragment;
    }

    @Override
    public final void run() {
        DrawImageFragment drawImageFragment = this.fragment;
        TextEditorFragment textEditorFragment = (TextEditorFragment) drawImageFragment.getActivity().getSupportFragmentManager().findFragmentByTag("textDrawFragment");
        if (textEditorFragment != null) {
            String textDraw = drawImageFragment.drawView.getTextDraw();
            float sizeText = drawImageFragment.drawView.getSizeText();
            int colorBgText = drawImageFragment.drawView.getColorBgText();
            int colorStrokeText = drawImageFragment.drawView.getColorStrokeText();
            float strokeWidth = drawImageFragment.drawView.getStrokeWidth();
            Typeface f_t = drawImageFragment.drawView.getFont();
            textEditorFragment.inputText.setText(textDraw);
            textEditorFragment.inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
            // The value read as colorBgText becomes both the input's text color and the
            // bgColorView swatch color.
            textEditorFragment.inputText.setTextColor(colorBgText);
            textEditorFragment.inputText.setStrokeColor(colorStrokeText);
            textEditorFragment.inputText.setTypeface(f_t);
            textEditorFragment.inputText.setStrokeWidth(strokeWidth);
            textEditorFragment.bgColorView.setBackgroundColor(colorBgText);
            textEditorFragment.strokeColorView.setBackgroundColor(colorStrokeText);
            // This reverses the editor's 1–10 stroke mapping with progress = (width − 1) × 100 /
            // 9. For example, width 4 gives 33.3, which is truncated to 33.
            textEditorFragment.strokeWidthSeekBar.setProgress((int) ((textEditorFragment.inputText.getStrokeWidth() - 1.0f) * 100.0f / 9.0f));
            textEditorFragment.strokeWidthLabel.setText(" Stroke: " + (int) textEditorFragment.inputText.getStrokeWidth() + " px");
            // This reverses the 1–128 size mapping with progress = (size − 1) × 100 / 127. For
            // example, 64 px gives 49.6, which is truncated to 49.
            textEditorFragment.sizeSeekBar.setProgress((int) ((textEditorFragment.inputText.getTextSize() - 1.0f) * 100.0f / 127.0f));
            textEditorFragment.textSizeLabel.setText("Font Size: " + (int) textEditorFragment.inputText.getTextSize() + " px");
        }
    }
}
