/*
 * Builds and shows a new colour-picker dialog on each click, using the fragment's context. Live
 * selections go to the shared ColorChangedListener instance, and OK goes to a ColorPickerListener
 * tied to this fragment.
 */
package app.sticker.listener;

import android.content.Context;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerColorPickerClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerColorPickerClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment fragment = this.fragment;
        Context context = fragment.getContext();
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(context);
        colorPickerBuilder.setTitle("Color Picker");
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, so the picker opens on white.
        colorPickerBuilder.initialColor(-1);
        colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerBuilder.density(12);
        ColorChangedListener instance = ColorChangedListener.instance;
        colorPickerBuilder.setOnColorSelectedListener(instance);
        ColorPickerListener selectListener = new ColorPickerListener(fragment);
        // The OK button applies the picked colour to the selected sticker. Cancel uses the shared
        // NoopDialogClickListener.INSTANCE.
        colorPickerBuilder.setPositiveButton("OK", selectListener);
        NoopDialogClickListener negativeListener = NoopDialogClickListener.INSTANCE;
        colorPickerBuilder.setNegativeButton("Cancel", negativeListener);
        // Nothing keeps the built dialog, so each click produces a fresh one.
        colorPickerBuilder.build().show();
    }
}
