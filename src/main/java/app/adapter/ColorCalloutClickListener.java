/*
 * Hands a tapped palette swatch to the colour adapter's listener as its position plus the item's
 * text, which the listener takes as a colour code.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorCalloutClickListener implements View.OnClickListener {
    public final ColorCalloutAdapter.ColorCalloutViewHolder holder;

    public ColorCalloutClickListener(ColorCalloutAdapter.ColorCalloutViewHolder colorCalloutViewHolder) {
        this.holder = colorCalloutViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION (-1) comes while the row is being removed or rebound; stopping here avoids
        // items.get(-1), which would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.adapter.listener.onColorSelected(position, holder.adapter.items.get(position).text);
    }
}
