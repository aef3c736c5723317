package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.adapter.listener.onColorSelected(position, holder.adapter.items.get(position).text);
    }
}
