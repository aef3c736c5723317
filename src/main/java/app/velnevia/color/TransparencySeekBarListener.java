/*
 * Maps the seek bar position linearly onto the colour layer's alpha, stores it in ImageTool.alpha
 * for applyChanges and redraws the editor.
 */
package app.velnevia.color;

import com.solvalor.newpiceditorrepo.ui.beauty.controls.StartPointSeekBar;

/** The seek bar's place between its ends sets the colour layer's alpha, 0 to 255. */
public class TransparencySeekBarListener implements StartPointSeekBar.SeekBarListener {
    public final ImageTool editor;

    public TransparencySeekBarListener(ImageTool editor) {
        this.editor = editor;
    }

    @Override
    public void onStartTracking(StartPointSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(StartPointSeekBar seekBar, long progress) {
        // E.g. with minValue -100 and maxValue 100, a progress of 0 gives 100 * 255 / 200, about
        // 127.
        editor.alpha = (int) ((progress - seekBar.minValue) * 255 / (seekBar.maxValue - seekBar.minValue));
        editor.layers[1].setAlpha(editor.alpha);
        editor.editorView.invalidate();
    }

    @Override
    public void onStopTracking(StartPointSeekBar seekBar) {
    }
}
