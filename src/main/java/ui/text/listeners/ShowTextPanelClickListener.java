/*
 * Opens the text editing view. When the fragment has a text helper, the helper is attached to the
 * activity with the text container, the preview slot id and the mask. The surrounding panels are
 * then hidden. Without a helper the click does nothing.
 */
package ui.text.listeners;

import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class ShowTextPanelClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.textHelper != null) {
            this.fragment.textHelper.attach(this.fragment.getActivity(), this.fragment.textViewContainer, R.id.pip_text_view_fragment_container, this.fragment.mask);
            // INVISIBLE keeps the hidden views' layout space; the preview is then raised above them.
            this.fragment.textMenu.setVisibility(View.INVISIBLE);
            // The mask is hidden here as well, unlike in HidePanelsRunnable.
            this.fragment.mask.setVisibility(View.INVISIBLE);
            this.fragment.textSupportContainer.setVisibility(View.INVISIBLE);
            this.fragment.layoutHeaderSupport.setVisibility(View.INVISIBLE);
            this.fragment.pipFragmentContainer.bringToFront();
        }
    }

    public ShowTextPanelClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
