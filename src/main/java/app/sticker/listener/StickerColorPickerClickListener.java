package app.sticker.listener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

/**
 * Builds and shows a color picker dialog titled "Color Picker", with OK and Cancel buttons.
 */
public final class StickerColorPickerClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerColorPickerClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment fragment = this.fragment;
        Context context = fragment.p();
        e.f.a.g.c_2 colorPickerBuilder = new e.f.a.g.c_2(context);
        c.b.c.g_2.a_2 alertDialogBuilder = colorPickerBuilder.a;
        alertDialogBuilder.a.d = "Color Picker";
        colorPickerBuilder.e(-1);
        colorPickerBuilder.f(1);
        colorPickerBuilder.c_4.setDensity(12);
        ColorChangedListener instance = ColorChangedListener.instance;
        // ColorChangedListener is one shared static instance, so each click adds the same object
        // rather than new state.
        colorPickerBuilder.c_4.q.add(instance);
        StickerColorSelectListener selectListener = new StickerColorSelectListener(fragment);
        c.b.c.g_2.a_2 alertDialogBuilder2 = colorPickerBuilder.a;
        // The OK listener wraps this builder and a StickerColorSelectListener bound to this
        // fragment. Cancel uses the shared NoopDialogClickListener.INSTANCE.
        e.f.a.g.b_2 positiveListener = new e.f.a.g.b_2(colorPickerBuilder, selectListener);
        AlertController.b_2 alertParams = alertDialogBuilder2.a;
        alertParams.g = "OK";
        alertParams.h = positiveListener;
        NoopDialogClickListener negativeListener = NoopDialogClickListener.INSTANCE;
        alertParams.i = "Cancel";
        alertParams.j = negativeListener;
        colorPickerBuilder.a().show();
    }
}
