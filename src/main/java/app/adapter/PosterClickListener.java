package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PosterClickListener implements View.OnClickListener {
    public final HairColorAdapter.PickerViewHolder holder;

    public PosterClickListener(HairColorAdapter.PickerViewHolder pickerViewHolder) {
        this.holder = pickerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HairColorAdapter.PickerViewHolder holder = this.holder;
        // The adapter position is read twice and must index items at click time. The listener gets
        // both the position and the item's text.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.adapter.listener.onColorSelected(position, holder.adapter.items.get(position).text);
    }
}
