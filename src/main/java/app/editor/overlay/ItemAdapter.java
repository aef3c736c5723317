/*
 * Binds a list of SortableItem thumbnails into a RecyclerView and loads each image with Picasso,
 * from a bundled asset or from a file path depending on the item's kind. One row at a time can
 * carry a selection mask. selectedPosition and previousPosition track it, and ImageSelectHandler
 * updates them before it asks for the rows to be redrawn. Clicks go through ThumbClickListener to
 * the listener field, and a text row shows on every item only in select mode.
 */
package app.editor.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.ColorPickListener;
import app.model.SortableItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * inSelectMode decides, for every row, whether the text layout is visible.
     */
    public boolean inSelectMode = false;
    public final List<SortableItem> items;
    public final Context context;
    /**
     * -1 means no row is selected; the picked callback writes both positions, and this adapter
     * does not.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    /**
     * This layout resource is inflated for each row, so one adapter can serve different row
     * designs.
     */
    public int itemLayout;
    /**
     * listener must be set before any thumbnail is clicked, because ThumbClickListener calls it
     * directly.
     */
    public ColorPickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemAdapter.ItemViewHolder holder= (ItemAdapter.ItemViewHolder) viewHolder;
        SortableItem item = items.get(position);
        RequestCreator builderR;
        // Kinds other than 3 and 0 start no load and leave the cover as it is.
        switch (item.kind) {
            case 3: {
                // bundled asset
                builderR = Picasso.get().load("file:///android_asset/" + item.label);
                builderR.into(holder.cover, null);
                break;
            }case 0: {
                // file path
                File file = new File(item.label);
                // A missing file loads nothing and leaves the cover unchanged.
                if (file.exists()) {
                    builderR = Picasso.get().load(file);
                    builderR.into(holder.cover, null);
                    break;
                } else if (!TextUtils.isEmpty((null))) {
                    builderR = Picasso.get().load((String) null);
                    builderR.into(holder.cover, null);
                    break;
                } else {
                    break;
                }
            }
        }
        // The text row shows only in select mode.
        if (inSelectMode) {
            holder.textLayout.setVisibility(View.VISIBLE);
        } else {
            holder.textLayout.setVisibility(View.INVISIBLE);
        }
        // The mask marks only the row at selectedPosition.
        if (position == selectedPosition) {
            holder.maskLayout.setVisibility(View.VISIBLE);
        } else {
            holder.maskLayout.setVisibility(View.INVISIBLE);
        }
        // A new listener captures this bind's item and position, so after a rebind the clicks stay
        // tied to the current row.
        holder.cover.setOnClickListener(new ThumbClickListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    public ItemAdapter(List<SortableItem> productList, Context context, boolean inSelectMode, int layout) {
        this.items = productList;
        this.context = context;
        this.inSelectMode = inSelectMode;
        this.itemLayout = layout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public RelativeLayout maskLayout;
        public RelativeLayout textLayout;

        /**
         * Views are looked up once per holder from the inflated row, so itemLayout must contain
         * these ids.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.imvCover);
            title = itemView.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.title);
            textLayout = itemView.findViewById(R.id.llText);
            maskLayout = itemView.findViewById(R.id.maskSelect);
        }
    }
}
