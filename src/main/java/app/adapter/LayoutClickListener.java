/*
 * Forwards a tap to the adapter listener's onPositionChanged, using the holder's layout position
 * rather than its adapter position, with no NO_POSITION check.
 */
package app.adapter;

import android.view.View;

public final class LayoutClickListener implements View.OnClickListener {
    public final AssetImageAdapter.AssetViewHolder holder;

    public LayoutClickListener(AssetImageAdapter.AssetViewHolder assetViewHolder) {
        this.holder = assetViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssetImageAdapter.AssetViewHolder holder = this.holder;
        holder.adapter.listener.onPositionChanged(holder.getLayoutPosition());
    }
}
