package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.background.text.StickerItemClickListener;
import app.model.SortableItem;

import java.io.File;
import java.util.List;

/**
 * Shows SortableItem thumbnails loaded with Picasso, either from app assets or from files, and
 * reports taps to an optional listener with the tapped item and its position. Each bind cancels
 * the row's pending load and clears its image before starting a new one, so a recycled row never
 * shows another item's picture. layoutParams, when set before rows are created, is applied to
 * every new row.
 */
public class StickerAdapter extends RecyclerView.Adapter {

    // store context
    public Context context;

    public List<SortableItem> items;

    public StickerItemClickListener listener;

    /**
     * Target width in pixels for Picasso; the constructor sets 100, and height follows the image's
     * aspect because resize gets 0 for it.
     */
    public int imageSize;
    public LinearLayout.LayoutParams layoutParams;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;


        public StickerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            LinearLayout linearLayout = view.findViewById(R.id.layout_item);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    StickerAdapter adapter = getAdapter();
                    // A null listener makes taps do nothing; taps while the holder has no adapter
                    // position are ignored too.
                    if (getAdapter().listener != null) {
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION)
                            return;
                        StickerAdapter adapter1 = getAdapter();
                        adapter.listener.onItemClick(adapter1.items.get(adapterPosition), adapterPosition);
                    }
                }
            });

        }

        final StickerAdapter getAdapter() {
            return StickerAdapter.this;
        }
    }

    public StickerAdapter(List<SortableItem> labels, Context context, StickerItemClickListener listener) {
        this.items = labels;
        this.context = context;
        this.listener = listener;
        this.imageSize = 100;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        SortableItem item = items.get(position);

        // Cancelling first stops an earlier, slower load for a previous item from landing in this
        // reused view.
        Picasso.get().cancelRequest(holder.imageView);
        holder.imageView.setImageDrawable(null);
        RequestCreator builder;
        // Kind 0 loads an asset named by label, and kind 2 loads a file at title. Other kinds
        // return early and leave the recycled view cleared.
        switch (item.kind) {
            case 0: { // from asset
                builder = Picasso.get().load("file:///android_asset/" + item.label);
                break;
            }
            case 1: {
                return;
            }
            case 2: { // from file
                File file = new File(item.title);
                // A missing file leaves the row empty instead of starting a failing load.
                if (!file.exists())
                    return;
                builder = Picasso.get().load(Uri.fromFile(file));
                break;
            }
            default: {
                return;
            }
        }
        builder.resize(imageSize, 0);
        builder.centerCrop();
        // Tagging with the context groups these loads so they can be paused or cancelled together
        // through Picasso's tag calls.
        builder.tag(context);
        int placeholderResId = R.color.place_holder_even;
        builder.placeholder(placeholderResId);
        builder.into(holder.imageView, null);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        View songView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        if (layoutParams != null)
            songView.setLayoutParams(layoutParams);
        return new StickerViewHolder(songView);
    }
}
