package app.ui.border.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.border.BorderFragment;

import e.f.a.g.a_2;

public class OuterColorSelectListener implements a_2 {
    public final BorderFragment fragment;

    public OuterColorSelectListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        fragment.btnOuterPick.setBackgroundColor(selectedColor);
        fragment.borderView.setColorOutter(selectedColor);
    }
}
