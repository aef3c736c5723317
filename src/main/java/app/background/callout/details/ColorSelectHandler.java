package app.background.callout.details;

import android.graphics.Color;

import app.adapter.ColorCalloutAdapter;

import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;

/**
 * A picked palette colour goes to the selected callout: its text colour in mode 3, its fill in
 * mode 4. "none" means no fill tint, or black text.
 */
public class ColorSelectHandler implements ColorCalloutAdapter.OnColorSelectedListener {
    public final CalloutDetailsFragment fragment;

    public ColorSelectHandler(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int position, String colorCode) {
        fragment.colorAdapter.setSelectedIndex(position);
        if (fragment.selectedCallout == null) return;
        boolean none = colorCode.equals("none");
        if (fragment.targetMode == 3) {
            fragment.selectedCallout.getAutoResizeTextView().setTextColor(none ? Color.BLACK : Color.parseColor(colorCode));
        } else {
            fragment.selectedCallout.setColorFill(none ? Color.TRANSPARENT : Color.parseColor(colorCode));
        }
        fragment.selectedCallout.invalidate();
    }
}
