/*
 * Connects the enhance layout's views to the public fields of an EnhanceFragment and routes clicks
 * on six buttons to its onViewClicked. The constructor looks up each view by id in the given root,
 * casts it to the field's type and stores it on the fragment. The six clickable views are also
 * kept in fields here so that unbind can detach their listeners later. unbind nulls every fragment
 * field and listener and clears target, so it can run only once per binding.
 */
package com.solvalor.newpiceditorrepo.ui.enhance;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnhanceFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind, and its null value marks the binding as
     * cleared.
     */
    public EnhanceFragment target;

    /**
     * These view fields exist only so unbind can remove the click listeners. The fragment reaches
     * the same views through its own typed fields.
     */
    public View viewButtonCancel;

    public View viewBtnUndo;

    public View viewBtnRedo;

    public View viewButtonDone;

    public View viewBtnEnhance;

    public View viewBtnSaturation;

    public EnhanceFragment_ViewBinding(final EnhanceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source layout, and castView throws
        // if the view is not the expected type. A mismatched layout therefore fails at bind time,
        // not at first use.
        target.rootView = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
        // The description names both the field and the method, so any exception message points at
        // everything that needed this view.
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = (ImageButton) Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        viewButtonCancel = view;
        // The debouncing listener ignores repeated clicks in quick succession. It forwards the
        // clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Undo and redo get the same handler as the other buttons. The action is chosen only by
        // the view id inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        target.btnUndo = (ImageButton) Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        viewBtnUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        target.btnRedo = (ImageButton) Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        viewBtnRedo = view;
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
        // Views with no click handler are only found, cast and assigned, so no reference to them
        // is kept in this class.
        target.applyHeader = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'"), R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
        target.supportFooter = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnEnhance, "field 'btnEnhance' and method 'onViewClicked'");
        target.btnEnhance = (Button) Utils.castView(view, R.id.btnEnhance, "field 'btnEnhance'", Button.class);
        viewBtnEnhance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSaturation, "field 'btnSaturation' and method 'onViewClicked'");
        target.btnSaturation = (Button) Utils.castView(view, R.id.btnSaturation, "field 'btnSaturation'", Button.class);
        viewBtnSaturation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fmlEnhanceSponsored = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.fml_enhance_sponsored, "field 'fmlEnhanceSponsored'"), R.id.fml_enhance_sponsored, "field 'fmlEnhanceSponsored'", FrameLayout.class);
        target.menu = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", LinearLayout.class);
        target.preImage = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.previewImage, "field 'preImage'"), R.id.previewImage, "field 'preImage'", ImageView.class);
        target.sbEnhance = (SeekBar) Utils.castView(Utils.findRequiredView(source, R.id.sbEnhance, "field 'sbEnhance'"), R.id.sbEnhance, "field 'sbEnhance'", SeekBar.class);
        target.tvCount = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.coutEnhance, "field 'tvCount'"), R.id.coutEnhance, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        EnhanceFragment target = this.target;
        // A second call throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a repeat call is rejected even if a later
        // step in this call throws.
        this.target = null;

        target.rootView = null;
        target.buttonCancel = null;
        target.btnUndo = null;
        target.btnRedo = null;
        target.buttonDone = null;
        target.applyHeader = null;
        target.supportFooter = null;
        target.btnEnhance = null;
        target.btnSaturation = null;
        target.fmlEnhanceSponsored = null;
        target.menu = null;
        target.preImage = null;
        target.sbEnhance = null;
        target.tvCount = null;

        // Listeners are removed through the stored views, which remain reachable after the
        // fragment's fields were nulled above.
        viewButtonCancel.setOnClickListener(null);
        viewButtonCancel = null;
        viewBtnUndo.setOnClickListener(null);
        viewBtnUndo = null;
        viewBtnRedo.setOnClickListener(null);
        viewBtnRedo = null;
        viewButtonDone.setOnClickListener(null);
        viewButtonDone = null;
        viewBtnEnhance.setOnClickListener(null);
        viewBtnEnhance = null;
        viewBtnSaturation.setOnClickListener(null);
        viewBtnSaturation = null;
    }
}
