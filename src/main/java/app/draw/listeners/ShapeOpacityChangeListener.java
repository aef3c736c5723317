/*
 * Maps the shape opacity slider to an alpha and writes it straight into the main draw view, unlike
 * the brush sliders that stage on the preview. The label shows the raw slider percentage.
 */
package app.draw.listeners;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.ValueSeekBarListener;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public class ShapeOpacityChangeListener extends ValueSeekBarListener {
    public final DrawImageFragment fragment;
    public final TextView label;
    public final ImageView preview;

    @Override
    public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int alpha = (int) fragment.percentToValue(progress, 0f, 255f);
        fragment.drawView.setOpacityShape(alpha);
        AppUtils.setValueText(progress, " %", label);
        // The alpha is applied to fragment.shapeBitmap, which this listener never replaces, and
        // the result goes only to the preview image.
        preview.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap, alpha));
    }

    public ShapeOpacityChangeListener(DrawImageFragment fragment, TextView label, ImageView preview) {
        this.fragment = fragment;
        this.label = label;
        this.preview = preview;
    }
}
