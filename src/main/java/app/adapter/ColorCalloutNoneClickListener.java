/*
 * Reports a tap on the palette's "none" entry: the listener gets the holder's adapter position and
 * the literal code "none" instead of an item's text, so no colour gets parsed.
 */
package app.adapter;

import android.view.View;

public final class ColorCalloutNoneClickListener implements View.OnClickListener {
    public final ColorCalloutAdapter.ColorCalloutViewHolder holder;

    public ColorCalloutNoneClickListener(ColorCalloutAdapter.ColorCalloutViewHolder colorCalloutViewHolder) {
        this.holder = colorCalloutViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        holder.adapter.listener.onColorSelected(position, "none");
    }
}
