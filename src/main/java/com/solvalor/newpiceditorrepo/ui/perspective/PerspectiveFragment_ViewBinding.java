/*
 * Connects PerspectiveFragment's @BindView fields to views in the inflated layout and routes
 * clicks on cancel, done and the two axis buttons to onViewClicked. Each lookup uses
 * findRequiredView, which throws with the given description when an id is missing. Views that are
 * only used as generic View stay uncast, while the others are cast to their declared types. The
 * four clickable views are also kept in this object so that unbind can remove their listeners
 * after nulling every fragment field; unbind clears the target first, so a second call throws.
 */
package com.solvalor.newpiceditorrepo.ui.perspective;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import com.solvalor.newpiceditorrepo.custom.HorizontalProgressWheelView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PerspectiveFragment_ViewBinding implements Unbinder {
  public PerspectiveFragment target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  public View buttonCancelView;

  public View buttonDoneView;

  public View btnHorizontalView;

  public View btnVerticalView;

  public PerspectiveFragment_ViewBinding(final PerspectiveFragment target, View source) {
    this.target = target;

    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // one message.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = view;
    buttonCancelView = view;
    // Butterknife's debouncing listener filters rapid repeated clicks before forwarding to the
    // fragment; target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The done button is bound as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = view;
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHorizontal, "field 'btnHorizontal' and method 'onViewClicked'");
    // Here the found view is cast to Button, because the field's declared type is Button.
    target.btnHorizontal = Utils.castView(view, R.id.btnHorizontal, "field 'btnHorizontal'", Button.class);
    btnHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVertical, "field 'btnVertical' and method 'onViewClicked'");
    target.btnVertical = Utils.castView(view, R.id.btnVertical, "field 'btnVertical'", Button.class);
    btnVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining fields have no click handler and are only looked up and cast.
    target.horizontalProgressWheelView = Utils.castView(Utils.findRequiredView(source, R.id.progress_degree, "field 'horizontalProgressWheelView'"), R.id.progress_degree, "field 'horizontalProgressWheelView'", HorizontalProgressWheelView.class);
    target.resetDegree = Utils.castView(Utils.findRequiredView(source, R.id.textDegree, "field 'resetDegree'"), R.id.textDegree, "field 'resetDegree'", Button.class);
    target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PerspectiveFragment target = this.target;
    // Clearing the target first makes any later call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.buttonCancel = null;
    target.buttonDone = null;
    target.btnHorizontal = null;
    target.btnVertical = null;
    target.horizontalProgressWheelView = null;
    target.resetDegree = null;
    target.fml_edit_sponsored = null;

    // Removing each listener drops the anonymous class, and with it the captured fragment, from
    // views that may outlive the binding.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    btnHorizontalView.setOnClickListener(null);
    btnHorizontalView = null;
    btnVerticalView.setOnClickListener(null);
    btnVerticalView = null;
  }
}
