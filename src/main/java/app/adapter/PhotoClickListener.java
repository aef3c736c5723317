/*
 * Hands the file path at the holder's current adapter position to the adapter's clickCallback,
 * ignoring taps while the holder has no adapter position, such as during removal animations.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter.PhotoViewHolder holder;

    public PhotoClickListener(PhotoAdapter.PhotoViewHolder photoViewHolder) {
        this.holder = photoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoAdapter.PhotoViewHolder holder = this.holder;
        PhotoAdapter adapter = holder.getAdapter();
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.clickCallback.onItemChosen(adapter.photoPaths.get(position));
    }
}
