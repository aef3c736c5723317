package ui.text.listeners;

import android.graphics.Color;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

/**
 * Switches the text editor to panel 6; selectPanel decides what that number shows.
 */
public final class TabSixClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.selectPanel(6);
        // TextData.alpha is the shadow radius. While it is 0 (no shadow yet), the shadow becomes
        // opaque black and the shadow blur seek bar is set to 5.
        if (this.fragment.selectedTextView != null && this.fragment.selectedTextView.getTextData().alpha == 0) {
            this.fragment.selectedTextView.getTextData().shadowColor = Color.BLACK;
            this.fragment.shadowBlurSeekBar.setProgress(5);
            this.fragment.selectedTextView.invalidate();
        }
    }

    public TabSixClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
