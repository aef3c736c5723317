/*
 * Connects Overlay2Fragment's five @BindView fields to views in the inflated layout and releases
 * them again. The constructor finds each id with findRequiredView, which throws when the id is
 * missing, using the description string in its message, and casts the view to the field's type.
 * unbind clears its own target first, so a second call throws, and then nulls every bound field so
 * the fragment no longer holds the views.
 */
package com.solvalor.newpiceditorrepo.ui.overlayList;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class Overlay2Fragment_ViewBinding implements Unbinder {
  public Overlay2Fragment target;

  public Overlay2Fragment_ViewBinding(Overlay2Fragment target, View source) {
    this.target = target;

    target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.buttonCancel, "field 'btnBack'"), R.id.buttonCancel, "field 'btnBack'", ImageButton.class);
    target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.buttonSave, "field 'btnDone'"), R.id.buttonSave, "field 'btnDone'", ImageButton.class);
    target.reOverlay = Utils.castView(Utils.findRequiredView(source, R.id.reOverlay, "field 'reOverlay'"), R.id.reOverlay, "field 'reOverlay'", RecyclerView.class);
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", FrameLayout.class);
    target.sbOpacity = Utils.castView(Utils.findRequiredView(source, R.id.sbOpacity, "field 'sbOpacity'"), R.id.sbOpacity, "field 'sbOpacity'", SeekBar.class);
  }

  @Override
  public void unbind() {
    Overlay2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnDone = null;
    target.reOverlay = null;
    target.layout = null;
    target.sbOpacity = null;
  }
}
