package ui.text.listeners;

import android.graphics.Color;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

/**
 * Switches the text editor to panel 4; selectPanel decides what that number shows.
 */
public final class TabFourClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.selectPanel(4);
        // While the text still has the "none" stroke colour (-1), it becomes opaque black, and the
        // stroke slider is set to 3 on the 0 to 20 scale.
        if (this.fragment.selectedTextView != null && this.fragment.selectedTextView.getTextData().strokeColor == -1) {
            this.fragment.selectedTextView.getTextData().strokeColor = Color.BLACK;
            this.fragment.textAmountSeekBar.setProgress((int) this.fragment.toPercent(3.0f, 0.0f, 20.0f));
            this.fragment.selectedTextView.invalidate();
        }
    }

    public TabFourClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
