/*
 * Connects a ZalvoTorFragment to its layout. The constructor resolves 36 views into fields on
 * target and hooks ten of them to target.onViewClicked, keeping those ten so unbind can detach
 * them later. Most views are cast to a concrete widget class, while maskUndo and maskRedo stay
 * plain Views. unbind reverses all of this, and any call after the first throws.
 */
package com.solvalor.newpiceditorrepo.ui.zalvotor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fragment's views and routes taps on its buttons to onViewClicked.
 */
public class ZalvoTorFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null here is how unbind detects a
   * repeated call.
   */
  public ZalvoTorFragment target;

  /**
   * This field and the nine below hold the uncast views that received listeners; they exist only
   * so unbind can detach them.
   */
  public View btnClearView;

  public View btnBackView;

  public View btnNextView;

  public View btnCancelCropView;

  public View btnDoneView;

  public View btnEraserView;

  public View btnRedrawView;

  public View btnZoomView;

  public View btnRedoView;

  public View btnUndoView;

  /**
   * Each lookup throws IllegalStateException, naming the field, if the id is missing from source
   * or the view is not of the requested class. Construction therefore stops at the first mismatch,
   * and the fields assigned before it stay set on target.
   */
  public ZalvoTorFragment_ViewBinding(final ZalvoTorFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view, always in the same order: look it up, cast it
    // into target, store it for unbind, then give it the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", LinearLayout.class);
    btnClearView = view;
    // Each listener forwards the tapped view itself, so onViewClicked must branch on its id. The
    // debouncing base class lets only one click through until the main thread has run its
    // re-enable step, so rapid taps across these ten buttons collapse to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are found and cast in a single expression and get no listener.
    target.imageClear = Utils.castView(Utils.findRequiredView(source, R.id.imageClear, "field 'imageClear'"), R.id.imageClear, "field 'imageClear'", ImageView.class);
    target.textClear = Utils.castView(Utils.findRequiredView(source, R.id.textClear, "field 'textClear'"), R.id.textClear, "field 'textClear'", TextView.class);
    target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
    target.seekBarSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
    // The field name and the id differ here, so when this lookup fails, search the layout by the
    // id rather than by the field name.
    target.previewSizeAndHardness = Utils.castView(Utils.findRequiredView(source, R.id.imageView_sizeAnhHardness, "field 'previewSizeAndHardness'"), R.id.imageView_sizeAnhHardness, "field 'previewSizeAndHardness'", ImageView.class);
    // Bound to the id llTop_1, not llTop.
    target.llTop = Utils.castView(Utils.findRequiredView(source, R.id.llTop_1, "field 'llTop'"), R.id.llTop_1, "field 'llTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressNext = Utils.castView(Utils.findRequiredView(source, R.id.progressNext, "field 'progressNext'"), R.id.progressNext, "field 'progressNext'", ProgressBar.class);
    target.rootImage = Utils.castView(Utils.findRequiredView(source, R.id.rootImage, "field 'rootImage'"), R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancelCrop, "field 'btnCancelCrop' and method 'onViewClicked'");
    target.btnCancelCrop = Utils.castView(view, R.id.btnCancelCrop, "field 'btnCancelCrop'", ImageButton.class);
    btnCancelCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", ImageButton.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnCut is bound as a field only. Unlike btnEraser, btnRedraw and btnZoom, it gets no
    // listener from this binding.
    target.btnCut = Utils.castView(Utils.findRequiredView(source, R.id.btnCut, "field 'btnCut'"), R.id.btnCut, "field 'btnCut'", LinearLayout.class);
    target.llTopEraser = Utils.castView(Utils.findRequiredView(source, R.id.llTopEraser, "field 'llTopEraser'"), R.id.llTopEraser, "field 'llTopEraser'", RelativeLayout.class);
    target.llBottomEraser = Utils.castView(Utils.findRequiredView(source, R.id.llBottomEraser, "field 'llBottomEraser'"), R.id.llBottomEraser, "field 'llBottomEraser'", LinearLayout.class);
    // The eraser-specific ids map onto the shorter field names fmlEditSponsored and
    // llEditSponsored.
    target.fmlEditSponsored = Utils.castView(Utils.findRequiredView(source, R.id.fmlEditSponsoredEraser, "field 'fmlEditSponsored'"), R.id.fmlEditSponsoredEraser, "field 'fmlEditSponsored'", FrameLayout.class);
    target.llEditSponsored = Utils.castView(Utils.findRequiredView(source, R.id.llEditSponsoredEraser, "field 'llEditSponsored'"), R.id.llEditSponsoredEraser, "field 'llEditSponsored'", LinearLayout.class);
    target.imageCut = Utils.castView(Utils.findRequiredView(source, R.id.imageCut, "field 'imageCut'"), R.id.imageCut, "field 'imageCut'", ImageView.class);
    target.textCut = Utils.castView(Utils.findRequiredView(source, R.id.textCut, "field 'textCut'"), R.id.textCut, "field 'textCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser' and method 'onViewClicked'");
    target.btnEraser = Utils.castView(view, R.id.btnEraser, "field 'btnEraser'", LinearLayout.class);
    btnEraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedraw, "field 'btnRedraw' and method 'onViewClicked'");
    target.btnRedraw = Utils.castView(view, R.id.btnRedraw, "field 'btnRedraw'", LinearLayout.class);
    btnRedrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZoom, "field 'btnZoom' and method 'onViewClicked'");
    target.btnZoom = Utils.castView(view, R.id.btnZoom, "field 'btnZoom'", LinearLayout.class);
    btnZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Icon and label pairs for the eraser, redraw and zoom buttons, bound without listeners.
    target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
    target.textEraser = Utils.castView(Utils.findRequiredView(source, R.id.textEraser, "field 'textEraser'"), R.id.textEraser, "field 'textEraser'", TextView.class);
    target.imvRedraw = Utils.castView(Utils.findRequiredView(source, R.id.imvRedraw, "field 'imvRedraw'"), R.id.imvRedraw, "field 'imvRedraw'", ImageView.class);
    target.textRedraw = Utils.castView(Utils.findRequiredView(source, R.id.textRedraw, "field 'textRedraw'"), R.id.textRedraw, "field 'textRedraw'", TextView.class);
    target.imvZoom = Utils.castView(Utils.findRequiredView(source, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
    target.textZoom = Utils.castView(Utils.findRequiredView(source, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
    // No cast is made: these two are kept as plain Views, so the layout may use any view class for
    // them.
    target.maskUndo = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'");
    target.maskRedo = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
    // Undo is looked up before redo, while the fields and the unbind list put redo first. The
    // order has no effect, because each view is handled independently.
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
    btnUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
    btnRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textSize = Utils.castView(Utils.findRequiredView(source, R.id.textSize, "field 'textSize'"), R.id.textSize, "field 'textSize'", TextView.class);
    target.textHardness = Utils.castView(Utils.findRequiredView(source, R.id.textHardness, "field 'textHardness'"), R.id.textHardness, "field 'textHardness'", TextView.class);
    // This is the last lookup, so a missing llBottom still fails only after every earlier field
    // and listener has been set.
    target.llBottom = Utils.castView(Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZalvoTorFragment target = this.target;
    // target is read into a local and the field is nulled before any clearing. A second call
    // therefore throws at once, while the first call still has the fragment to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, the same 36, so the fragment holds no views
    // from this layout afterwards.
    target.btnClear = null;
    target.imageClear = null;
    target.textClear = null;
    target.seekBarHardness = null;
    target.seekBarSize = null;
    target.previewSizeAndHardness = null;
    target.llTop = null;
    target.btnBack = null;
    target.btnNext = null;
    target.progressNext = null;
    target.rootImage = null;
    target.btnCancelCrop = null;
    target.btnDone = null;
    target.btnCut = null;
    target.llTopEraser = null;
    target.llBottomEraser = null;
    target.fmlEditSponsored = null;
    target.llEditSponsored = null;
    target.imageCut = null;
    target.textCut = null;
    target.btnEraser = null;
    target.btnRedraw = null;
    target.btnZoom = null;
    target.imvEraser = null;
    target.textEraser = null;
    target.imvRedraw = null;
    target.textRedraw = null;
    target.imvZoom = null;
    target.textZoom = null;
    target.maskUndo = null;
    target.maskRedo = null;
    target.btnUndo = null;
    target.btnRedo = null;
    target.textSize = null;
    target.textHardness = null;
    target.llBottom = null;

    // Each stored view loses its listener, which drops that listener's captured reference to the
    // fragment, and then the stored reference itself is cleared. All ten are non-null here because
    // the constructor either sets them all or throws.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCancelCropView.setOnClickListener(null);
    btnCancelCropView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnEraserView.setOnClickListener(null);
    btnEraserView = null;
    btnRedrawView.setOnClickListener(null);
    btnRedrawView = null;
    btnZoomView.setOnClickListener(null);
    btnZoomView = null;
    btnRedoView.setOnClickListener(null);
    btnRedoView = null;
    btnUndoView.setOnClickListener(null);
    btnUndoView = null;
  }
}
