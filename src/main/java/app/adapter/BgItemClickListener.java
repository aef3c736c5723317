package app.adapter;

import android.view.View;

public final class BgItemClickListener implements View.OnClickListener {
    public final BgItemAdapter.BgItemViewHolder holder;

    public BgItemClickListener(BgItemAdapter.BgItemViewHolder bgItemViewHolder) {
        this.holder = bgItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BgItemAdapter adapter = holder.getAdapter();
        // Passes the clicked adapter position; the listener must be set before the first click.
        adapter.listener.onFontSelected(holder.getAdapterPosition());
    }
}
