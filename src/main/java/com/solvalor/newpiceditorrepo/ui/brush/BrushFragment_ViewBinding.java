/*
 * Connects the views in BrushFragment's layout to its fields in the Butter Knife style. The
 * constructor finds each view by id in source, checks its type and assigns it to the target field.
 * The cancel, undo, redo and apply buttons also get debounced click listeners that call
 * target.onViewClicked, and those four views are kept so unbind can remove their listeners. unbind
 * clears every field and works only once per binding.
 */
package com.solvalor.newpiceditorrepo.ui.brush;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;

public class BrushFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    public BrushFragment target;

    /**
     * Kept only so unbind can detach the click listener from these four buttons.
     */
    public View cancelView;
    public View undoView;
    public View redoView;
    public View applyView;

    public BrushFragment_ViewBinding(final BrushFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not of the expected class, so a layout mismatch fails here rather than later in
        // setupViews.
        view = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        cancelView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap on a button runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        undoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        redoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'onViewClicked'");
        target.buttonApply = Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", ImageButton.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.skbSize, "field 'skbSize'");
        target.skbSize = Utils.castView(view, R.id.skbSize, "field 'skbSize'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvSizeCount, "field 'tvSizeCount'");
        target.tvSizeCount = Utils.castView(view, R.id.tvSizeCount, "field 'tvSizeCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.skbOpacity, "field 'skbOpacity'");
        target.skbOpacity = Utils.castView(view, R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'");
        target.tvOpacityCount = Utils.castView(view, R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supportFooter, "field 'llSpDraw'");
        target.llSpDraw = Utils.castView(view, R.id.supportFooter, "field 'llSpDraw'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rcvColor, "field 'rcvColor'");
        target.rcvColor = Utils.castView(view, R.id.rcvColor, "field 'rcvColor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'");
        target.rcvMenu = Utils.castView(view, R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.supportFooterEraser, "field 'llSpEraser'");
        target.llSpEraser = Utils.castView(view, R.id.supportFooterEraser, "field 'llSpEraser'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.skbSizeEraser, "field 'sbSizeEraser'");
        target.sbSizeEraser = Utils.castView(view, R.id.skbSizeEraser, "field 'sbSizeEraser'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvSizeEraserCount, "field 'tvCoutEraser'");
        target.tvCoutEraser = Utils.castView(view, R.id.tvSizeEraserCount, "field 'tvCoutEraser'", TextView.class);
        // These two fields are plain View, so no cast is needed.
        target.maskUdo = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUdo'");
        target.maskRedo = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
        view = Utils.findRequiredView(source, R.id.circleSize, "field 'circleSizePaint'");
        target.circleSizePaint = Utils.castView(view, R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
        view = Utils.findRequiredView(source, R.id.btnPicker, "field 'btnPicker'");
        target.btnPicker = Utils.castView(view, R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.llReBrush, "field 'llReBrush'");
        target.llReBrush = Utils.castView(view, R.id.llReBrush, "field 'llReBrush'", RelativeLayout.class);
        // fml_edit_sponsored is bound here too, although BrushFragment's code does not use it.
        view = Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'");
        target.fml_edit_sponsored = Utils.castView(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BrushFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.buttonCancel = null;
        target.btnUndo = null;
        target.btnRedo = null;
        target.buttonApply = null;
        target.skbSize = null;
        target.tvSizeCount = null;
        target.skbOpacity = null;
        target.tvOpacityCount = null;
        target.llSpDraw = null;
        target.rcvColor = null;
        target.rcvMenu = null;
        target.llSpEraser = null;
        target.sbSizeEraser = null;
        target.tvCoutEraser = null;
        target.maskUdo = null;
        target.maskRedo = null;
        target.circleSizePaint = null;
        target.btnPicker = null;
        target.llReBrush = null;
        target.fml_edit_sponsored = null;

        // Removing the listeners stops the bound buttons from calling back into the fragment after
        // unbinding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        undoView.setOnClickListener(null);
        undoView = null;
        redoView.setOnClickListener(null);
        redoView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
