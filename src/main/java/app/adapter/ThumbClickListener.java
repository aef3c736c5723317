package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbClickListener implements View.OnClickListener {
    public final HairColorAdapter.PickerViewHolder holder;

    public ThumbClickListener(HairColorAdapter.PickerViewHolder pickerViewHolder) {
        this.holder = pickerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HairColorAdapter.PickerViewHolder holder = this.holder;
        // Reports the clicked adapter position and that item's text to the adapter's listener.
        // The position must index items.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.adapter.listener.onColorSelected(position, holder.adapter.items.get(position).text);
    }
}
