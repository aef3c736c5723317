/*
 * Click handler that asks the text fragment to show panel 8 through selectPanel and keeps no state
 * of its own.
 */
package ui.text.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class HideMenuClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.selectPanel(8);
    }

    public HideMenuClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
