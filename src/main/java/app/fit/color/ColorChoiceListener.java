/*
 * Passes the colour chosen with the picker dialog's positive button to the PatternController's
 * callback, which must be a FitFragment.PatternCallback. The full colour array is ignored, and
 * nothing happens when no callback is set.
 */
package app.fit.color;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public final class ColorChoiceListener implements ColorPickerClickListener {
  public final PatternController owner;

  @Override
  public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
    PatternController.Callback callback = this.owner.callback;
    if (callback != null) {
      ((FitFragment.PatternCallback) callback).onColorPicked(selectedColor);
    }
  }

  public ColorChoiceListener(PatternController owner) {
    super();
    this.owner = owner;
  }
}
