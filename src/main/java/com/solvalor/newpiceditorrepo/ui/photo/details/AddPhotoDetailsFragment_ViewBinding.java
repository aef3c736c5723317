/*
 * Connects the views of the photo-details editor layout to fields of an AddPhotoDetailsFragment
 * and sends taps on its controls to that fragment's single onViewClicked handler. The constructor
 * looks up each view by resource id under the given source view, casts it to the type the fragment
 * field expects, and stores it. For each clickable view it also keeps the view in a field of this
 * object and attaches a debounced listener. unbind reverses this: it nulls the fragment's fields,
 * then removes every listener through the kept views and drops them. The constructor runs once
 * before unbind, and unbind may run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.solvalor.newpiceditorrepo.ui.photo.details;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import com.solvalor.newpiceditorrepo.ui.viewCustom.TextStickerFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind when the
 * fragment's view hierarchy goes away; after that the fragment's view fields are null and must not
 * be dereferenced.
 */
public class AddPhotoDetailsFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are filled; the constructor sets it and unbind resets it to null,
     * which unbind then reads as the sign that bindings were already cleared.
     */
    public AddPhotoDetailsFragment target;

    /**
     * Each View field of this kind keeps a clicked view apart from the fragment field, because
     * unbind nulls the fragment fields first and still needs these references afterwards to remove
     * the listeners.
     */
    public View cancelButtonView;

    public View undoButtonView;

    public View redoButtonView;

    public View demoButtonView;

    public View doneButtonView;

    public View addButtonView;

    public View moveUpButtonView;

    public View moveDownButtonView;

    public View duplicateButtonView;

    public View addDetailsButtonView;

    public View replaceButtonView;

    public View opacityButtonView;

    public View zalvoTorButtonView;

    public View adjustButtonView;

    public View effectButtonView;

    public View rotateButtonView;

    public View borderButtonView;

    public View closeButtonView;

    public View stickerButtonView;

    public View textButtonView;

    public View addPhotoButtonView;

    public View calloutButtonView;

    /**
     * source is the root that is searched. Every lookup is required, so a layout missing any of
     * these ids, or holding a view of another type at one of them, makes the constructor throw an
     * IllegalStateException whose message quotes the description string passed with that id. Views
     * bound before the failing lookup stay assigned to the fragment and keep their listeners.
     */
    public AddPhotoDetailsFragment_ViewBinding(final AddPhotoDetailsFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for every lookup; after each step the view lives on only
        // in the fragment field and, for clickable views, in the matching field of this object.
        View view;
        // The description names both the field and the handler, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        // castView checks the found view against ImageButton and throws with the field description
        // if the layout declares an incompatible type.
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        cancelButtonView = view;
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, then
        // clears the flag and posts a re-enable on the view, so a second tap on this or any other
        // bound control before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor parameter captured by the anonymous class rather than
                // this.target, so the listener keeps the fragment reachable until unbind removes
                // it. Every clickable view below calls this same method, which receives the
                // clicked view and can tell the controls apart only through it, for example by its
                // id.
                target.onViewClicked(v);
            }
        });
        // Undo, redo, demo, done and add repeat the cancel pattern: required lookup, ImageButton
        // cast, kept view and a debounced call to onViewClicked.
        view = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
        target.buttonUndo = Utils.castView(view, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
        undoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
        target.buttonRedo = Utils.castView(view, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
        redoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDemo, "field 'buttonDemo' and method 'onViewClicked'");
        target.buttonDemo = Utils.castView(view, R.id.buttonDemo, "field 'buttonDemo'", ImageButton.class);
        demoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        doneButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'buttonAdd' and method 'onViewClicked'");
        target.buttonAdd = Utils.castView(view, R.id.buttonAdd, "field 'buttonAdd'", ImageButton.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound without a listener, like this header, get no field in this object, since
        // unbind has listeners to remove only from clickable views.
        view = Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'");
        target.applyHeader = Utils.castView(view, R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
        // The move, duplicate and most later controls are cast to Button rather than ImageButton,
        // matching their fragment fields; ImageButton does not extend Button, so a layout using
        // one at these ids would fail the cast.
        view = Utils.findRequiredView(source, R.id.btnMoveUp, "field 'btnMoveUp' and method 'onViewClicked'");
        target.btnMoveUp = Utils.castView(view, R.id.btnMoveUp, "field 'btnMoveUp'", Button.class);
        moveUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMoveDown, "field 'btnMoveDown' and method 'onViewClicked'");
        target.btnMoveDown = Utils.castView(view, R.id.btnMoveDown, "field 'btnMoveDown'", Button.class);
        moveDownButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
        target.btnDuplicate = Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", Button.class);
        duplicateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The support header, opacity label, seek bar, count text and footer are bound only as
        // fields for the fragment to read and update.
        view = Utils.findRequiredView(source, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'");
        target.layoutHeaderSupport = Utils.castView(view, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvOpacity, "field 'tvOpacity'");
        target.tvOpacity = Utils.castView(view, R.id.tvOpacity, "field 'tvOpacity'", TextView.class);
        // No change listener is attached to the seek bar here, so progress changes reach the
        // fragment only through a listener it sets up itself, and keeping tvOpacityCount in step
        // with the bar is left to that code.
        view = Utils.findRequiredView(source, R.id.skbOpacity, "field 'skbOpacity'");
        target.skbOpacity = Utils.castView(view, R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'");
        target.tvOpacityCount = Utils.castView(view, R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'");
        target.supportFooter = Utils.castView(view, R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAddDetails, "field 'btnAddDetails' and method 'onViewClicked'");
        // The add-details control is a RelativeLayout, not a button; setting a click listener on a
        // View makes it clickable, so taps anywhere on the layout reach onViewClicked like the
        // buttons do.
        target.btnAddDetails = Utils.castView(view, R.id.btnAddDetails, "field 'btnAddDetails'", RelativeLayout.class);
        addDetailsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReplace, "field 'btnReplace' and method 'onViewClicked'");
        target.btnReplace = Utils.castView(view, R.id.btnReplace, "field 'btnReplace'", Button.class);
        replaceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOpacity, "field 'btnOpacity' and method 'onViewClicked'");
        target.btnOpacity = Utils.castView(view, R.id.btnOpacity, "field 'btnOpacity'", Button.class);
        opacityButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewOpacity is a LinearLayout container bound without a listener, unlike the opacity
        // button bound just above it.
        view = Utils.findRequiredView(source, R.id.viewOpacity, "field 'viewOpacity'");
        target.viewOpacity = Utils.castView(view, R.id.viewOpacity, "field 'viewOpacity'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnZalvoTor, "field 'btnZalvoTor' and method 'onViewClicked'");
        target.btnZalvoTor = Utils.castView(view, R.id.btnZalvoTor, "field 'btnZalvoTor'", Button.class);
        zalvoTorButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdjust, "field 'btnAdjust' and method 'onViewClicked'");
        target.btnAdjust = Utils.castView(view, R.id.btnAdjust, "field 'btnAdjust'", Button.class);
        adjustButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEffect, "field 'btnEffect' and method 'onViewClicked'");
        target.btnEffect = Utils.castView(view, R.id.btnEffect, "field 'btnEffect'", Button.class);
        effectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRotate, "field 'btnRotate' and method 'onViewClicked'");
        target.btnRotate = Utils.castView(view, R.id.btnRotate, "field 'btnRotate'", Button.class);
        rotateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBorder, "field 'btnBorder' and method 'onViewClicked'");
        target.btnBorder = Utils.castView(view, R.id.btnBorder, "field 'btnBorder'", Button.class);
        borderButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        // btnClose is also cast to RelativeLayout, so, as with btnAddDetails, the whole layout
        // acts as the tap target.
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSticker, "field 'btnSticker' and method 'onViewClicked'");
        target.btnSticker = Utils.castView(view, R.id.btnSticker, "field 'btnSticker'", Button.class);
        stickerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
        target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", Button.class);
        textButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddPhoto, "field 'btnAddPhoto' and method 'onViewClicked'");
        target.btnAddPhoto = Utils.castView(view, R.id.btnAddPhoto, "field 'btnAddPhoto'", Button.class);
        addPhotoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCallout, "field 'btnCallout' and method 'onViewClicked'");
        target.btnCallout = Utils.castView(view, R.id.btnCallout, "field 'btnCallout'", Button.class);
        calloutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups bind containers only and attach no listeners, so this object keeps
        // no view fields for them.
        view = Utils.findRequiredView(source, R.id.layoutAddMenu, "field 'layoutAddMenu'");
        target.layoutAddMenu = Utils.castView(view, R.id.layoutAddMenu, "field 'layoutAddMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", RelativeLayout.class);
        // hideView is a plain View in the fragment, so the found view is assigned directly with no
        // cast check.
        target.hideView = Utils.findRequiredView(source, R.id.hideView, "field 'hideView'");
        view = Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'");
        target.mainEditorView = Utils.castView(view, R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
        // The field name differs from the resource id sticker_view_container; the description uses
        // the field name, so an error here mentions textAndStickerViewContainer. The cast requires
        // the layout to declare TextStickerFrameLayout, or a subclass, at this id.
        view = Utils.findRequiredView(source, R.id.sticker_view_container, "field 'textAndStickerViewContainer'");
        target.textAndStickerViewContainer = Utils.castView(view, R.id.sticker_view_container, "field 'textAndStickerViewContainer'", TextStickerFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'");
        target.fml_edit_sponsored = Utils.castView(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    /**
     * Drops the fragment's references to the view tree and the tree's references back to the
     * fragment, so neither keeps the other reachable through this binding.
     */
    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still null the fragment's fields.
        AddPhotoDetailsFragment target = this.target;
        // A second call finds target already null and throws instead of repeating the work, so
        // each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, fragment code that runs later and dereferences one of these
        // fields gets a NullPointerException, so such code has to check for null first.
        target.buttonCancel = null;
        target.buttonUndo = null;
        target.buttonRedo = null;
        target.buttonDemo = null;
        target.buttonDone = null;
        target.buttonAdd = null;
        target.applyHeader = null;
        target.btnMoveUp = null;
        target.btnMoveDown = null;
        target.btnDuplicate = null;
        target.layoutHeaderSupport = null;
        target.tvOpacity = null;
        target.skbOpacity = null;
        target.tvOpacityCount = null;
        target.supportFooter = null;
        target.btnAddDetails = null;
        target.btnReplace = null;
        target.btnOpacity = null;
        target.viewOpacity = null;
        target.btnZalvoTor = null;
        target.btnAdjust = null;
        target.btnEffect = null;
        target.btnRotate = null;
        target.btnBorder = null;
        target.btnClose = null;
        target.btnSticker = null;
        target.btnText = null;
        target.btnAddPhoto = null;
        target.btnCallout = null;
        target.layoutAddMenu = null;
        target.menu = null;
        target.hideView = null;
        target.mainEditorView = null;
        target.textAndStickerViewContainer = null;
        target.fml_edit_sponsored = null;

        // The listener is removed from the view itself, through the field the constructor kept,
        // because the anonymous listener captured the fragment and would otherwise keep it
        // reachable from the view; each kept field is then set to null.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        undoButtonView.setOnClickListener(null);
        undoButtonView = null;
        redoButtonView.setOnClickListener(null);
        redoButtonView = null;
        demoButtonView.setOnClickListener(null);
        demoButtonView = null;
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        moveUpButtonView.setOnClickListener(null);
        moveUpButtonView = null;
        moveDownButtonView.setOnClickListener(null);
        moveDownButtonView = null;
        duplicateButtonView.setOnClickListener(null);
        duplicateButtonView = null;
        addDetailsButtonView.setOnClickListener(null);
        addDetailsButtonView = null;
        replaceButtonView.setOnClickListener(null);
        replaceButtonView = null;
        opacityButtonView.setOnClickListener(null);
        opacityButtonView = null;
        zalvoTorButtonView.setOnClickListener(null);
        zalvoTorButtonView = null;
        adjustButtonView.setOnClickListener(null);
        adjustButtonView = null;
        effectButtonView.setOnClickListener(null);
        effectButtonView = null;
        rotateButtonView.setOnClickListener(null);
        rotateButtonView = null;
        borderButtonView.setOnClickListener(null);
        borderButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        stickerButtonView.setOnClickListener(null);
        stickerButtonView = null;
        textButtonView.setOnClickListener(null);
        textButtonView = null;
        addPhotoButtonView.setOnClickListener(null);
        addPhotoButtonView = null;
        // Last of the 22 kept views; once this runs the binding holds no view or fragment
        // references and cannot be used again.
        calloutButtonView.setOnClickListener(null);
        calloutButtonView = null;
    }
}
