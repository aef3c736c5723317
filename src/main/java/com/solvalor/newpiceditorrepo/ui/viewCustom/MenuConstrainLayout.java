/*
 * Every setter and setSelected end in refresh, which looks the children up again each time and
 * paints the icon and label for the current selected state. Values can therefore be set in any
 * order, and the latest ones are what show.
 */
package com.solvalor.newpiceditorrepo.ui.viewCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A menu item: an icon (the first ImageView child) over a label (the first TextView child).
 * Selecting it swaps the icon and the label colour to their selected versions.
 */
public class MenuConstrainLayout extends ConstraintLayout {
    public int colorText;
    public int colorTextSelect;
    public int resDrawableImv;
    public int resDrawableSelect;

    public MenuConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getImageView() {
        // Scans direct children only and returns the first match, or null if there is none.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                return (ImageView) getChildAt(i);
            }
        }
        return null;
    }

    public TextView getTextView() {
        for (int i = 0; i < getChildCount(); i++) {
            // Any TextView subclass matches, so a Button or EditText placed before the label would
            // be picked instead of it.
            if (getChildAt(i) instanceof TextView) {
                return (TextView) getChildAt(i);
            }
        }
        return null;
    }

    public void setColorText(int color) {
        colorText = color;
        refresh();
    }

    public void setColorTextSelect(int color) {
        colorTextSelect = color;
        refresh();
    }

    public void setResDrawableImv(int res) {
        resDrawableImv = res;
        refresh();
    }

    public void setResDrawableSelect(int res) {
        resDrawableSelect = res;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    private void refresh() {
        ImageView image = getImageView();
        TextView text = getTextView();
        int res = isSelected() ? resDrawableSelect : resDrawableImv;
        // A resource of 0 counts as unset and leaves the current icon in place. Colours have no
        // such check, so a colour still at 0 is applied as is and makes the label fully
        // transparent.
        if (image != null && res != 0) {
            image.setImageResource(res);
        }
        if (text != null) {
            text.setTextColor(isSelected() ? colorTextSelect : colorText);
        }
    }
}
