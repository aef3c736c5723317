/*
 * Sends the holder's current adapter position to the owning adapter's listener through
 * CropAspectRatioSelectListener, so that listener must implement it or the cast throws
 * ClassCastException.
 */
package app.adapter;

import android.view.View;

import app.crop.listeners.CropAspectRatioSelectListener;

public final class RatioClickListener implements View.OnClickListener {
    public final RatioAdapter.RatioViewHolder holder;

    public RatioClickListener(RatioAdapter.RatioViewHolder ratioViewHolder) {
        this.holder = ratioViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RatioAdapter.RatioViewHolder holder = this.holder;
        RatioAdapter.RatioListener listener = holder.getAdapter().listener;
        int adapterPosition = holder.getAdapterPosition();
        ((CropAspectRatioSelectListener) listener).onRatioSelected(adapterPosition);
    }
}
