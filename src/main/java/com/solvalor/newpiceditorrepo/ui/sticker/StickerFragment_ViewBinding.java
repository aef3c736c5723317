/*
 * Looks up every view the sticker fragment uses in its inflated layout, casts each one to the type
 * of the matching fragment field and stores it there. Eleven of those views also get a click
 * listener that forwards to the fragment's single onViewClicked method. The constructor must be
 * given the root of the already inflated layout, because every lookup is required and fails at
 * once if an id is absent. After unbind, all bound fragment fields are null, so fragment code must
 * not read them until a new binding is made.
 */
package com.solvalor.newpiceditorrepo.ui.sticker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvalor.newpiceditorrepo.ui.viewCustom.CircleSizePaint;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the sticker screen's views by id and routes its buttons to onViewClicked. unbind undoes this
 * and may run only once.
 */
public class StickerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. unbind sets it to null, and that null is how a second unbind
     * call is detected.
     */
    public StickerFragment target;

    /**
     * The eleven clickable views are kept here as well as in the fragment. This lets unbind still
     * reach them to remove their listeners after it has cleared the fragment's fields.
     */
    public View buttonCancelView;
    public View buttonDoneView;
    public View buttonUndoView;
    public View buttonRedoView;
    public View buttonRotateRightView;
    public View buttonRotateLeftView;
    public View buttonVerticalView;
    public View buttonHorizontalView;
    /**
     * Holds the row layout, not the image inside it, so a tap anywhere on the row reaches the
     * handler.
     */
    public View imvEraserllView;
    public View imvReDrawllView;
    public View btnZoomView;

    /**
     * source is the root of the inflated layout. Utils.findRequiredView throws
     * IllegalStateException when an id is not found, and Utils.castView throws when the view is
     * not of the requested class. The quoted description string is used only to build those error
     * messages, so the layout and the fragment's field types must agree.
     */
    public StickerFragment_ViewBinding(final StickerFragment target, View source) {
        this.target = target;

        // These lookups are independent of each other, so their order does not matter. Adding a
        // field means adding one line here and one matching null assignment in unbind.
        target.textZoom = Utils.castView(Utils.findRequiredView(source, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
        target.txtEraser = Utils.castView(Utils.findRequiredView(source, R.id.txtEraser, "field 'txtEraser'"), R.id.txtEraser, "field 'txtEraser'", TextView.class);
        target.imvZoom = Utils.castView(Utils.findRequiredView(source, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
        target.textReDraw = Utils.castView(Utils.findRequiredView(source, R.id.textReDraw, "field 'textReDraw'"), R.id.textReDraw, "field 'textReDraw'", TextView.class);
        target.imvReDraw = Utils.castView(Utils.findRequiredView(source, R.id.imvReDraw, "field 'imvReDraw'"), R.id.imvReDraw, "field 'imvReDraw'", ImageView.class);
        target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        // The cast accepts the layout element only if it is an AppCompatSeekBar or a subclass of
        // it.
        target.skbStickerOpacity = Utils.castView(Utils.findRequiredView(source, R.id.skbStickerOpacity, "field 'skbStickerOpacity'"), R.id.skbStickerOpacity, "field 'skbStickerOpacity'", AppCompatSeekBar.class);
        // The field name sbBlur differs from its id sbBlurSticker. Renaming either one means
        // changing only its own part of this line.
        target.sbBlur = Utils.castView(Utils.findRequiredView(source, R.id.sbBlurSticker, "field 'sbBlur'"), R.id.sbBlurSticker, "field 'sbBlur'", AppCompatSeekBar.class);
        // The cast requires the layout element to be this custom view class or a subclass of it. A
        // plain View in the XML would fail here.
        target.circleSizePaint = Utils.castView(Utils.findRequiredView(source, R.id.circleSizePaint, "field 'circleSizePaint'"), R.id.circleSizePaint, "field 'circleSizePaint'", CircleSizePaint.class);
        target.btnBackColor = Utils.castView(Utils.findRequiredView(source, R.id.btnBackColor, "field 'btnBackColor'"), R.id.btnBackColor, "field 'btnBackColor'", ImageButton.class);
        target.btnPicker = Utils.castView(Utils.findRequiredView(source, R.id.btnPicker, "field 'btnPicker'"), R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
        target.applyHeader = Utils.castView(Utils.findRequiredView(source, R.id.applyHeader, "field 'applyHeader'"), R.id.applyHeader, "field 'applyHeader'", LinearLayout.class);
        target.rcyTopicSticker = Utils.castView(Utils.findRequiredView(source, R.id.rcyTopicSticker, "field 'rcyTopicSticker'"), R.id.rcyTopicSticker, "field 'rcyTopicSticker'", RecyclerView.class);
        target.layoutBottomSticker = Utils.castView(Utils.findRequiredView(source, R.id.layoutBottomSticker, "field 'layoutBottomSticker'"), R.id.layoutBottomSticker, "field 'layoutBottomSticker'", FrameLayout.class);
        target.btnShopSticker = Utils.castView(Utils.findRequiredView(source, R.id.btnShopSticker, "field 'btnShopSticker'"), R.id.btnShopSticker, "field 'btnShopSticker'", ImageButton.class);
        target.llOptionMenu = Utils.castView(Utils.findRequiredView(source, R.id.llOptionMenu, "field 'llOptionMenu'"), R.id.llOptionMenu, "field 'llOptionMenu'", ConstraintLayout.class);
        target.llOptionSkew = Utils.castView(Utils.findRequiredView(source, R.id.llOptionSkew, "field 'llOptionSkew'"), R.id.llOptionSkew, "field 'llOptionSkew'", ConstraintLayout.class);
        target.resetSkew = Utils.castView(Utils.findRequiredView(source, R.id.resetSkew, "field 'resetSkew'"), R.id.resetSkew, "field 'resetSkew'", ConstraintLayout.class);
        // A clickable view is looked up once, and that same View object is used for the typed
        // field, for the field kept here and for the listener. The description names both the
        // field and the method, so a failure message points at both.
        View buttonCancelView = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(buttonCancelView, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        this.buttonCancelView = buttonCancelView;
        // The fragment gets the clicked view itself, so onViewClicked must tell the eleven sources
        // apart by the view or its id. The debouncing base class drops a tap that arrives before
        // the re-enable step posted by an earlier tap has run, so a quick double tap gives one
        // call.
        buttonCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View buttonDoneView = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(buttonDoneView, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        this.buttonDoneView = buttonDoneView;
        buttonDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Undo and redo take the same route as cancel and done: each one calls onViewClicked, with
        // nothing specific to undo or redo bound here.
        View buttonUndoView = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
        target.buttonUndo = Utils.castView(buttonUndoView, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
        this.buttonUndoView = buttonUndoView;
        buttonUndoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View buttonRedoView = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
        target.buttonRedo = Utils.castView(buttonRedoView, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
        this.buttonRedoView = buttonRedoView;
        buttonRedoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings resume here. They have no listener, so unbind only nulls them.
        target.llOptionBlur = Utils.castView(Utils.findRequiredView(source, R.id.llOptionBlur, "field 'llOptionBlur'"), R.id.llOptionBlur, "field 'llOptionBlur'", ConstraintLayout.class);
        target.llOptionTransparent = Utils.castView(Utils.findRequiredView(source, R.id.llOptionTransparent, "field 'llOptionTransparent'"), R.id.llOptionTransparent, "field 'llOptionTransparent'", ConstraintLayout.class);
        target.llOptionRotate = Utils.castView(Utils.findRequiredView(source, R.id.llOptionRotate, "field 'llOptionRotate'"), R.id.llOptionRotate, "field 'llOptionRotate'", ConstraintLayout.class);
        target.llOptionColor = Utils.castView(Utils.findRequiredView(source, R.id.llOptionColor, "field 'llOptionColor'"), R.id.llOptionColor, "field 'llOptionColor'", ConstraintLayout.class);
        target.doneSkew = Utils.castView(Utils.findRequiredView(source, R.id.doneSkew, "field 'doneSkew'"), R.id.doneSkew, "field 'doneSkew'", ImageButton.class);
        target.doneEraser = Utils.castView(Utils.findRequiredView(source, R.id.doneEraser, "field 'doneEraser'"), R.id.doneEraser, "field 'doneEraser'", ImageButton.class);
        target.doneTransparent = Utils.castView(Utils.findRequiredView(source, R.id.doneTransparent, "field 'doneTransparent'"), R.id.doneTransparent, "field 'doneTransparent'", ImageButton.class);
        target.doneBlur = Utils.castView(Utils.findRequiredView(source, R.id.doneBlur, "field 'doneBlur'"), R.id.doneBlur, "field 'doneBlur'", ImageButton.class);
        target.doneRotate = Utils.castView(Utils.findRequiredView(source, R.id.doneRotate, "field 'doneRotate'"), R.id.doneRotate, "field 'doneRotate'", ImageButton.class);
        target.rcyDetails = Utils.castView(Utils.findRequiredView(source, R.id.rcyDetails, "field 'rcyDetails'"), R.id.rcyDetails, "field 'rcyDetails'", RecyclerView.class);
        // The cast requires a RelativeLayout or a subclass of it in the layout.
        target.mainEditorView = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
        // The rotate and flip buttons that follow each get their own debounced listener. All of
        // them still end in the same fragment method.
        View buttonRotateRightView = Utils.findRequiredView(source, R.id.buttonRotateRight, "field 'buttonRotateRight' and method 'onViewClicked'");
        target.buttonRotateRight = Utils.castView(buttonRotateRightView, R.id.buttonRotateRight, "field 'buttonRotateRight'", ImageButton.class);
        this.buttonRotateRightView = buttonRotateRightView;
        buttonRotateRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View buttonRotateLeftView = Utils.findRequiredView(source, R.id.buttonRotateLeft, "field 'buttonRotateLeft' and method 'onViewClicked'");
        target.buttonRotateLeft = Utils.castView(buttonRotateLeftView, R.id.buttonRotateLeft, "field 'buttonRotateLeft'", ImageButton.class);
        this.buttonRotateLeftView = buttonRotateLeftView;
        buttonRotateLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View buttonVerticalView = Utils.findRequiredView(source, R.id.buttonVertical, "field 'buttonVertical' and method 'onViewClicked'");
        target.buttonVertical = Utils.castView(buttonVerticalView, R.id.buttonVertical, "field 'buttonVertical'", ImageButton.class);
        this.buttonVerticalView = buttonVerticalView;
        buttonVerticalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View buttonHorizontalView = Utils.findRequiredView(source, R.id.buttonHorizontal, "field 'buttonHorizontal' and method 'onViewClicked'");
        target.buttonHorizontal = Utils.castView(buttonHorizontalView, R.id.buttonHorizontal, "field 'buttonHorizontal'", ImageButton.class);
        this.buttonHorizontalView = buttonHorizontalView;
        buttonHorizontalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStickerGroup = Utils.castView(Utils.findRequiredView(source, R.id.llStickerGroup, "field 'llStickerGroup'"), R.id.llStickerGroup, "field 'llStickerGroup'", ConstraintLayout.class);
        target.reColor = Utils.castView(Utils.findRequiredView(source, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
        // The field keeps the id's underscore spelling exactly. Renaming the id means renaming the
        // field, or changing both strings here.
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
        // This clickable target is cast to LinearLayout, not to an image type. The whole row
        // therefore receives the tap.
        View imvEraserllView = Utils.findRequiredView(source, R.id.imvEraserll, "field 'imvEraserll' and method 'onViewClicked'");
        target.imvEraserll = Utils.castView(imvEraserllView, R.id.imvEraserll, "field 'imvEraserll'", LinearLayout.class);
        this.imvEraserllView = imvEraserllView;
        imvEraserllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View imvReDrawllView = Utils.findRequiredView(source, R.id.imvReDrawll, "field 'imvReDrawll' and method 'onViewClicked'");
        target.imvReDrawll = Utils.castView(imvReDrawllView, R.id.imvReDrawll, "field 'imvReDrawll'", LinearLayout.class);
        this.imvReDrawllView = imvReDrawllView;
        imvReDrawllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnZoomView = Utils.findRequiredView(source, R.id.btnZoom, "field 'btnZoom' and method 'onViewClicked'");
        // Although btnZoom is named like a button, it is cast to LinearLayout. The layout must
        // declare a LinearLayout or a subclass of it, or castView throws.
        target.btnZoom = Utils.castView(btnZoomView, R.id.btnZoom, "field 'btnZoom'", LinearLayout.class);
        this.btnZoomView = btnZoomView;
        btnZoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTransparent = Utils.castView(Utils.findRequiredView(source, R.id.llTransparent, "field 'llTransparent'"), R.id.llTransparent, "field 'llTransparent'", ConstraintLayout.class);
        target.llEraser = Utils.castView(Utils.findRequiredView(source, R.id.llEraser, "field 'llEraser'"), R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
        target.llSkew = Utils.castView(Utils.findRequiredView(source, R.id.llSkew, "field 'llSkew'"), R.id.llSkew, "field 'llSkew'", ConstraintLayout.class);
        target.llBlur = Utils.castView(Utils.findRequiredView(source, R.id.llBlur, "field 'llBlur'"), R.id.llBlur, "field 'llBlur'", ConstraintLayout.class);
        target.llAdjust = Utils.castView(Utils.findRequiredView(source, R.id.llAdjust, "field 'llAdjust'"), R.id.llAdjust, "field 'llAdjust'", ConstraintLayout.class);
        target.llEffect = Utils.castView(Utils.findRequiredView(source, R.id.llEffect, "field 'llEffect'"), R.id.llEffect, "field 'llEffect'", ConstraintLayout.class);
        target.llRotate = Utils.castView(Utils.findRequiredView(source, R.id.llRotate, "field 'llRotate'"), R.id.llRotate, "field 'llRotate'", ConstraintLayout.class);
        target.llColor = Utils.castView(Utils.findRequiredView(source, R.id.llColor, "field 'llColor'"), R.id.llColor, "field 'llColor'", ConstraintLayout.class);
        // llShop is cast to RelativeLayout, unlike the ConstraintLayout casts around it. Changing
        // its element type in the layout means changing the class here.
        target.llShop = Utils.castView(Utils.findRequiredView(source, R.id.llShop, "field 'llShop'"), R.id.llShop, "field 'llShop'", RelativeLayout.class);
        // llOptionEraser is cast to LinearLayout, unlike the other option panels, which are
        // ConstraintLayout.
        target.llOptionEraser = Utils.castView(Utils.findRequiredView(source, R.id.llOptionEraser, "field 'llOptionEraser'"), R.id.llOptionEraser, "field 'llOptionEraser'", LinearLayout.class);
        target.flEraserSticker = Utils.castView(Utils.findRequiredView(source, R.id.flEraserSticker, "field 'flEraserSticker'"), R.id.flEraserSticker, "field 'flEraserSticker'", FrameLayout.class);
        // The cast is to the framework SeekBar. An AppCompatSeekBar in the layout also passes,
        // because it is a subclass.
        target.seekBarSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
        target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
    }

    /**
     * Undoes the constructor in two passes. It first nulls every fragment field it set, then
     * removes and forgets the eleven click listeners.
     */
    @Override
    public void unbind() {
        // A local copy is taken before the field is cleared, so the rest of the method can still
        // reach the fragment.
        StickerFragment target = this.target;
        // On a second call the field is already null, so the call fails here and nothing is
        // touched twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first marks this binding as used before any other step runs.
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree. From here on,
        // reading any of these fields in the fragment yields null.
        target.textZoom = null;
        target.txtEraser = null;
        target.imvZoom = null;
        target.textReDraw = null;
        target.imvReDraw = null;
        target.imvEraser = null;
        target.skbStickerOpacity = null;
        target.sbBlur = null;
        target.circleSizePaint = null;
        target.btnBackColor = null;
        target.btnPicker = null;
        target.applyHeader = null;
        target.rcyTopicSticker = null;
        target.layoutBottomSticker = null;
        target.btnShopSticker = null;
        target.llOptionMenu = null;
        target.llOptionSkew = null;
        target.resetSkew = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.buttonUndo = null;
        target.buttonRedo = null;
        target.llOptionBlur = null;
        target.llOptionTransparent = null;
        target.llOptionRotate = null;
        target.llOptionColor = null;
        target.doneSkew = null;
        target.doneEraser = null;
        target.doneTransparent = null;
        target.doneBlur = null;
        target.doneRotate = null;
        target.rcyDetails = null;
        target.mainEditorView = null;
        target.buttonRotateRight = null;
        target.buttonRotateLeft = null;
        target.buttonVertical = null;
        target.buttonHorizontal = null;
        target.llStickerGroup = null;
        target.reColor = null;
        target.fml_edit_sponsored = null;
        target.imvEraserll = null;
        target.imvReDrawll = null;
        target.btnZoom = null;
        target.llTransparent = null;
        target.llEraser = null;
        target.llSkew = null;
        target.llBlur = null;
        target.llAdjust = null;
        target.llEffect = null;
        target.llRotate = null;
        target.llColor = null;
        target.llShop = null;
        target.llOptionEraser = null;
        target.flEraserSticker = null;
        target.seekBarSize = null;
        target.seekBarHardness = null;

        // Each anonymous listener captures the fragment. Removing the listeners breaks the link
        // from the views back to the fragment. These view fields are always set by the
        // constructor, and the check on target above stops them from being read after they are
        // cleared.
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
        buttonUndoView.setOnClickListener(null);
        buttonUndoView = null;
        buttonRedoView.setOnClickListener(null);
        buttonRedoView = null;
        buttonRotateRightView.setOnClickListener(null);
        buttonRotateRightView = null;
        buttonRotateLeftView.setOnClickListener(null);
        buttonRotateLeftView = null;
        buttonVerticalView.setOnClickListener(null);
        buttonVerticalView = null;
        buttonHorizontalView.setOnClickListener(null);
        buttonHorizontalView = null;
        imvEraserllView.setOnClickListener(null);
        imvEraserllView = null;
        imvReDrawllView.setOnClickListener(null);
        imvReDrawllView = null;
        btnZoomView.setOnClickListener(null);
        btnZoomView = null;
    }
}
