package app.ui.border.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import c.b.c.g_2;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import e.f.a.e_2;
import e.f.a.g.a_2;
import e.f.a.g.b_2;
import e.f.a.g.c_2;

/**
 * Opens a color dialog for the inner border color. A new dialog is built on every click, so
 * nothing carries over between opens. Only the positive button applies a color, through
 * InnerColorSelectListener.
 */
public final class InnerColorClickListener implements View.OnClickListener {
    public final BorderFragment fragment;

    public InnerColorClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderFragment borderFragment = fragment;
        // -1 is 0xFFFFFFFF, opaque white, and is the dialog's starting color.
        int defaultColor = -1;
        int density = 12;
        c_2 pickerBuilder = new c_2(borderFragment.j());
        pickerBuilder.a.a.d = "Choose color";
        pickerBuilder.e(defaultColor);
        pickerBuilder.f(1);
        pickerBuilder.c_4.setDensity(density);

        // NoOpInnerColorListener ignores whatever int it receives.
        e_2 noOpListener = new NoOpInnerColorListener(borderFragment);
        pickerBuilder.c_4.q.add(noOpListener);

        a_2 colorSelectListener = new InnerColorSelectListener(borderFragment);
        g_2.a_2 alertBuilder = pickerBuilder.a;
        DialogInterface.OnClickListener positiveListener =
                new b_2(pickerBuilder, colorSelectListener);
        AlertController.b_2 alertParams = alertBuilder.a;
        alertParams.g = "ok";
        alertParams.h = positiveListener;
        // Cancel leaves the fragment and border view unchanged.
        DialogInterface.OnClickListener cancelListener = new NoOpDialogListener(borderFragment);
        alertParams.i = "cancel";
        alertParams.j = cancelListener;

        pickerBuilder.a().show();
    }
}
