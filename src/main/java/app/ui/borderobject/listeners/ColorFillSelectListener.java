package app.ui.borderobject.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.borderobject.BorderBitmapFragment;

import e.f.a.g.a_2;

public final class ColorFillSelectListener implements a_2 {
    public final BorderBitmapFragment fragment;

    public ColorFillSelectListener(BorderBitmapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // borderDrawer can be null. The chosen color is then dropped and nothing is redrawn.
        // setColorFill triggers the redraw itself.
        ShadowView borderDrawer = fragment.borderDrawer;
        if (borderDrawer != null) {
            borderDrawer.setColorFill(selectedColor);
        }
    }
}
