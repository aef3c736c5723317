/*
 * Turns the size slider into a pixel size between 10 and 128 and rebuilds the preview's brush
 * bitmaps at that size in the preview's current colour.
 */
package app.draw.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.base.ValueSeekBarListener;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public class BrushSizeChangeListener extends ValueSeekBarListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int size = (int) fragment.percentToValue(progress, 10f, 128f);
        fragment.previewView.clearCanvas();
        AppUtils.setValueText(size, "px", label);
        // The size is passed only to the bitmap builder, not stored on the preview. The canvas is
        // cleared again after the rebuild and the preview is then redrawn.
        fragment.previewView.setListBrush(fragment.createShapeBitmaps(size, fragment.previewView.getColorBrush()));
        fragment.previewView.clearCanvas();
        fragment.previewView.invalidate();
    }

    public BrushSizeChangeListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }
}
