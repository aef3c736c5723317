/*
 * Holds the cut activity for eraser change events and declares no handlers of its own.
 */
package app.cut.ui;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import app.background.canvas.EraserView;

public class CutViewListener implements EraserView.EraserChangeListener {
    public final CutActivity activity;

    public CutViewListener(CutActivity a) {
        this.activity = a;
    }

}
