/*
 * Callback for a picked SortableItem and its position in the list.
 */
package app.adapter;

import app.model.SortableItem;

public interface ColorPickListener {
    public void onPicked(SortableItem item, int position);
}
