/*
 * Binds CalloutFragment's views from an inflated layout, connects both buttons to onViewClicked,
 * and undoes all of this in unbind. The constructor looks each id up as required, casts it to the
 * field's type and stores it on the fragment. It keeps the two button views so their listeners can
 * be cleared later. unbind may run only once per binding: it clears the target, nulls every bound
 * field and removes both listeners.
 */
package com.solvalor.newpiceditorrepo.ui.callout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvalor.newpiceditorrepo.custom.AutoResizeTextView;

public class CalloutFragment_ViewBinding implements Unbinder {
    public CalloutFragment target;

    public View cancelView;

    public View doneView;

    /**
     * Butter Knife's findRequiredView and castView fail with the quoted description when an id is
     * missing or has another type, so the layout must contain all six ids.
     */
    public CalloutFragment_ViewBinding(final CalloutFragment fragment, View source) {
        this.target = fragment;

        fragment.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        fragment.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        this.cancelView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View viewDone = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        fragment.buttonDone = Utils.castView(viewDone, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        this.doneView = viewDone;
        viewDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.rcvCallout = Utils.castView(Utils.findRequiredView(source, R.id.rcvCallout, "field 'rcvCallout'"), R.id.rcvCallout, "field 'rcvCallout'", RecyclerView.class);
        fragment.resizeTextView = Utils.castView(Utils.findRequiredView(source, R.id.resizeText, "field 'resizeTextView'"), R.id.resizeText, "field 'resizeTextView'", AutoResizeTextView.class);
        fragment.inputText = Utils.castView(Utils.findRequiredView(source, R.id.inputText, "field 'inputText'"), R.id.inputText, "field 'inputText'", EditText.class);
    }

    @Override
    public void unbind() {
        CalloutFragment target = this.target;
        // A second unbind finds target null and throws instead of touching fields that are already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.rcvCallout = null;
        target.resizeTextView = null;
        target.inputText = null;

        // Detaching the listeners stops clicks from reaching the fragment after its view fields
        // have been nulled.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.doneView.setOnClickListener(null);
        this.doneView = null;
    }
}
