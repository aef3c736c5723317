/*
 * Handles a tap in the colour list. The "pickColor" entry opens a flower-wheel picker dialog whose
 * OK result reaches the controller's callback through ColorChoiceListener, and "none" reports -1.
 * Any other string is parsed by Color.parseColor and reported. Each branch then moves the
 * HairColorAdapter's selection to the tapped index.
 */
package app.fit.color;

import android.app.Activity;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import app.adapter.ColorCalloutAdapter;
import app.adapter.HairColorAdapter;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public final class ColorPickCallback implements ColorCalloutAdapter.OnColorSelectedListener {
  public final PatternController owner;
  public final Activity activity;
  public final HairColorAdapter adapter;

  @Override
  public final void onColorSelected(int index, String color) {
    PatternController owner = this.owner;
    Activity activity = this.activity;
    HairColorAdapter adapter = this.adapter;

    PatternController.Callback callback;
    if (color.equals("pickColor")) {
      ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(activity);
      builder.setTitle("Color Picker");
      builder.initialColor(-1);
      builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
      builder.density(12);
      ColorChoiceListener choiceListener = new ColorChoiceListener(owner);
      builder.setPositiveButton("OK", choiceListener);
      NoOpDialogListener negativeListener = NoOpDialogListener.instance;
      builder.setNegativeButton("Cancel", negativeListener);
      builder.build().show();
    } else if (color.equals("none")) {
      callback = owner.callback;
      if (callback != null) {
        ((FitFragment.PatternCallback) callback).onColorPicked(-1);
      }
    } else {
      callback = owner.callback;
      if (callback != null) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, so every
        // other entry must be a colour string such as "#FF0000".
        int parsedColor = Color.parseColor(color);
        ((FitFragment.PatternCallback) callback).onColorPicked(parsedColor);
      }
    }

    // The old index is saved before selectedIndex changes so both cells are rebound. For the
    // picker entry this happens when the dialog opens, before any colour is confirmed.
    adapter.previousIndex = adapter.selectedIndex;
    adapter.selectedIndex = index;
    adapter.notifyItemChanged(index);
    adapter.notifyItemChanged(adapter.previousIndex);
  }

  public ColorPickCallback(PatternController owner, Activity activity, HairColorAdapter adapter) {
    this.owner = owner;
    this.activity = activity;
    this.adapter = adapter;
  }
}
