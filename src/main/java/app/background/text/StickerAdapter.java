/*
 * Shows one thumbnail per sticker pack in a list and highlights one selected position. Each
 * thumbnail is loaded through Picasso, from app assets or from a file depending on the item kind.
 * A tap reports the adapter position to the PositionListener. selectItem moves the highlight by
 * rebinding the old and new rows.
 */
package app.background.text;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.SortableItem;
import listeners.PositionListener;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {
    public List<SortableItem> stickers;
    public LinearLayout.LayoutParams itemLayoutParams;
    public Context context;
    public PositionListener listener;
    /**
     * -1 means nothing is selected.
     */
    public int selectedPosition = -1;
    /**
     * Chooses whether the whole item layout or only the image gets the selection colour.
     */
    public boolean highlightSelection = false;
    public int thumbnailSize;

    public StickerAdapter(List<SortableItem> stickers, Context context, PositionListener listener) {
        this.stickers = stickers;
        this.context = context;
        this.listener = listener;
        // Items are 1.3 times wider than the header height. For example, a 60 px header gives 78 ×
        // 60 items.
        double width = context.getResources().getDimensionPixelSize(R.dimen.e_sticker_header_height) * 1.3d;
        double height = context.getResources().getDimensionPixelSize(R.dimen.e_sticker_header_height);
        this.itemLayoutParams = new LinearLayout.LayoutParams((int) width, (int) height);
        // resize(100, 0) makes thumbnails 100 px wide, with the height kept in proportion.
        this.thumbnailSize = 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_sticker, container, false);
        view.setLayoutParams(this.itemLayoutParams);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        StickerViewHolder holder = (StickerViewHolder) holder_;
        RequestCreator requestCreator = null;
        // Kind 2 loads the file at title and is skipped if that file is gone. Every other kind
        // loads the asset named by label.
        if (stickers.get(position).kind == 0) {
            requestCreator = Picasso.get()
                    .load("file:///android_asset/" + stickers.get(position).label);
        } else if (stickers.get(position).kind == 2) {
            File file = new File(stickers.get(position).title);
            if (file.exists()) {
                requestCreator = Picasso.get().load(Uri.fromFile(file));
            }
        } else {
            requestCreator =
                    Picasso.get()
                            .load("file:///android_asset/" + stickers.get(position).label);
        }
        // a missing sticker file leaves the thumbnail unloaded but still updates the selection
        if (requestCreator != null) {
            requestCreator.tag(context);
            requestCreator.resize(thumbnailSize, 0);
            requestCreator.placeholder(R.color.place_holder_even);
            requestCreator.into(holder.image, null);
        }
        // Both branches also reset unselected rows, because recycled views can still carry an old
        // highlight.
        if (highlightSelection) {
            if (position == selectedPosition) {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.editor_selected_item));
            } else {
                holder.itemLayout.setBackgroundColor(0);
            }
        } else {
            if (position == selectedPosition) {
                holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.editor_selected_item));
            } else {
                holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }
    }

    public void selectItem(int position) {
        // Rebinding the old row clears its highlight. An out-of-range new position leaves
        // selectedPosition unchanged.
        if (selectedPosition >= 0 && selectedPosition < stickers.size()) {
            notifyItemChanged(selectedPosition);
        }
        if (position >= 0 && position < stickers.size()) {
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            itemLayout = itemView.findViewById(R.id.layout_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // May be RecyclerView.NO_POSITION while the row is being removed, and
                    // selectItem ignores out-of-range values.
                    listener.onPositionSelected(getAdapterPosition());
                }
            });
        }
    }
}
