/*
 * Connects RotateFragment's view fields and click handling to the inflated layout, and later
 * disconnects them. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the target. The six buttons also get a debouncing listener that forwards
 * every click to the single onViewClicked method. The binding keeps its own references to those
 * six views so that unbind can remove the listeners after the target's fields are cleared. unbind
 * may be called only once per instance.
 */
package com.solvalor.newpiceditorrepo.ui.rotate;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RotateFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null state is what marks the bindings as cleared.
     */
    public RotateFragment target;

    /**
     * These six fields hold the clickable views apart from the target, because unbind nulls the
     * target's fields before it detaches the listeners.
     */
    public View cancelView;

    public View doneView;

    public View leftView;

    public View rightView;

    public View horizontalView;

    public View verticalView;

    public RotateFragment_ViewBinding(final RotateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field if the id is absent from the
        // layout, and castView fails the same way if the view is not a LinearLayout. A layout
        // mismatch therefore surfaces at bind time rather than as a later null.
        target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
        // The same view serves as both the bound field and the click source, and the description
        // names both uses so that a lookup failure reports each of them.
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        cancelView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap on a transform button applies it once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method, which tells the buttons apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", Button.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", Button.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHorizontal, "field 'btnHorizontal' and method 'onViewClicked'");
        target.btnHorizontal = Utils.castView(view, R.id.btnHorizontal, "field 'btnHorizontal'", Button.class);
        horizontalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVertical, "field 'btnVertical' and method 'onViewClicked'");
        target.btnVertical = Utils.castView(view, R.id.btnVertical, "field 'btnVertical'", Button.class);
        verticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last but required like the rest, since onViewClicked and applyTransform both
        // depend on it being set.
        target.imageRoot = Utils.castView(Utils.findRequiredView(source, R.id.imageRoot, "field 'imageRoot'"), R.id.imageRoot, "field 'imageRoot'", ImageView.class);
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RotateFragment target = this.target;
        // A second call finds target already null and throws, rather than touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.btnHorizontal = null;
        target.btnVertical = null;
        target.imageRoot = null;
        target.fml_edit_sponsored = null;

        // Removing the listener stops a late click from calling into a fragment whose fields are
        // now null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        horizontalView.setOnClickListener(null);
        horizontalView = null;
        verticalView.setOnClickListener(null);
        verticalView = null;
    }
}
