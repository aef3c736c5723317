/*
 * Callback for a tapped sticker, given its item and index.
 */
package app.background.text;

import app.model.SortableItem;

public interface StickerItemClickListener {
	void onItemClick(SortableItem item, int index);
}
