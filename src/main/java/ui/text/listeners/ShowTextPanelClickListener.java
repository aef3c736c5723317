package ui.text.listeners;

import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public final class ShowTextPanelClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    @Override
    public final void onClick(View view) {
        // Without a text controller, nothing is attached or hidden.
        if (this.fragment.textHelper != null) {
            this.fragment.textHelper.attach(this.fragment.getActivity(), this.fragment.textViewContainer, R.id.pip_text_view_fragment_container, this.fragment.mask);
            // 4 is View.INVISIBLE, so the hidden views keep their layout space; the preview is
            // then raised above them.
            this.fragment.textMenu.setVisibility(4);
            this.fragment.mask.setVisibility(4);
            this.fragment.textSupportContainer.setVisibility(4);
            this.fragment.layoutHeaderSupport.setVisibility(4);
            this.fragment.pipFragmentContainer.bringToFront();
        }
    }

    public ShowTextPanelClickListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }
}
