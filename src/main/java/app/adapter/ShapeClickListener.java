/*
 * Passes the frame holder's current adapter position, as returned, to its adapter listener's
 * onPositionSelected when the row is tapped.
 */
package app.adapter;

import android.view.View;

public final class ShapeClickListener implements View.OnClickListener {
    public final FrameListAdapter.FrameViewHolder holder;

    public ShapeClickListener(FrameListAdapter.FrameViewHolder frameViewHolder) {
        this.holder = frameViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameListAdapter.FrameViewHolder holder = this.holder;
        holder.adapter.listener.onPositionSelected(holder.getAdapterPosition());
    }
}
