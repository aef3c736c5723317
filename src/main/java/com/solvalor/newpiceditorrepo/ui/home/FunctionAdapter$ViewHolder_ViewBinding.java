/*
 * Binds the function adapter's view holder to its image view; the constructor never returns
 * normally, and unbind throws IllegalStateException on every call since nothing is kept to clear.
 */
package com.solvalor.newpiceditorrepo.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.internal.Utils;

import java.util.Objects;

public class FunctionAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public FunctionAdapter$ViewHolder_ViewBinding(final FunctionAdapter$ViewHolder holder, final View view) {
        // The lookup fails with the quoted field text when id image is absent or is not an
        // ImageView.
        final ImageView image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        Objects.requireNonNull(holder);
        // Binding always fails after the view lookup.
        throw null;
    }
    
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
