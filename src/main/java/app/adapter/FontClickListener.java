package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FontClickListener implements View.OnClickListener {
    public final HairColorAdapter.ColorItemViewHolder holder;

    public FontClickListener(HairColorAdapter.ColorItemViewHolder colorItemViewHolder) {
        this.holder = colorItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HairColorAdapter.ColorItemViewHolder holder = this.holder;
        // Sends the clicked adapter position and that item's text to the listener. The position
        // must index items at click time.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.adapter.listener.onColorSelected(position, holder.adapter.items.get(position).text);
    }
}
