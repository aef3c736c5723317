/*
 * Wires a TextFragment to its inflated layout in one pass. The constructor looks up each required
 * view by id and casts it into the matching field of target. Seven of those views get a click
 * listener that forwards the tapped view to target.onViewClicked, so that method must tell the
 * buttons apart by the view it receives. The binding keeps the target and the seven clickable
 * views so that unbind can later null the fields and detach the listeners. A second unbind call
 * throws.
 */
package com.solvalor.newpiceditorrepo.ui.text;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the text screen's views by id and routes its buttons to onViewClicked. unbind undoes this
 * and may run only once.
 */
public class TextFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that it already
     * ran.
     */
    public TextFragment target;

    /**
     * These seven views are kept only so unbind can remove their listeners; btnEraserView is the
     * one clickable view with no matching field on target.
     */
    public View buttonDoneView;
    public View buttonCancelView;
    public View btnExtendsView;
    public View btnDuplicateView;
    public View btnMoveUpView;
    public View btnMoveDownView;
    public View btnEraserView;

    /**
     * If an id is missing from source, or a view is not of the requested class, Utils throws an
     * IllegalStateException naming the field from the description string, so the layout and the
     * field types must agree. target is final because every anonymous listener below captures it.
     */
    public TextFragment_ViewBinding(final TextFragment target, View source) {
        this.target = target;

        // The view is looked up first and cast second, because the uncast view is the one that
        // gets the listener and is stored for unbind.
        View buttonDoneView = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(buttonDoneView, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        this.buttonDoneView = buttonDoneView;
        // DebouncingOnClickListener passes a click on to doClick only while no other debounced
        // click is waiting for the main thread to re-enable clicks. A double tap, or two of these
        // buttons pressed together, therefore produces one onViewClicked call.
        buttonDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View buttonCancelView = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(buttonCancelView, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        this.buttonCancelView = buttonCancelView;
        buttonCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnNewText is bound as a field only; this binding attaches no listener to it.
        target.btnNewText = Utils.castView(Utils.findRequiredView(source, R.id.btnNewText, "field 'btnNewText'"), R.id.btnNewText, "field 'btnNewText'", ImageButton.class);
        View btnExtendsView = Utils.findRequiredView(source, R.id.btnExtends, "field 'btnExtends' and method 'onViewClicked'");
        target.btnExtends = Utils.castView(btnExtendsView, R.id.btnExtends, "field 'btnExtends'", ImageButton.class);
        this.btnExtendsView = btnExtendsView;
        btnExtendsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textMenu = Utils.castView(Utils.findRequiredView(source, R.id.textMenu, "field 'textMenu'"), R.id.textMenu, "field 'textMenu'", LinearLayout.class);
        target.textSupportContainer = Utils.castView(Utils.findRequiredView(source, R.id.textSupportContainer, "field 'textSupportContainer'"), R.id.textSupportContainer, "field 'textSupportContainer'", RelativeLayout.class);
        target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.header_view, "field 'headerView'"), R.id.header_view, "field 'headerView'", LinearLayout.class);
        View btnDuplicateView = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
        target.btnDuplicate = Utils.castView(btnDuplicateView, R.id.btnDuplicate, "field 'btnDuplicate'", Button.class);
        this.btnDuplicateView = btnDuplicateView;
        btnDuplicateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnMoveUpView = Utils.findRequiredView(source, R.id.btnMoveUp, "field 'btnMoveUp' and method 'onViewClicked'");
        target.btnMoveUp = Utils.castView(btnMoveUpView, R.id.btnMoveUp, "field 'btnMoveUp'", Button.class);
        this.btnMoveUpView = btnMoveUpView;
        btnMoveUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnMoveDownView = Utils.findRequiredView(source, R.id.btnMoveDown, "field 'btnMoveDown' and method 'onViewClicked'");
        target.btnMoveDown = Utils.castView(btnMoveDownView, R.id.btnMoveDown, "field 'btnMoveDown'", Button.class);
        this.btnMoveDownView = btnMoveDownView;
        btnMoveDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mainEditorView = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
        target.mask = Utils.castView(Utils.findRequiredView(source, R.id.mask, "field 'mask'"), R.id.mask, "field 'mask'", View.class);
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
        target.layoutHeaderSupport = Utils.castView(Utils.findRequiredView(source, R.id.layout_support_header, "field 'layoutHeaderSupport'"), R.id.layout_support_header, "field 'layoutHeaderSupport'", LinearLayout.class);
        target.llMenuBottom = Utils.castView(Utils.findRequiredView(source, R.id.layoutMenuBottom, "field 'llMenuBottom'"), R.id.layoutMenuBottom, "field 'llMenuBottom'", HorizontalScrollView.class);
        // Bound for clicks only: target has no field for this view, so unbind only removes its
        // listener and clears the stored reference.
        View btnEraserView = Utils.findRequiredView(source, R.id.btnEraser, "method 'onViewClicked'");
        this.btnEraserView = btnEraserView;
        btnEraserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before anything is cleared. A second
        // call therefore throws at once, while the first call still has the fragment to clear.
        TextFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor filled, so the fragment holds no views from this
        // layout afterwards.
        target.buttonDone = null;
        target.buttonCancel = null;
        target.btnNewText = null;
        target.btnExtends = null;
        target.textMenu = null;
        target.textSupportContainer = null;
        target.headerView = null;
        target.btnDuplicate = null;
        target.btnMoveUp = null;
        target.btnMoveDown = null;
        target.mainEditorView = null;
        target.mask = null;
        target.fml_edit_sponsored = null;
        target.layoutHeaderSupport = null;
        target.llMenuBottom = null;

        // Removing each listener drops that anonymous class's reference to the fragment, and then
        // the stored view reference is cleared too. All seven fields are non-null here because the
        // constructor either sets every one of them or throws.
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        btnExtendsView.setOnClickListener(null);
        btnExtendsView = null;
        btnDuplicateView.setOnClickListener(null);
        btnDuplicateView = null;
        btnMoveUpView.setOnClickListener(null);
        btnMoveUpView = null;
        btnMoveDownView.setOnClickListener(null);
        btnMoveDownView = null;
        btnEraserView.setOnClickListener(null);
        btnEraserView = null;
    }
}
