package app.draw.listeners;

import android.graphics.Color;
import android.view.View;

/**
 * Resets both the text and stroke colors to black.
 */
public final class TextResetClickListener implements View.OnClickListener {
    public final TextEditorFragment textFragment;

    public TextResetClickListener(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        // The swatches and the preview text are set together, so they keep the same colors.
        textFragment.textColorView.setBackgroundColor(Color.BLACK);
        textFragment.strokeColorView.setBackgroundColor(Color.BLACK);
        textFragment.previewText.setTextColor(Color.BLACK);
        textFragment.previewText.setStrokeColor(Color.BLACK);
    }
}
