/*
 * Forwards a thumbnail tap to the adapter's listener, with the item and position captured when the
 * row was bound.
 */
package app.editor.overlay;

import android.view.View;

import app.model.SortableItem;

public final class ThumbClickListener
        implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final SortableItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so it can be set after the adapter is made, but it
        // must be set before a tap.
        adapter.listener.onPicked(item, position);
    }

    public ThumbClickListener(ItemAdapter adapter, SortableItem inputFileModel, int position) {
        this.adapter = adapter;
        this.item = inputFileModel;
        this.position = position;
    }
}
