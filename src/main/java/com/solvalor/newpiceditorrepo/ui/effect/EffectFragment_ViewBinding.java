/*
 * Populates EffectFragment's view fields from its inflated layout and routes Cancel and Done
 * through debounced listeners to target.onViewClicked. The constructor resolves each id under
 * source, checks its class and assigns it to the fragment, and also keeps the two button views on
 * this binding. unbind() first nulls this.target so a repeat call throws, then clears every
 * fragment field, then detaches both listeners using the kept views.
 */
package com.solvalor.newpiceditorrepo.ui.effect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Binds EffectFragment's view fields from the inflated layout and wires Cancel and Done to
 * onViewClicked. unbind() undoes both, once.
 */
public class EffectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value signals that the bindings were
   * already cleared.
   */
  public EffectFragment target;

  /**
   * Kept as a plain View so unbind() can still remove the listener after target.buttonCancel has
   * been set to null; buttonDoneView does the same for Done.
   */
  public View buttonCancelView;

  public View buttonDoneView;

  /**
   * Lookups run in order with no rollback. If findRequiredView or castView throws
   * IllegalStateException for a missing id or a wrong class, whatever was assigned before it stays
   * on target.
   */
  public EffectFragment_ViewBinding(final EffectFragment target, View source) {
    this.target = target;

    // One local is reused for both routed buttons. No field shares its name, so buttonCancelView =
    // view below stores into this binding's field.
    View view;
    // btnEraser is an ImageButton bound with no listener here, unlike buttonCancel and buttonDone.
    target.btnEraser = Utils.castView(Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser'"), R.id.btnEraser, "field 'btnEraser'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    buttonCancelView = view;
    // The listener captures the constructor's target, so it keeps calling the fragment until
    // unbind() removes it. The debounce drops a tap that lands before the re-enable posted by the
    // previous debounced tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Done uses the same onViewClicked as Cancel, so that method must branch on the passed view,
    // for example on its id.
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // gpuImage is cast only to ImageView, while mImageGLView below must be an ImageGLSurfaceView
    // from the org.wysaid library. This binding locates both and configures neither.
    target.gpuImage = Utils.castView(Utils.findRequiredView(source, R.id.gpuImage, "field 'gpuImage'"), R.id.gpuImage, "field 'gpuImage'", ImageView.class);
    target.layoutSupport1 = Utils.castView(Utils.findRequiredView(source, R.id.layoutSupport1, "field 'layoutSupport1'"), R.id.layoutSupport1, "field 'layoutSupport1'", LinearLayout.class);
    target.layoutSupport2 = Utils.castView(Utils.findRequiredView(source, R.id.layoutSupport2, "field 'layoutSupport2'"), R.id.layoutSupport2, "field 'layoutSupport2'", LinearLayout.class);
    target.layoutSupport3 = Utils.castView(Utils.findRequiredView(source, R.id.layoutSupport3, "field 'layoutSupport3'"), R.id.layoutSupport3, "field 'layoutSupport3'", LinearLayout.class);
    target.layoutSupport4 = Utils.castView(Utils.findRequiredView(source, R.id.layoutSupport4, "field 'layoutSupport4'"), R.id.layoutSupport4, "field 'layoutSupport4'", LinearLayout.class);
    target.mImageGLView = Utils.castView(Utils.findRequiredView(source, R.id.mImageGLView, "field 'mImageGLView'"), R.id.mImageGLView, "field 'mImageGLView'", ImageGLSurfaceView.class);
    // rcvFilter and rcvMenu are located as RecyclerViews; no adapter or layout manager is set
    // here.
    target.rcvFilter = Utils.castView(Utils.findRequiredView(source, R.id.rcvFilter, "field 'rcvFilter'"), R.id.rcvFilter, "field 'rcvFilter'", RecyclerView.class);
    target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // Seek bars, labels and counters use a group_index naming. Group 1 has one of each, group 2
    // two, group 3 three and group 4 four, so there are ten of each type in total, alongside
    // layoutSupport1 to layoutSupport4. No seek bar change listener is set here.
    target.sk1_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk1_1, "field 'sk1_1'"), R.id.sk1_1, "field 'sk1_1'", SeekBar.class);
    target.sk2_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk2_1, "field 'sk2_1'"), R.id.sk2_1, "field 'sk2_1'", SeekBar.class);
    target.sk2_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk2_2, "field 'sk2_2'"), R.id.sk2_2, "field 'sk2_2'", SeekBar.class);
    target.sk3_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_1, "field 'sk3_1'"), R.id.sk3_1, "field 'sk3_1'", SeekBar.class);
    target.sk3_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_2, "field 'sk3_2'"), R.id.sk3_2, "field 'sk3_2'", SeekBar.class);
    target.sk3_3 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_3, "field 'sk3_3'"), R.id.sk3_3, "field 'sk3_3'", SeekBar.class);
    target.sk4_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_1, "field 'sk4_1'"), R.id.sk4_1, "field 'sk4_1'", SeekBar.class);
    target.sk4_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_2, "field 'sk4_2'"), R.id.sk4_2, "field 'sk4_2'", SeekBar.class);
    target.sk4_3 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_3, "field 'sk4_3'"), R.id.sk4_3, "field 'sk4_3'", SeekBar.class);
    target.sk4_4 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_4, "field 'sk4_4'"), R.id.sk4_4, "field 'sk4_4'", SeekBar.class);
    target.tv1_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv1_1, "field 'tv1_1'"), R.id.tv1_1, "field 'tv1_1'", TextView.class);
    target.tv2_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv2_1, "field 'tv2_1'"), R.id.tv2_1, "field 'tv2_1'", TextView.class);
    target.tv2_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv2_2, "field 'tv2_2'"), R.id.tv2_2, "field 'tv2_2'", TextView.class);
    target.tv3_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_1, "field 'tv3_1'"), R.id.tv3_1, "field 'tv3_1'", TextView.class);
    target.tv3_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_2, "field 'tv3_2'"), R.id.tv3_2, "field 'tv3_2'", TextView.class);
    target.tv3_3 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_3, "field 'tv3_3'"), R.id.tv3_3, "field 'tv3_3'", TextView.class);
    target.tv4_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_1, "field 'tv4_1'"), R.id.tv4_1, "field 'tv4_1'", TextView.class);
    target.tv4_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_2, "field 'tv4_2'"), R.id.tv4_2, "field 'tv4_2'", TextView.class);
    target.tv4_3 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_3, "field 'tv4_3'"), R.id.tv4_3, "field 'tv4_3'", TextView.class);
    target.tv4_4 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_4, "field 'tv4_4'"), R.id.tv4_4, "field 'tv4_4'", TextView.class);
    // The tvCount views are TextViews separate from the seek bars, and nothing in this binding
    // keeps them in step.
    target.tvCount1_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount1_1, "field 'tvCount1_1'"), R.id.tvCount1_1, "field 'tvCount1_1'", TextView.class);
    target.tvCount2_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount2_1, "field 'tvCount2_1'"), R.id.tvCount2_1, "field 'tvCount2_1'", TextView.class);
    target.tvCount2_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount2_2, "field 'tvCount2_2'"), R.id.tvCount2_2, "field 'tvCount2_2'", TextView.class);
    target.tvCount3_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_1, "field 'tvCount3_1'"), R.id.tvCount3_1, "field 'tvCount3_1'", TextView.class);
    target.tvCount3_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_2, "field 'tvCount3_2'"), R.id.tvCount3_2, "field 'tvCount3_2'", TextView.class);
    target.tvCount3_3 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_3, "field 'tvCount3_3'"), R.id.tvCount3_3, "field 'tvCount3_3'", TextView.class);
    target.tvCount4_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_1, "field 'tvCount4_1'"), R.id.tvCount4_1, "field 'tvCount4_1'", TextView.class);
    target.tvCount4_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_2, "field 'tvCount4_2'"), R.id.tvCount4_2, "field 'tvCount4_2'", TextView.class);
    target.tvCount4_3 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_3, "field 'tvCount4_3'"), R.id.tvCount4_3, "field 'tvCount4_3'", TextView.class);
    target.tvCount4_4 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_4, "field 'tvCount4_4'"), R.id.tvCount4_4, "field 'tvCount4_4'", TextView.class);
    // This is the last lookup. Only after it returns has the constructor bound all forty-three
    // fragment fields.
    target.viewSupportShowing = Utils.castView(Utils.findRequiredView(source, R.id.viewSupportShowing, "field 'viewSupportShowing'"), R.id.viewSupportShowing, "field 'viewSupportShowing'", RelativeLayout.class);
  }

  /**
   * The order matters. this.target is cleared first, so a failure further down still leaves the
   * binding unusable. The forty-three fragment fields are nulled next, and the two listeners are
   * detached last through the views kept on this binding.
   */
  @Override
  public void unbind() {
    EffectFragment target = this.target;
    // A second call finds target already null and throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEraser = null;
    target.buttonCancel = null;
    target.buttonDone = null;
    target.gpuImage = null;
    target.layoutSupport1 = null;
    target.layoutSupport2 = null;
    target.layoutSupport3 = null;
    target.layoutSupport4 = null;
    target.mImageGLView = null;
    target.rcvFilter = null;
    target.rcvMenu = null;
    target.rootView = null;
    target.sk1_1 = null;
    target.sk2_1 = null;
    target.sk2_2 = null;
    target.sk3_1 = null;
    target.sk3_2 = null;
    target.sk3_3 = null;
    target.sk4_1 = null;
    target.sk4_2 = null;
    target.sk4_3 = null;
    target.sk4_4 = null;
    target.tv1_1 = null;
    target.tv2_1 = null;
    target.tv2_2 = null;
    target.tv3_1 = null;
    target.tv3_2 = null;
    target.tv3_3 = null;
    target.tv4_1 = null;
    target.tv4_2 = null;
    target.tv4_3 = null;
    target.tv4_4 = null;
    target.tvCount1_1 = null;
    target.tvCount2_1 = null;
    target.tvCount2_2 = null;
    target.tvCount3_1 = null;
    target.tvCount3_2 = null;
    target.tvCount3_3 = null;
    target.tvCount4_1 = null;
    target.tvCount4_2 = null;
    target.tvCount4_3 = null;
    target.tvCount4_4 = null;
    target.viewSupportShowing = null;

    // Detaching removes each button's hold on the fragment through the captured target. The field
    // is then nulled so this binding no longer references the view.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
  }
}
