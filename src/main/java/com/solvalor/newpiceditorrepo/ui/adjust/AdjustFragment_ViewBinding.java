/*
 * Connects an AdjustFragment's layout to the fragment's view fields, using ButterKnife's Utils
 * helpers, and routes four image buttons to the fragment's single onViewClicked handler. The
 * constructor finds each view by resource id under source, casts it to the field's type and stores
 * it on the target. The four clickable views are also kept in this object's own fields, so unbind
 * can still reach them after it has nulled the target's fields. unbind works once per binding: it
 * clears the fields and the click listeners, and a second call throws.
 */
package com.solvalor.newpiceditorrepo.ui.adjust;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdjustFragment_ViewBinding implements Unbinder {
  public AdjustFragment target;

  /**
   * Same object as target.buttonCancel, kept here because unbind nulls the target's field before
   * it removes this view's listener.
   */
  public View buttonCancelView;

  public View btnUndoView;

  public View btnRedoView;

  public View buttonDoneView;

  public AdjustFragment_ViewBinding(final AdjustFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and castView throws if
    // the view is not a LinearLayout, so a layout change shows up here at once.
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    buttonCancelView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // finished, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons call this same method, so the fragment must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
    btnUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
    btnRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.supportFooter = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.preview = Utils.castView(Utils.findRequiredView(source, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'", ImageView.class);
    target.mSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.seekbarAdjust, "field 'mSeekbar'"), R.id.seekbarAdjust, "field 'mSeekbar'", SeekBar.class);
    target.tvCount = Utils.castView(Utils.findRequiredView(source, R.id.tvCountAdjust, "field 'tvCount'"), R.id.tvCountAdjust, "field 'tvCount'", TextView.class);
    target.llSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.llSeekbar, "field 'llSeekbar'"), R.id.llSeekbar, "field 'llSeekbar'", LinearLayout.class);
    target.fml_adjust_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_adjust_sponsored, "field 'fml_adjust_sponsored'"), R.id.fml_adjust_sponsored, "field 'fml_adjust_sponsored'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdjustFragment target = this.target;
    // A null target means unbind already ran; calling it twice is a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding the old view hierarchy after its
    // views are gone.
    target.rootView = null;
    target.buttonCancel = null;
    target.btnUndo = null;
    target.btnRedo = null;
    target.buttonDone = null;
    target.supportFooter = null;
    target.rcvMenu = null;
    target.preview = null;
    target.mSeekbar = null;
    target.tvCount = null;
    target.llSeekbar = null;
    target.fml_adjust_sponsored = null;

    // The anonymous listeners capture target, so each one is removed to end that reference as
    // well.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    btnUndoView.setOnClickListener(null);
    btnUndoView = null;
    btnRedoView.setOnClickListener(null);
    btnRedoView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
  }
}
