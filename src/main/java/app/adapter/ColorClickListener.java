package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorClickListener implements View.OnClickListener {
    public final HairColorAdapter.ColorItemViewHolder holder;

    public ColorClickListener(HairColorAdapter.ColorItemViewHolder colorItemViewHolder) {
        this.holder = colorItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HairColorAdapter.ColorItemViewHolder holder = this.holder;
        // Reports the clicked adapter position and the item's text. The position must be a valid
        // index into items.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.adapter.listener.onColorSelected(position, holder.adapter.items.get(position).text);
    }
}
