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

import e.n.a.s;
import e.n.a.w;

import app.model.SortableItem;
import listeners.PositionListener;

import java.io.File;
import java.util.List;

/**
 * Horizontal strip of sticker pack thumbnails. It tracks one selected position and paints that row
 * with the editor_selected_item color.
 */
public class StickerAdapter extends RecyclerView.e_2 {
    public List<SortableItem> stickers;
    public LinearLayout.LayoutParams itemLayoutParams;
    public Context context;
    public PositionListener listener;
    /**
     * -1 means nothing is selected. selectItem only stores indices that fall inside the list.
     */
    public int selectedPosition = -1;
    /**
     * When true, the highlight goes on the item layout. When false, it goes on the image itself.
     */
    public boolean highlightSelection = false;
    public int thumbnailSize;

    public StickerAdapter(List<SortableItem> stickers, Context context, PositionListener listener) {
        this.stickers = stickers;
        this.context = context;
        this.listener = listener;
        double width = c.t.b.a.w0.a_2.g() * 1.3d;
        double height = c.t.b.a.w0.a_2.g();
        // Every item shares this one params object, with width 1.3 times height. The cast
        // truncates, so a height of 101 gives a width of 131 (131.3).
        this.itemLayoutParams = new LinearLayout.LayoutParams((int) width, (int) height);
        this.thumbnailSize = 100;
    }

    @Override
    public RecyclerView.z onCreateViewHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_sticker, container, false);
        view.setLayoutParams(this.itemLayoutParams);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.z holder_, int position) {
        StickerViewHolder holder = (StickerViewHolder) holder_;
        w requestCreator = null;
        // Kind 0 and any kind other than 2 load label from the app assets. Kind 2 loads the file
        // path held in title.
        if (stickers.get(position).kind == 0) {
            requestCreator = s
                    .d()
                    .g("file:///android_asset/" + stickers.get(position).label);
        } else if (stickers.get(position).kind == 2) {
            File file = new File(stickers.get(position).title);
            if (file.exists()) {
                requestCreator = s.d().e(Uri.fromFile(file));
            }
        } else {
            requestCreator =
                    s
                            .d()
                            .g("file:///android_asset/" + stickers.get(position).label);
        }
        // a missing sticker file leaves the thumbnail unloaded but still updates the selection
        if (requestCreator != null) {
            requestCreator.d(context);
            requestCreator.c_4.a(thumbnailSize, 0);
            requestCreator.a(R.color.place_holder_even);
            requestCreator.b(holder.image, null);
        }
        if (highlightSelection) {
            if (position == selectedPosition) {
                holder.itemLayout.setBackgroundColor(c.j.c.a_2.b(context, R.color.editor_selected_item));
            } else {
                holder.itemLayout.setBackgroundColor(0);
            }
        } else {
            if (position == selectedPosition) {
                holder.image.setBackgroundColor(c.j.c.a_2.b(context, R.color.editor_selected_item));
            } else {
                holder.image.setBackgroundColor(c.j.c.a_2.b(context, R.color.transparent));
            }
        }
    }

    public void selectItem(int position) {
        // The old row is refreshed first so its highlight is redrawn off. An old index that is out
        // of range is skipped.
        if (selectedPosition >= 0 && selectedPosition < stickers.size()) {
            notifyItemChanged(selectedPosition);
        }
        // An out-of-range position leaves selectedPosition unchanged, though the old row was still
        // refreshed.
        if (position >= 0 && position < stickers.size()) {
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.z {

        public LinearLayout itemLayout;
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            itemLayout = itemView.findViewById(R.id.layout_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder is being removed, and the
                    // listener receives that value as it is.
                    listener.onPositionSelected(getAdapterPosition());
                }
            });
        }
    }
}
