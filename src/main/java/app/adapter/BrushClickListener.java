package app.adapter;

import android.view.View;

public final class BrushClickListener implements View.OnClickListener {
    public final HairColorAdapter.ColorItemViewHolder holder;

    public BrushClickListener(HairColorAdapter.ColorItemViewHolder colorItemViewHolder) {
        this.holder = colorItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HairColorAdapter.ColorItemViewHolder holder = this.holder;
        // Passes the clicked adapter position and the matching item's text. That position must
        // index items when clicked.
        holder.adapter.listener.onColorSelected(holder.getAdapterPosition(), holder.adapter.items.get(holder.getAdapterPosition()).text);
    }
}
