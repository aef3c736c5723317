/*
 * Fills the fragment's view fields from an inflated layout and sends its buttons to one click
 * handler. The constructor looks each id up under source, checks the view's class and assigns it
 * to the matching field on target. For each clickable view it also keeps the raw View in a field
 * of this binding and attaches a debounced listener that passes the clicked view to
 * target.onViewClicked. unbind() reverses this in a fixed order: it clears this.target, then nulls
 * every fragment field, then detaches and drops each stored listener view, so a second call
 * throws.
 */
package com.solvalor.newpiceditorrepo.ui.callout.details;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the callout details views by id and routes the eighteen buttons to onViewClicked. unbind
 * undoes this and may run only once.
 */
public class CalloutDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind() nulls it, and that null is
     * how a repeated unbind() is detected.
     */
    public CalloutDetailsFragment target;

    /**
     * Each of these holds the same object as the fragment's field for that button, typed only as
     * View, so unbind() can still remove the listener after the fragment's field is cleared. A
     * button added to the routing needs its own field here and a matching pair of lines in
     * unbind().
     */
    public View btnAddView;
    public View btnCloseView;
    public View btnCalloutView;
    public View btnAddPhotoView;
    public View btnTextView;
    public View btnStickerView;
    public View btnFillView;
    public View btnTextColorView;
    public View btnFontView;
    public View btnOpacityView;
    public View btnDuplicateView;
    public View btnMoveUpView;
    public View btnMoveDownView;
    public View buttonDemoView;
    public View buttonCancelView;
    public View buttonDoneView;
    public View buttonUndoView;
    public View buttonRedoView;

    /**
     * source must be the root of an inflated layout that contains every id below. target must
     * declare each assigned field with a compatible type. Lookups run in order and nothing is
     * rolled back: if one throws, the fields and listeners set before it stay in place.
     */
    public CalloutDetailsFragment_ViewBinding(final CalloutDetailsFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when no view with this id exists under
        // source, and castView throws the same when the view is not a FrameLayout. The quoted text
        // only names the field in those messages.
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
        // Casting to View accepts any view type, so for maskUndo, maskRedo, maskMove and
        // maskOption only the presence of the id is checked.
        target.maskUndo = Utils.castView(Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'"), R.id.maskUndo, "field 'maskUndo'", View.class);
        target.layoutHeaderSupport = Utils.castView(Utils.findRequiredView(source, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'"), R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'", LinearLayout.class);
        // The local buttonDemoView shadows the field of the same name, so the assignment to
        // this.buttonDemoView below is what stores it for unbind(). Every routed button repeats
        // this sequence: lookup, cast, store, listen.
        View buttonDemoView = Utils.findRequiredView(source, R.id.buttonDemo, "field 'buttonDemo' and method 'onViewClicked'");
        target.buttonDemo = Utils.castView(buttonDemoView, R.id.buttonDemo, "field 'buttonDemo'", ImageButton.class);
        this.buttonDemoView = buttonDemoView;
        // DebouncingOnClickListener lets one click through, then ignores clicks on any debounced
        // listener until a re-enable it posts to the main thread has run. So two quick taps, even
        // on different buttons here, reach onViewClicked only once.
        buttonDemoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the constructor parameter captured by the listener, not this.target,
                // so the call still reaches the fragment until the listener itself is removed. All
                // eighteen buttons share this method, so onViewClicked has to tell them apart from
                // the passed view, for example by its id.
                target.onViewClicked(v);
            }
        });
        // btnAdd is bound as a RelativeLayout, not a Button, so the whole layout is the click
        // target. btnClose below is handled the same way, and either cast fails if the layout
        // changes the view's class.
        View btnAddView = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(btnAddView, R.id.btnAdd, "field 'btnAdd'", RelativeLayout.class);
        this.btnAddView = btnAddView;
        btnAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.applyHeader = Utils.castView(Utils.findRequiredView(source, R.id.applyHeader, "field 'applyHeader'"), R.id.applyHeader, "field 'applyHeader'", LinearLayout.class);
        target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", RelativeLayout.class);
        View btnCloseView = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(btnCloseView, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        this.btnCloseView = btnCloseView;
        btnCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.menu = Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", RelativeLayout.class);
        View btnTextColorView = Utils.findRequiredView(source, R.id.btnTextColor, "field 'btnTextColor' and method 'onViewClicked'");
        // The views from btnTextColor through btnMoveDown are cast to Button. buttonDemo,
        // buttonCancel, buttonDone, buttonUndo and buttonRedo are cast to ImageButton.
        target.btnTextColor = Utils.castView(btnTextColorView, R.id.btnTextColor, "field 'btnTextColor'", Button.class);
        this.btnTextColorView = btnTextColorView;
        btnTextColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnCalloutView = Utils.findRequiredView(source, R.id.btnCallout, "field 'btnCallout' and method 'onViewClicked'");
        target.btnCallout = Utils.castView(btnCalloutView, R.id.btnCallout, "field 'btnCallout'", Button.class);
        this.btnCalloutView = btnCalloutView;
        btnCalloutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnAddPhotoView = Utils.findRequiredView(source, R.id.btnAddPhoto, "field 'btnAddPhoto' and method 'onViewClicked'");
        target.btnAddPhoto = Utils.castView(btnAddPhotoView, R.id.btnAddPhoto, "field 'btnAddPhoto'", Button.class);
        this.btnAddPhotoView = btnAddPhotoView;
        btnAddPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnTextView = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
        target.btnText = Utils.castView(btnTextView, R.id.btnText, "field 'btnText'", Button.class);
        this.btnTextView = btnTextView;
        btnTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnStickerView = Utils.findRequiredView(source, R.id.btnSticker, "field 'btnSticker' and method 'onViewClicked'");
        target.btnSticker = Utils.castView(btnStickerView, R.id.btnSticker, "field 'btnSticker'", Button.class);
        this.btnStickerView = btnStickerView;
        btnStickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.containerGrid = Utils.castView(Utils.findRequiredView(source, R.id.containerGrid, "field 'containerGrid'"), R.id.containerGrid, "field 'containerGrid'", RelativeLayout.class);
        View btnFillView = Utils.findRequiredView(source, R.id.btnFill, "field 'btnFill' and method 'onViewClicked'");
        target.btnFill = Utils.castView(btnFillView, R.id.btnFill, "field 'btnFill'", Button.class);
        this.btnFillView = btnFillView;
        btnFillView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // reColor and reFont are only located and cast. This binding sets no adapter or layout
        // manager on them.
        target.reColor = Utils.castView(Utils.findRequiredView(source, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
        // btnPickerColor is bound as a field only and gets no listener here, unlike the other
        // ImageButtons in this class.
        target.btnPickerColor = Utils.castView(Utils.findRequiredView(source, R.id.btnPickerColor, "field 'btnPickerColor'"), R.id.btnPickerColor, "field 'btnPickerColor'", ImageButton.class);
        View btnFontView = Utils.findRequiredView(source, R.id.btnFont, "field 'btnFont' and method 'onViewClicked'");
        target.btnFont = Utils.castView(btnFontView, R.id.btnFont, "field 'btnFont'", Button.class);
        this.btnFontView = btnFontView;
        btnFontView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seek bar is bound without a change listener. tvOpacityCount is a separate TextView
        // bound further down, and nothing in this binding links the two.
        target.skbOpacityCallout = Utils.castView(Utils.findRequiredView(source, R.id.skbOpacityCallout, "field 'skbOpacityCallout'"), R.id.skbOpacityCallout, "field 'skbOpacityCallout'", SeekBar.class);
        target.llFill = Utils.castView(Utils.findRequiredView(source, R.id.llFill, "field 'llFill'"), R.id.llFill, "field 'llFill'", LinearLayout.class);
        View btnOpacityView = Utils.findRequiredView(source, R.id.btnOpacity, "field 'btnOpacity' and method 'onViewClicked'");
        target.btnOpacity = Utils.castView(btnOpacityView, R.id.btnOpacity, "field 'btnOpacity'", Button.class);
        this.btnOpacityView = btnOpacityView;
        btnOpacityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.llSeekbar, "field 'llSeekbar'"), R.id.llSeekbar, "field 'llSeekbar'", LinearLayout.class);
        target.maskRedo = Utils.castView(Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'"), R.id.maskRedo, "field 'maskRedo'", View.class);
        target.maskMove = Utils.castView(Utils.findRequiredView(source, R.id.maskMove, "field 'maskMove'"), R.id.maskMove, "field 'maskMove'", View.class);
        target.tvOpacityCount = Utils.castView(Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'"), R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
        target.reFont = Utils.castView(Utils.findRequiredView(source, R.id.reFont, "field 'reFont'"), R.id.reFont, "field 'reFont'", RecyclerView.class);
        target.llFont = Utils.castView(Utils.findRequiredView(source, R.id.llFont, "field 'llFont'"), R.id.llFont, "field 'llFont'", LinearLayout.class);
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
        target.maskOption = Utils.castView(Utils.findRequiredView(source, R.id.maskOption, "field 'maskOption'"), R.id.maskOption, "field 'maskOption'", View.class);
        target.layoutAddMenu = Utils.castView(Utils.findRequiredView(source, R.id.layoutAddMenu, "field 'layoutAddMenu'"), R.id.layoutAddMenu, "field 'layoutAddMenu'", LinearLayout.class);
        target.supportFooter = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", RelativeLayout.class);
        View buttonCancelView = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(buttonCancelView, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        this.buttonCancelView = buttonCancelView;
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
        View buttonUndoView = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
        target.buttonUndo = Utils.castView(buttonUndoView, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
        this.buttonUndoView = buttonUndoView;
        buttonUndoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last routed button. Once this lookup returns, every required id has been
        // found and all eighteen listeners are attached.
        View buttonRedoView = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
        target.buttonRedo = Utils.castView(buttonRedoView, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
        this.buttonRedoView = buttonRedoView;
        buttonRedoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Tears down in three steps that must stay in this order: clear this.target, null the
     * fragment's fields, then detach the listeners. The local copy keeps the fragment reachable
     * after the field is nulled.
     */
    @Override
    public void unbind() {
        CalloutDetailsFragment target = this.target;
        // A null target means unbind() already ran, so a second call throws instead of touching
        // the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before any other work, so a call that throws midway still leaves
        // the binding marked as cleared.
        this.target = null;

        // Nulling these fields lets the views be collected while the fragment object lives on.
        // Fragment code that reads them after unbind() sees null.
        target.fml_edit_sponsored = null;
        target.maskUndo = null;
        target.layoutHeaderSupport = null;
        target.buttonDemo = null;
        target.btnAdd = null;
        target.applyHeader = null;
        target.layout = null;
        target.btnClose = null;
        target.menu = null;
        target.btnTextColor = null;
        target.btnCallout = null;
        target.btnAddPhoto = null;
        target.btnText = null;
        target.btnSticker = null;
        target.containerGrid = null;
        target.btnFill = null;
        target.reColor = null;
        target.btnPickerColor = null;
        target.btnFont = null;
        target.skbOpacityCallout = null;
        target.llFill = null;
        target.btnOpacity = null;
        target.llSeekbar = null;
        target.maskRedo = null;
        target.maskMove = null;
        target.tvOpacityCount = null;
        target.reFont = null;
        target.llFont = null;
        target.btnDuplicate = null;
        target.btnMoveUp = null;
        target.btnMoveDown = null;
        target.maskOption = null;
        target.layoutAddMenu = null;
        target.supportFooter = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.buttonUndo = null;
        target.buttonRedo = null;

        // Each listener holds the fragment through its captured target, so detaching it releases
        // that reference from the view. The order among the eighteen pairs does not matter.
        this.btnAddView.setOnClickListener(null);
        this.btnAddView = null;
        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;
        this.btnCalloutView.setOnClickListener(null);
        this.btnCalloutView = null;
        this.btnAddPhotoView.setOnClickListener(null);
        this.btnAddPhotoView = null;
        this.btnTextView.setOnClickListener(null);
        this.btnTextView = null;
        this.btnStickerView.setOnClickListener(null);
        this.btnStickerView = null;
        this.btnFillView.setOnClickListener(null);
        this.btnFillView = null;
        this.btnTextColorView.setOnClickListener(null);
        this.btnTextColorView = null;
        this.btnFontView.setOnClickListener(null);
        this.btnFontView = null;
        this.btnOpacityView.setOnClickListener(null);
        this.btnOpacityView = null;
        this.btnDuplicateView.setOnClickListener(null);
        this.btnDuplicateView = null;
        this.btnMoveUpView.setOnClickListener(null);
        this.btnMoveUpView = null;
        this.btnMoveDownView.setOnClickListener(null);
        this.btnMoveDownView = null;
        this.buttonDemoView.setOnClickListener(null);
        this.buttonDemoView = null;
        this.buttonCancelView.setOnClickListener(null);
        this.buttonCancelView = null;
        this.buttonDoneView.setOnClickListener(null);
        this.buttonDoneView = null;
        this.buttonUndoView.setOnClickListener(null);
        this.buttonUndoView = null;
        this.buttonRedoView.setOnClickListener(null);
        this.buttonRedoView = null;
    }
}
