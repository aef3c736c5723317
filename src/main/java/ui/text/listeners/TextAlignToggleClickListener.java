/*
 * Cycles the selected sticker's paint alignment on each click, redraws the sticker, then lets the
 * fragment refresh its alignment control.
 */
package ui.text.listeners;

import android.graphics.Paint;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class TextAlignToggleClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        // The order is LEFT to CENTER to RIGHT and back to LEFT. Any value that is not LEFT or
        // CENTER, RIGHT included, becomes LEFT.
        if (this.fragment.selectedTextView.getTextData().paint.getTextAlign() == Paint.Align.LEFT) {
            this.fragment.selectedTextView.getTextData().paint.setTextAlign(Paint.Align.CENTER);
        } else if (this.fragment.selectedTextView.getTextData().paint.getTextAlign() == Paint.Align.CENTER) {
            this.fragment.selectedTextView.getTextData().paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            this.fragment.selectedTextView.getTextData().paint.setTextAlign(Paint.Align.LEFT);
        }
        this.fragment.selectedTextView.invalidate();
        // This runs after the paint is updated, so anything it reads from the paint already holds
        // the new alignment.
        this.fragment.updateAlignment();
    }

    public TextAlignToggleClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
