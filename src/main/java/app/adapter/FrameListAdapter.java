/*
 * Shows frame categories as a row of asset thumbnails and marks one as selected.
 * setSelectedPosition moves that mark by rebinding only the old and new rows, and onBindViewHolder
 * shows the mask on the row whose position matches. A thumbnail tap goes to a ShapeClickListener
 * built with the holder, which reaches this adapter through the holder's adapter field.
 */
package app.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.model.SortableItem;
import listeners.PositionListener;

import java.util.ArrayList;

/**
 * Frame categories as a row of thumbnails (each item's label is the asset path of the category's
 * first frame); the selected one shows its mask.
 */
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.FrameViewHolder> {
    public ArrayList<SortableItem> items;
    public PositionListener listener;
    /**
     * -1 means no category is selected, so every mask is hidden.
     */
    public int selectedPosition = -1;

    /**
     * The list is kept, not copied; changes made to it later need a notify call to show.
     */
    public FrameListAdapter(ArrayList<SortableItem> items) {
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // Both rows are rebound so onBindViewHolder hides the old mask and shows the new one; the
        // rest of the list is not redrawn.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_callout, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        Uri assetUri = Uri.parse("file:///android_asset/" + items.get(position).label);
        // Decodes at 200x200 so thumbnail memory stays small whatever the frame's full size.
        Glide.with(holder.imageView.getContext()).load(assetUri).apply(new RequestOptions().override(200, 200)).into(holder.imageView);
        // INVISIBLE rather than GONE keeps the mask's space, so a row keeps its size when the
        // selection moves.
        holder.maskView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the click listener reach the list, listener and selection from the holder.
         */
        public final FrameListAdapter adapter = FrameListAdapter.this;
        public ImageView imageView;
        public RelativeLayout maskView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            maskView = itemView.findViewById(R.id.mask);
            // Only the image takes taps, not the whole item view.
            imageView.setOnClickListener(new ShapeClickListener(this));
        }
    }
}
