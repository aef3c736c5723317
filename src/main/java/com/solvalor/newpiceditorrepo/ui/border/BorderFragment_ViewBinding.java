/*
 * Fills BorderFragment's view fields from an inflated root in one pass and routes four clicks back
 * to its onViewClicked. Construction stops at the first missing or mistyped view. unbind nulls the
 * fragment's bound fields and detaches the four click listeners, and it may run only once per
 * instance.
 */
package com.solvalor.newpiceditorrepo.ui.border;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds BorderFragment's view fields to the views in root and forwards four clicks to
 * onViewClicked. unbind() reverses all of it. Each lookup passes the id and a label naming the field it
 * fills, so every id must exist in the layout with the type given.
 */
public class BorderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind() clears it, and a second unbind() then throws.
     */
    public BorderFragment target;
    /**
     * The four click views are kept only so unbind() can detach their listeners.
     */
    public View cancelView;
    public View applyView;
    public View outsideView;
    public View insideView;

    /**
     * Lookups run in the order written and stop at the first failure. findRequiredView throws if
     * root has no view with the id, and castView throws if the view is not of the given class,
     * each with a message built from the label. Fields bound before the failure, and target, stay
     * assigned.
     */
    public BorderFragment_ViewBinding(BorderFragment fragment, View root) {
        target = fragment;
        // Bind layout view
        fragment.rootView = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.layout,"field 'rootView'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.layout,"field 'rootView'", LinearLayout.class);
        // Bind "Cancel" ImageButton view
        View cancelButton = Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonCancel,"field 'buttonCancel' and method 'onViewClicked'");
        fragment.buttonCancel = Utils.castView(cancelButton,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonCancel,"field 'buttonCancel'", ImageButton.class);
        // Kept here because unbind nulls fragment.buttonCancel before it detaches listeners, so
        // this field is the only reference left to remove the listener from.
        this.cancelView = cancelButton;
        // DebouncingOnClickListener drops any debounced click that arrives before the main thread
        // runs the re-enable posted by the previous one, so a fast double tap reaches
        // onViewClicked once. The anonymous listener captures fragment, which is why unbind must
        // detach it.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The argument is the clicked view, so onViewClicked tells the cases apart by its
                // id.
                fragment.onViewClicked(v);
            }
        });
        // Bind "Apply" ImageButton view
        View applyButton = Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonApply,"field 'buttonApply' and method 'onViewClicked'");
        fragment.buttonApply = Utils.castView(applyButton,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonApply,"field 'buttonApply'", ImageButton.class);
        this.applyView = applyButton;
        applyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });


        // Bind OutSide SeekBar view
        fragment.skbOuter = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.skbOuter,"field 'skbOuter'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.skbOuter,"field 'skbOuter'", SeekBar.class);
        // Bind OutSide Size TextView view
        fragment.tvOuterCount = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.tvOuterCount,"field 'tvOuterCount'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.tvOuterCount,"field 'tvOuterCount'", TextView.class);
        // Bind OutSide Pick Button view
        fragment.btnOuterPick = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.btnOuterPick,"field 'btnOuterPick'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.btnOuterPick,"field 'btnOuterPick'", Button.class);

        //Bind InSide SeekBar view
        fragment.skbInner = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.skbInner,"field 'skbInner'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.skbInner,"field 'skbInner'", SeekBar.class);
        // Bind InSide Size TextView view
        fragment.tvInnerCount = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.tvInnerCount,"field 'tvInnerCount'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.tvInnerCount,"field 'tvInnerCount'", TextView.class);
        // Bind InSide Pick Button view
        fragment.btnInnerPick = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.btnInnerPick,"field 'btnInnerPick'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.btnInnerPick,"field 'btnInnerPick'", Button.class);
        // Bind Radius SeekBar view
        fragment.skbRadius = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.skbRadius,"field 'skbRadius'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.skbRadius,"field 'skbRadius'", SeekBar.class);
        // Bind Radius Size TextView view
        fragment.tvRadiusCount = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.tvRadiusCount,"field 'tvRadiusCount'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.tvRadiusCount,"field 'tvRadiusCount'", TextView.class);

        // Bind supportFooter LinearLayout view
        fragment.supportFooter = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.supportFooter,"field 'supportFooter'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.supportFooter,"field 'supportFooter'", LinearLayout.class);


        //Bind Outside LinearLayout view
        View outsideButton = Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonOutside,"field 'buttonOutside' and method 'onViewClicked'");
        // buttonOutside and buttonInside are bound as LinearLayout, not as buttons, so the layout
        // must declare them as LinearLayout or a subclass.
        fragment.buttonOutside = Utils.castView(outsideButton,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonOutside,"field 'buttonOutside'", LinearLayout.class);
        this.outsideView = outsideButton;
        // This listener is set during construction. A later setOnClickListener on the same view
        // replaces it, because a View keeps only one.
        outsideButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        //Bind Inside LinearLayout view
        View insideButton = Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonInside,"field 'buttonInside' and method 'onViewClicked'");
        fragment.buttonInside = Utils.castView(insideButton,beauty.shop.hair.color.changer.different.hair.colors.R.id.buttonInside,"field 'buttonInside'", LinearLayout.class);
        this.insideView = insideButton;
        insideButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });

        //Bind Text View
        fragment.tvOuter = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.tvOuter,"field 'tvOuter'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.tvOuter,"field 'tvOuter'", TextView.class);
        fragment.tvInner = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.tvInner,"field 'tvInner'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.tvInner,"field 'tvInner'", TextView.class);
        fragment.tvRadius = Utils.castView(Utils.findRequiredView(root,beauty.shop.hair.color.changer.different.hair.colors.R.id.tvRadius,"field 'tvRadius'"), beauty.shop.hair.color.changer.different.hair.colors.R.id.tvRadius,"field 'tvRadius'", TextView.class);

        // Bound last, so if this id is missing every field above is already assigned when the
        // exception is thrown.
        fragment.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(root, R.id.fml_edit_sponsored ,"field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored,"field 'fml_edit_sponsored'", FrameLayout.class);

    }

    /**
     * Releases the fragment's view fields and the click listeners so neither side keeps the
     * other's views. fragment.borderView is not touched, since the fragment adds that view to
     * rootView itself.
     */
    @Override
    public void unbind() {
        BorderFragment fragment = this.target;
        // The check runs before any field is changed, so a repeated call leaves everything as the
        // first call left it.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.rootView = null;

        fragment.buttonCancel = null;
        fragment.buttonApply = null;

        fragment.skbOuter = null;
        fragment.tvOuterCount = null;
        fragment.btnOuterPick = null;

        fragment.skbInner = null;
        fragment.tvInnerCount = null;
        fragment.btnInnerPick = null;

        fragment.skbRadius = null;
        fragment.tvRadiusCount = null;

        fragment.supportFooter = null;

        fragment.buttonOutside = null;
        fragment.buttonInside = null;

        fragment.tvOuter = null;
        fragment.tvInner = null;
        fragment.tvRadius = null;

        fragment.fml_edit_sponsored = null;

        // These references come from this object's own fields, which the nulling of fragment
        // fields above does not affect. Removing each listener drops its captured reference to the
        // fragment.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.applyView.setOnClickListener(null);
        this.applyView = null;
        this.outsideView.setOnClickListener(null);
        this.outsideView = null;
        this.insideView.setOnClickListener(null);
        this.insideView = null;
    }
}
