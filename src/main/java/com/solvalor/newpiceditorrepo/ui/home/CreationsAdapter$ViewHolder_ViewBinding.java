/*
 * Binds the creations view holder's image view; the constructor never returns normally, and unbind
 * throws IllegalStateException on every call because this binder keeps no target to clear.
 */
package com.solvalor.newpiceditorrepo.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.internal.Utils;

import java.util.Objects;

public class CreationsAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public CreationsAdapter$ViewHolder_ViewBinding(final CreationsAdapter$ViewHolder holder, final View view) {
        // findRequiredView and castView throw with the quoted field text when id image is missing
        // or is not an ImageView.
        final ImageView imageView = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
        Objects.requireNonNull(holder);
        // Binding always fails after the view lookup.
        throw null;
    }
    
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
