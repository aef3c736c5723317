/*
 * Wires the fit screen's layout to a FitFragment by finding each required view by id, casting it
 * and storing it in the fragment's public fields. It attaches click handlers to five views. Three
 * buttons forward the clicked view to onViewClicked, while the colour-container image and the
 * pattern-image button call handlers that take no arguments. The clickable views are also held
 * here so unbind can remove their listeners after nulling the fragment's fields. target doubles as
 * the flag that rejects a second unbind.
 */
package com.solvalor.newpiceditorrepo.ui.fit;

import android.view.View;
import android.widget.FrameLayout;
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

import com.solvalor.newpiceditorrepo.ui.fit.collage.ColorListPicker;

public class FitFragment_ViewBinding implements Unbinder {
    /**
     * This is set in the constructor and cleared first in unbind.
     */
    public FitFragment target;

    public View viewButtonCancel;

    public View viewBtnEraser;

    public View viewButtonDone;

    /**
     * This holds the view behind hide_color_container so unbind can remove its listener.
     */
    public View viewHideColorContainer;

    /**
     * This is the only clickable view without a matching fragment field, so this reference is the
     * only way unbind can detach its listener.
     */
    public View viewButtonCollagePatternImage;

    public FitFragment_ViewBinding(final FitFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup uses findRequiredView, which throws if the id is absent. The layout must
        // therefore contain all of these ids, including the sponsored frame and the colour picker.
        target.mainLayout = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainLayout'"), R.id.mainEditorView, "field 'mainLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = (ImageButton) Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        viewButtonCancel = view;
        // Cancel, eraser and done share onViewClicked, which receives the clicked view and tells
        // the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser' and method 'onViewClicked'");
        target.btnEraser = (ImageButton) Utils.castView(view, R.id.btnEraser, "field 'btnEraser'", ImageButton.class);
        viewBtnEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = (ImageButton) Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        viewButtonDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.supportFooter = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        target.rcvMenu = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
        target.rcvRatio = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rcvRatio, "field 'rcvRatio'"), R.id.rcvRatio, "field 'rcvRatio'", RecyclerView.class);
        target.rcvImageBlur = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rcvImageBlur, "field 'rcvImageBlur'"), R.id.rcvImageBlur, "field 'rcvImageBlur'", RecyclerView.class);
        // This view is both stored in a fragment field and given its own click handler.
        view = Utils.findRequiredView(source, R.id.hide_color_container, "field 'hide_color_container' and method 'hideColorContainerClick'");
        target.hide_color_container = (ImageView) Utils.castView(view, R.id.hide_color_container, "field 'hide_color_container'", ImageView.class);
        viewHideColorContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This handler drops the clicked view and calls a method that takes no arguments.
                target.hideColorContainerClick();
            }
        });
        target.viewBlurContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.viewBlurContainer, "field 'viewBlurContainer'"), R.id.viewBlurContainer, "field 'viewBlurContainer'", LinearLayout.class);
        target.tvBlurCount = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvBlurCount, "field 'tvBlurCount'"), R.id.tvBlurCount, "field 'tvBlurCount'", TextView.class);
        // btnGallery is assigned here but gets no listener from this class.
        target.btnGallery = (ImageButton) Utils.castView(Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery'"), R.id.btnGallery, "field 'btnGallery'", ImageButton.class);
        target.fml_edit_sponsored = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
        target.collageRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_grid, "field 'collageRecyclerView'"), R.id.recyclerView_grid, "field 'collageRecyclerView'", RecyclerView.class);
        // castView checks that the found view is a ColorListPicker before the cast, and throws
        // otherwise.
        target.colorPicker = (ColorListPicker) Utils.castView(Utils.findRequiredView(source, R.id.line_color_picker, "field 'colorPicker'"), R.id.line_color_picker, "field 'colorPicker'", ColorListPicker.class);
        target.recyclerViewInnerPattern = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_color, "field 'recyclerViewInnerPattern'"), R.id.recyclerView_color, "field 'recyclerViewInnerPattern'", RecyclerView.class);
        target.seekbarBlur = (SeekBar) Utils.castView(Utils.findRequiredView(source, R.id.seekbar_collage_blur, "field 'seekbarBlur'"), R.id.seekbar_collage_blur, "field 'seekbarBlur'", SeekBar.class);
        target.seekbarSize = (SeekBar) Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekbarSize'"), R.id.seekBarSize, "field 'seekbarSize'", SeekBar.class);
        // This view is bound to a method only, so it is never assigned to a fragment field.
        view = Utils.findRequiredView(source, R.id.button_collage_pattern_image, "method 'buttonCollagePatternImageClick'");
        viewButtonCollagePatternImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonCollagePatternImageClick();
            }
        });
    }

    @Override
    public void unbind() {
        FitFragment target = this.target;
        // The same single-use check applies here as in the other bindings: a null target means
        // unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's view fields are null, so fragment code must not touch
        // them until a new binding is made.
        target.mainLayout = null;
        target.buttonCancel = null;
        target.btnEraser = null;
        target.buttonDone = null;
        target.supportFooter = null;
        target.rcvMenu = null;
        target.rcvRatio = null;
        target.rcvImageBlur = null;
        target.hide_color_container = null;
        target.viewBlurContainer = null;
        target.tvBlurCount = null;
        target.btnGallery = null;
        target.fml_edit_sponsored = null;
        target.collageRecyclerView = null;
        target.colorPicker = null;
        target.recyclerViewInnerPattern = null;
        target.seekbarBlur = null;
        target.seekbarSize = null;

        viewButtonCancel.setOnClickListener(null);
        viewButtonCancel = null;
        viewBtnEraser.setOnClickListener(null);
        viewBtnEraser = null;
        viewButtonDone.setOnClickListener(null);
        viewButtonDone = null;
        viewHideColorContainer.setOnClickListener(null);
        viewHideColorContainer = null;
        // The pattern-image button is detached like the others, even though the fragment never
        // held a reference to it.
        viewButtonCollagePatternImage.setOnClickListener(null);
        viewButtonCollagePatternImage = null;
    }
}
