/*
 * Fills DrawImageFragment's fields from the inflated drawing layout and attaches a single
 * debounced click listener, on btnBack, which forwards the clicked view to target.onViewClicked.
 * The constructor looks each id up under source, checks its class and stores it on target.
 * unbind() nulls this.target first, then every fragment field, then removes the btnBack listener
 * and drops the view kept for it.
 */
package com.solvalor.newpiceditorrepo.ui.draw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the drawing screen's views by id and routes btnBack to onViewClicked. unbind undoes this
 * and may run only once.
 */
public class DrawImageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the check at the top of unbind() relies on that.
     */
    public DrawImageFragment target;

    /**
     * The same view as target.btnBack, kept here because unbind() clears that fragment field
     * before it removes the listener.
     */
    public View btnBackView;

    /**
     * Every id below must exist under source with the class named in its cast, or findRequiredView
     * or castView throws IllegalStateException. Lookups already done when one fails are not
     * undone.
     */
    public DrawImageFragment_ViewBinding(final DrawImageFragment target, View source) {
        this.target = target;

        target.rootImage = Utils.castView(Utils.findRequiredView(source, R.id.rootImage, "field 'rootImage'"), R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
        target.imvDraw = Utils.castView(Utils.findRequiredView(source, R.id.imvDraw, "field 'imvDraw'"), R.id.imvDraw, "field 'imvDraw'", ImageView.class);
        target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        target.imvText = Utils.castView(Utils.findRequiredView(source, R.id.imvText, "field 'imvText'"), R.id.imvText, "field 'imvText'", ImageView.class);
        target.imvShape = Utils.castView(Utils.findRequiredView(source, R.id.imvShape, "field 'imvShape'"), R.id.imvShape, "field 'imvShape'", ImageView.class);
        // The four ll containers here are ConstraintLayouts, while llSb further down is a
        // LinearLayout. If the layout changes either class, that cast fails.
        target.llDraw = Utils.castView(Utils.findRequiredView(source, R.id.llDraw, "field 'llDraw'"), R.id.llDraw, "field 'llDraw'", ConstraintLayout.class);
        target.llEraser = Utils.castView(Utils.findRequiredView(source, R.id.llEraser, "field 'llEraser'"), R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
        target.llText = Utils.castView(Utils.findRequiredView(source, R.id.llText, "field 'llText'"), R.id.llText, "field 'llText'", ConstraintLayout.class);
        target.llShape = Utils.castView(Utils.findRequiredView(source, R.id.llShape, "field 'llShape'"), R.id.llShape, "field 'llShape'", ConstraintLayout.class);
        target.tvDraw = Utils.castView(Utils.findRequiredView(source, R.id.tvDraw, "field 'tvDraw'"), R.id.tvDraw, "field 'tvDraw'", TextView.class);
        target.tvEraser = Utils.castView(Utils.findRequiredView(source, R.id.tvEraser, "field 'tvEraser'"), R.id.tvEraser, "field 'tvEraser'", TextView.class);
        target.tvText = Utils.castView(Utils.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'", TextView.class);
        target.tvShape = Utils.castView(Utils.findRequiredView(source, R.id.tvShape, "field 'tvShape'"), R.id.tvShape, "field 'tvShape'", TextView.class);
        target.tvSbTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvSbTitle, "field 'tvSbTitle'"), R.id.tvSbTitle, "field 'tvSbTitle'", TextView.class);
        target.tvAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'"), R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvSbTitleHardness = Utils.castView(Utils.findRequiredView(source, R.id.tvSbTitleHardness, "field 'tvSbTitleHardness'"), R.id.tvSbTitleHardness, "field 'tvSbTitleHardness'", TextView.class);
        target.tvAmountHardness = Utils.castView(Utils.findRequiredView(source, R.id.tvAmountHardness, "field 'tvAmountHardness'"), R.id.tvAmountHardness, "field 'tvAmountHardness'", TextView.class);
        // btnDone, btnUndo, btnRedo and btnPreview are bound as fields only; this binding attaches
        // no listener to them.
        target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone'"), R.id.btnDone, "field 'btnDone'", ImageButton.class);
        target.btnUndo = Utils.castView(Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo'"), R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        target.btnRedo = Utils.castView(Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo'"), R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        View btnBackView = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(btnBackView, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        this.btnBackView = btnBackView;
        // The debounced listener drops a click that arrives before the re-enable posted by the
        // previous debounced click has run. target here is the captured constructor parameter, not
        // this.target.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnPreview = Utils.castView(Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview'"), R.id.btnPreview, "field 'btnPreview'", ImageButton.class);
        // castView fails if the layout declares a class other than CircleSizePaint under this id.
        target.circleSizePaint = Utils.castView(Utils.findRequiredView(source, R.id.circleSizePaint, "field 'circleSizePaint'"), R.id.circleSizePaint, "field 'circleSizePaint'", CircleSizePaint.class);
        target.sbSize = Utils.castView(Utils.findRequiredView(source, R.id.sbSize, "field 'sbSize'"), R.id.sbSize, "field 'sbSize'", SeekBar.class);
        target.sbHardness = Utils.castView(Utils.findRequiredView(source, R.id.sbHardness, "field 'sbHardness'"), R.id.sbHardness, "field 'sbHardness'", SeekBar.class);
        target.llSb = Utils.castView(Utils.findRequiredView(source, R.id.llSb, "field 'llSb'"), R.id.llSb, "field 'llSb'", LinearLayout.class);
        // These are cast to plain View, so any view type with these ids is accepted.
        target.maskUndo = Utils.castView(Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'"), R.id.maskUndo, "field 'maskUndo'", View.class);
        target.maskRedo = Utils.castView(Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'"), R.id.maskRedo, "field 'maskRedo'", View.class);
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it nulls all twenty-nine fragment
     * fields, then detaches btnBack.
     */
    @Override
    public void unbind() {
        DrawImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so even an exception later in this method leaves the
        // binding marked as unbound.
        this.target = null;

        target.rootImage = null;
        target.imvDraw = null;
        target.imvEraser = null;
        target.imvText = null;
        target.imvShape = null;
        target.llDraw = null;
        target.llEraser = null;
        target.llText = null;
        target.llShape = null;
        target.tvDraw = null;
        target.tvEraser = null;
        target.tvText = null;
        target.tvShape = null;
        target.tvSbTitle = null;
        target.tvAmount = null;
        target.tvSbTitleHardness = null;
        target.tvAmountHardness = null;
        target.btnDone = null;
        target.btnUndo = null;
        target.btnRedo = null;
        target.btnBack = null;
        target.btnPreview = null;
        target.circleSizePaint = null;
        target.sbSize = null;
        target.sbHardness = null;
        target.llSb = null;
        target.maskUndo = null;
        target.maskRedo = null;
        target.fml_edit_sponsored = null;

        // Removing the listener drops the view's reference to the fragment captured in the
        // constructor.
        this.btnBackView.setOnClickListener(null);
        this.btnBackView = null;
    }
}
