/*
 * Connects BorderBitmapFragment to its inflated layout. The constructor fills ten view fields from
 * source and routes btnCancelCrop1 and btnNext to onViewClicked, and unbind clears those fields
 * and both listeners. The constructor must run before the fragment uses any bound field, such as
 * the seek bars in setupViews, and unbind may run only once per instance.
 */
package com.solvalor.newpiceditorrepo.ui.borderobject;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BorderBitmapFragment_ViewBinding  implements Unbinder {
    public BorderBitmapFragment target;
    public View cancelView;
    /**
     * btnCancelCrop1 and btnNext have no field in the fragment, so these two fields are the only
     * references unbind has for detaching their listeners.
     */
    public View nextView;

    /**
     * Lookups run in order, and the first missing id or wrong type throws IllegalStateException
     * with the given label. All ten fields are assigned before either click view is looked up, so
     * a failure there leaves them set.
     */
    public BorderBitmapFragment_ViewBinding(BorderBitmapFragment target, View source) {
        this.target = target;

        target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
        target.seekBarHardness1 = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness1, "field 'seekBarHardness1'"), R.id.seekBarHardness1, "field 'seekBarHardness1'", SeekBar.class);
        target.seekBarHardness2 = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness2, "field 'seekBarHardness2'"), R.id.seekBarHardness2, "field 'seekBarHardness2'", SeekBar.class);
        target.llBottom = Utils.castView(Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
        target.rootImage = Utils.castView(Utils.findRequiredView(source, R.id.rootImage, "field 'rootImage'"), R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
        target.textHardness = Utils.castView(Utils.findRequiredView(source, R.id.textHardness, "field 'textHardness'"), R.id.textHardness, "field 'textHardness'", TextView.class);
        target.textHardness1 = Utils.castView(Utils.findRequiredView(source, R.id.textHardness1, "field 'textHardness1'"), R.id.textHardness1, "field 'textHardness1'", TextView.class);
        target.textHardness2 = Utils.castView(Utils.findRequiredView(source, R.id.textHardness2, "field 'textHardness2'"), R.id.textHardness2, "field 'textHardness2'", TextView.class);
        target.btnPickerColor = Utils.castView(Utils.findRequiredView(source, R.id.btnPickerColor, "field 'btnPickerColor'"), R.id.btnPickerColor, "field 'btnPickerColor'", ImageButton.class);
        target.reColor = Utils.castView(Utils.findRequiredView(source, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
        // One local is reused for both click targets, and each view is saved in its field before
        // its listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.btnCancelCrop1, "method 'onViewClicked'");
        cancelView = view;
        // Debounced like the other bindings: a click on Cancel or Next that arrives before the
        // main thread re-enables clicks after the previous one is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        BorderBitmapFragment fragment = target;
        // A second call finds target already null and throws before changing anything.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.seekBarHardness = null;
        fragment.seekBarHardness1 = null;
        fragment.seekBarHardness2 = null;
        fragment.llBottom = null;
        fragment.rootImage = null;
        fragment.textHardness = null;
        fragment.textHardness1 = null;
        fragment.textHardness2 = null;
        fragment.btnPickerColor = null;
        fragment.reColor = null;

        // Removing these listeners drops their captured reference to the fragment. The ten view
        // fields were already nulled above.
        cancelView.setOnClickListener(null);
        cancelView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
