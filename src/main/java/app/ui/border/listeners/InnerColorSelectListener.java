package app.ui.border.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import e.f.a.g.a_2;

public class InnerColorSelectListener implements a_2 {
    public final BorderFragment fragment;

    public InnerColorSelectListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        fragment.btnInnerPick.setBackgroundColor(selectedColor);
        fragment.borderView.setColorInner(selectedColor);
    }
}
