/*
 * Click handler for a tab that asks the text fragment to show panel 5 through selectPanel and
 * keeps no other state.
 */
package ui.text.listeners;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class TabFiveClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.selectPanel(5);
    }

    public TabFiveClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
