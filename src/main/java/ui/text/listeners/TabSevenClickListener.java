/*
 * Click handler for a tab that asks the text fragment to show panel 7 through selectPanel and
 * keeps no other state.
 */
package ui.text.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class TabSevenClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.selectPanel(7);
    }

    public TabSevenClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
