/*
 * Opens the fragment's color picker when the brush color button is clicked, passing a
 * BrushColorPickListener that holds the same fragment and button so the chosen color can be
 * applied to them.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class BrushColorClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final ImageButton colorButton;

    public BrushColorClickListener(DrawImageFragment fragment, ImageButton imageButton) {
        this.fragment = fragment;
        this.colorButton = imageButton;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showColorPicker(new BrushColorPickListener(this.fragment, this.colorButton));
    }
}
