package app.draw.listeners;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public final class ToggleSettingsListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final ImageButton toggleButton;

    public ToggleSettingsListener(LinearLayout linearLayout, ImageButton imageButton) {
        this.layout = linearLayout;
        this.toggleButton = imageButton;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout linearLayout = this.layout;
        ImageButton imageButton = this.toggleButton;
        // Hiding uses INVISIBLE, so the panel keeps its space. Any non-visible state, including
        // GONE, is shown again on the next click.
        if (linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.INVISIBLE);
            imageButton.setImageResource(R.drawable.ic_setting_brush);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        imageButton.setImageResource(R.drawable.ic_back_setting);
    }
}
