/*
 * Opens the fragment's color picker on each click, passing a new ShapeColorPickListener. That
 * listener is bound to this fragment and to the same image button, radio button and preview image
 * this listener was built with.
 */
package app.draw.listeners;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class ShapeButtonClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final ImageButton imageButton;
    public final RadioButton radioButton;
    public final ImageView imageView;

    public ShapeButtonClickListener(DrawImageFragment fragment, ImageButton imageButton,
                                    RadioButton radioButton, ImageView imageView) {
        this.fragment = fragment;
        this.imageButton = imageButton;
        this.radioButton = radioButton;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        fragment.showColorPicker(new ShapeColorPickListener(fragment, imageButton, radioButton, imageView));
    }
}
