package com.solvalor.newpiceditorrepo.ui.beauty;

import android.view.View;
import android.widget.LinearLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import java.util.Objects;

public class BeautyFragment_ViewBinding implements Unbinder {
  public BeautyFragment_ViewBinding(BeautyFragment target, View source) {
    // This throws first if the layout lacks R.id.layout or it is not a LinearLayout.
    LinearLayout rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    Objects.requireNonNull(target);
    // BeautyFragment has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  public void unbind() {
    // There is no bound state to clear, so every call throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
