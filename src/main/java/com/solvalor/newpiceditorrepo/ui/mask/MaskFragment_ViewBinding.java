/*
 * Connects a MaskFragment to its inflated layout. The constructor finds each required id under the
 * given view, casts it to the widget type of the matching fragment field and stores it there. It
 * also sends clicks on seven buttons to the fragment's onViewClicked through debouncing listeners.
 * The clickable views are kept in this binder's own fields as well. unbind reverses the work: it
 * nulls the fragment's fields, detaches and drops every listener, and refuses a second call.
 */
package com.solvalor.newpiceditorrepo.ui.mask;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaskFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
     * detected.
     */
    public MaskFragment target;
    /**
     * Clickable views are kept as plain View so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    public View buttonCancel;
    public View buttonDone;
    public View buttonEraser;
    /**
     * These four buttons have no fragment field, so this binder holds the only reference used to
     * detach them.
     */
    public View btnVertical;
    public View btnHorizontal;
    public View btnLeft;
    public View btnRight;
    
    /**
     * Each lookup throws with the quoted description when an id is missing under view or has the
     * wrong type; a failure partway leaves the earlier fragment fields already set.
     */
    public MaskFragment_ViewBinding(final MaskFragment target, final View view) {
        this.target = target;
        target.rootView = Utils.castView(Utils.findRequiredView(view, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
        // The description names both the field and onViewClicked because this view is stored on
        // the fragment and is also clickable.
        final View requiredView = Utils.findRequiredView(view, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(requiredView, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        this.buttonCancel = requiredView;
        // Each listener captures target and forwards the tapped view, so onViewClicked must tell
        // the buttons apart by the view it receives; the debouncing base drops rapid repeat taps.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView2 = Utils.findRequiredView(view, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(requiredView2, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        this.buttonDone = requiredView2;
        requiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView3 = Utils.findRequiredView(view, R.id.buttonEraser, "field 'buttonEraser' and method 'onViewClicked'");
        target.buttonEraser = Utils.castView(requiredView3, R.id.buttonEraser, "field 'buttonEraser'", ImageButton.class);
        this.buttonEraser = requiredView3;
        requiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        // From here to the sponsored frame, views are only stored on the fragment and get no
        // listeners.
        target.skbOpacity = Utils.castView(Utils.findRequiredView(view, R.id.skbOpacity, "field 'skbOpacity'"), R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
        target.tvOpacityCount = Utils.castView(Utils.findRequiredView(view, R.id.tvOpacityCount, "field 'tvOpacityCount'"), R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
        target.skbHue = Utils.castView(Utils.findRequiredView(view, R.id.skbHue, "field 'skbHue'"), R.id.skbHue, "field 'skbHue'", SeekBar.class);
        target.tvHueCount = Utils.castView(Utils.findRequiredView(view, R.id.tvHueCount, "field 'tvHueCount'"), R.id.tvHueCount, "field 'tvHueCount'", TextView.class);
        target.supportFooter = Utils.castView(Utils.findRequiredView(view, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        target.rcvMenu = Utils.castView(Utils.findRequiredView(view, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
        target.llOverlay = Utils.castView(Utils.findRequiredView(view, R.id.llOverlay, "field 'llOverlay'"), R.id.llOverlay, "field 'llOverlay'", LinearLayout.class);
        // Field names and ids differ here: skTransparent is skb_filter_transparent and, further
        // down, skTexture is texture_filter_transparent.
        target.skTransparent = Utils.castView(Utils.findRequiredView(view, R.id.skb_filter_transparent, "field 'skTransparent'"), R.id.skb_filter_transparent, "field 'skTransparent'", SeekBar.class);
        target.overlayRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.overlay_RecyclerView, "field 'overlayRecyclerView'"), R.id.overlay_RecyclerView, "field 'overlayRecyclerView'", RecyclerView.class);
        target.llTexture = Utils.castView(Utils.findRequiredView(view, R.id.llTexture, "field 'llTexture'"), R.id.llTexture, "field 'llTexture'", LinearLayout.class);
        target.skTexture = Utils.castView(Utils.findRequiredView(view, R.id.texture_filter_transparent, "field 'skTexture'"), R.id.texture_filter_transparent, "field 'skTexture'", SeekBar.class);
        target.textureRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.texture_RecyclerView, "field 'textureRecyclerView'"), R.id.texture_RecyclerView, "field 'textureRecyclerView'", RecyclerView.class);
        target.llGradient = Utils.castView(Utils.findRequiredView(view, R.id.llGradient, "field 'llGradient'"), R.id.llGradient, "field 'llGradient'", LinearLayout.class);
        target.opacityView = Utils.castView(Utils.findRequiredView(view, R.id.opacityView, "field 'opacityView'"), R.id.opacityView, "field 'opacityView'", LinearLayout.class);
        target.hueView = Utils.castView(Utils.findRequiredView(view, R.id.hueView, "field 'hueView'"), R.id.hueView, "field 'hueView'", LinearLayout.class);
        target.gradientRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.gradient_RecyclerView, "field 'gradientRecyclerView'"), R.id.gradient_RecyclerView, "field 'gradientRecyclerView'", RecyclerView.class);
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
        // The last four buttons are looked up only for click routing, so their descriptions name
        // just the method.
        final View requiredView4 = Utils.findRequiredView(view, R.id.btnVertical, "method 'onViewClicked'");
        this.btnVertical = requiredView4;
        requiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView5 = Utils.findRequiredView(view, R.id.btnHorizontal, "method 'onViewClicked'");
        this.btnHorizontal = requiredView5;
        requiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView6 = Utils.findRequiredView(view, R.id.btnLeft, "method 'onViewClicked'");
        this.btnLeft = requiredView6;
        requiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView7 = Utils.findRequiredView(view, R.id.btnRight, "method 'onViewClicked'");
        this.btnRight = requiredView7;
        requiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }
    
    @Override
    public void unbind() {
        // Read into a local so the fragment can still be cleared after the field is nulled.
        final MaskFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest makes any later call fail at the check above.
        this.target = null;
        // Each of the 21 fragment fields assigned in the constructor is nulled, so the fragment
        // keeps no reference to the bound views.
        target.rootView = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.buttonEraser = null;
        target.skbOpacity = null;
        target.tvOpacityCount = null;
        target.skbHue = null;
        target.tvHueCount = null;
        target.supportFooter = null;
        target.rcvMenu = null;
        target.llOverlay = null;
        target.skTransparent = null;
        target.overlayRecyclerView = null;
        target.llTexture = null;
        target.skTexture = null;
        target.textureRecyclerView = null;
        target.llGradient = null;
        target.opacityView = null;
        target.hueView = null;
        target.gradientRecyclerView = null;
        target.fml_edit_sponsored = null;
        // Listeners are removed before each view is dropped because every listener captures the
        // fragment; left attached, the views would keep calling onViewClicked and keep the
        // fragment reachable.
        this.buttonCancel.setOnClickListener(null);
        this.buttonCancel = null;
        this.buttonDone.setOnClickListener(null);
        this.buttonDone = null;
        this.buttonEraser.setOnClickListener(null);
        this.buttonEraser = null;
        this.btnVertical.setOnClickListener(null);
        this.btnVertical = null;
        this.btnHorizontal.setOnClickListener(null);
        this.btnHorizontal = null;
        this.btnLeft.setOnClickListener(null);
        this.btnLeft = null;
        this.btnRight.setOnClickListener(null);
        this.btnRight = null;
    }
}
