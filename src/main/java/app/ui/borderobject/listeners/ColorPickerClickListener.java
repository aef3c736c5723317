package app.ui.borderobject.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import c.b.c.g_2;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

import e.f.a.e_2;
import e.f.a.g.a_2;
import e.f.a.g.b_2;
import e.f.a.g.c_2;

/**
 * Opens the fill color dialog for BorderBitmapFragment. A new dialog is built on every click. Only
 * the positive button applies a color, through ColorFillSelectListener.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final BorderBitmapFragment fragment;

    public ColorPickerClickListener(BorderBitmapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderBitmapFragment borderFragment = fragment;
        // -1 is 0xFFFFFFFF, opaque white, the same value as ShadowView's default colorFill.
        int defaultColor = -1;
        int density = 12;
        c_2 currentBuilder = new c_2(borderFragment.p());
        currentBuilder.a.a.d = "Color Picker";
        currentBuilder.e(defaultColor);
        currentBuilder.f(1);
        currentBuilder.c_4.setDensity(density);

        // Shared singletons are used here because neither keeps state, and both ignore their
        // input.
        e_2 noOpListener = NoOpColorListener.instance;
        currentBuilder.c_4.q.add(noOpListener);

        a_2 colorSelectListener = new ColorFillSelectListener(borderFragment);
        g_2.a_2 alertBuilder = currentBuilder.a;
        DialogInterface.OnClickListener positiveClickListener =
                new b_2(currentBuilder, colorSelectListener);
        AlertController.b_2 alertParams = alertBuilder.a;
        alertParams.g = "OK";
        alertParams.h = positiveClickListener;
        DialogInterface.OnClickListener negativeClickListener = DefaultDismissListener.instance;
        alertParams.i = "Cancel";
        alertParams.j = negativeClickListener;

        currentBuilder.a().show();
    }
}
