/*
 * Binds the root LinearLayout with id layout to BeautyFragment.rootView and clears that field on
 * unbind.
 */
package com.solvalor.newpiceditorrepo.ui.beauty;

import android.view.View;
import android.widget.LinearLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BeautyFragment_ViewBinding implements Unbinder {
  public BeautyFragment target;

  public BeautyFragment_ViewBinding(BeautyFragment target, View source) {
    this.target = target;
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeautyFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so each binding
    // may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rootView = null;
  }
}
