/*
 * Looks up each of FrameFragment's views in source by id and type-checks it into the matching
 * target field. It also attaches debounced click listeners to three buttons, which call back into
 * target. References to those three views are kept so that unbind can detach their listeners after
 * clearing every bound field. The constructor needs every id to be present, and unbind needs the
 * constructor to have completed.
 */
package com.solvalor.newpiceditorrepo.ui.frame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the frame screen's views by id and routes the chooser, OK and cancel buttons to their
 * methods. unbind undoes this and may run only once.
 */
public class FrameFragment_ViewBinding implements Unbinder {
    public FrameFragment target;

    /**
     * These three views are kept only so unbind can remove their listeners.
     */
    public View imbChooseFrameView;
    public View btnOkView;
    public View btnCancelView;

    public FrameFragment_ViewBinding(final FrameFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is missing, with the field and
        // method named in the message. castView throws the same exception when the view is of
        // another class.
        View btnCancelView = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(btnCancelView, R.id.btnCancel, "field 'btnCancel'", ImageButton.class);
        this.btnCancelView = btnCancelView;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread post. A quick second click on any debounced button
        // is therefore dropped.
        btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked.
                target.onViewClicked();
            }
        });
        View btnOkView = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onFrameOk'");
        target.mBtnOk = Utils.castView(btnOkView, R.id.btn_ok, "field 'mBtnOk'", ImageButton.class);
        this.btnOkView = btnOkView;
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrameOk();
            }
        });
        // Views without listeners are only assigned, but each one must still exist.
        target.mDivider = Utils.castView(Utils.findRequiredView(source, R.id.lin_divider, "field 'mDivider'"), R.id.lin_divider, "field 'mDivider'", LinearLayout.class);
        target.mHeader = Utils.castView(Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mHeader'"), R.id.layout_toolbar, "field 'mHeader'", ConstraintLayout.class);
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mViewImage = Utils.castView(Utils.findRequiredView(source, R.id.btn_image_original, "field 'mViewImage'"), R.id.btn_image_original, "field 'mViewImage'", ImageButton.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.transparentFrame = Utils.castView(Utils.findRequiredView(source, R.id.transparent_frame, "field 'transparentFrame'"), R.id.transparent_frame, "field 'transparentFrame'", View.class);
        target.rcyFrame = Utils.castView(Utils.findRequiredView(source, R.id.rcyFrame, "field 'rcyFrame'"), R.id.rcyFrame, "field 'rcyFrame'", RecyclerView.class);
        View imbChooseFrameView = Utils.findRequiredView(source, R.id.imbChooseFrame, "field 'imbChooseFrame' and method 'onFrameChooser'");
        target.imbChooseFrame = Utils.castView(imbChooseFrameView, R.id.imbChooseFrame, "field 'imbChooseFrame'", ImageButton.class);
        this.imbChooseFrameView = imbChooseFrameView;
        imbChooseFrameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrameChooser();
            }
        });
        target.llMore = Utils.castView(Utils.findRequiredView(source, R.id.llMore, "field 'llMore'"), R.id.llMore, "field 'llMore'", ConstraintLayout.class);
        target.frameCategory = Utils.castView(Utils.findRequiredView(source, R.id.frame_category, "field 'frameCategory'"), R.id.frame_category, "field 'frameCategory'", View.class);
        target.sbTransparent = Utils.castView(Utils.findRequiredView(source, R.id.sbTransparent, "field 'sbTransparent'"), R.id.sbTransparent, "field 'sbTransparent'", SeekBar.class);
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FrameFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each field so the fragment no longer holds its views.
        target.btnCancel = null;
        target.mBtnOk = null;
        target.mDivider = null;
        target.mHeader = null;
        target.mTitle = null;
        target.mViewImage = null;
        target.mViewPager = null;
        target.transparentFrame = null;
        target.rcyFrame = null;
        target.imbChooseFrame = null;
        target.llMore = null;
        target.frameCategory = null;
        target.sbTransparent = null;
        target.fml_edit_sponsored = null;

        // The listeners hold target, so removing them drops each view's path back to the fragment.
        this.imbChooseFrameView.setOnClickListener(null);
        this.imbChooseFrameView = null;
        this.btnOkView.setOnClickListener(null);
        this.btnOkView = null;
        this.btnCancelView.setOnClickListener(null);
        this.btnCancelView = null;
    }
}
