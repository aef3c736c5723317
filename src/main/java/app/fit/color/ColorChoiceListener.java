package app.fit.color;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

/**
 * Receives the color confirmed in the picker dialog and passes it to the controller's callback.
 * Nothing happens when no callback is set.
 */
public final class ColorChoiceListener implements e.f.a.g.a_2 {
  public final PatternController owner;

  @Override
  public final void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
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
