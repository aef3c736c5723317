package app.adapter;

import android.view.View;

public final class BrushItemClickListener implements View.OnClickListener {
    public final BrushAdapter.BrushViewHolder holder;

    public BrushItemClickListener(BrushAdapter.BrushViewHolder brushViewHolder) {
        this.holder = brushViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BrushAdapter adapter = holder.getAdapter();
        // Passes the clicked adapter position; the listener must be set before the first click.
        adapter.listener.onPositionChanged(holder.getAdapterPosition());
    }
}
