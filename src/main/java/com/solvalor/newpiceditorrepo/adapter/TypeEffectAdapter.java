/*
 * Adapter for the row of effect types: each row shows a name and a thumbnail, and can show a
 * loading mark. The thumbnail comes from the previews list when that is set, and otherwise from
 * itemListener. Taps go through EffectClickListener. selectItem moves the selected state between
 * rows and rebinds only the two rows that changed.
 */
package com.solvalor.newpiceditorrepo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import java.util.List;

import app.adapter.EditToolAdapter;
import app.adapter.EffectClickListener;
import app.model.TitleModel;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Row of effect types under the effect preview: a thumbnail, a loading mark and the name. A tap
 * selects the row and reports its position to listener.
 */
public class TypeEffectAdapter extends RecyclerView.Adapter<TypeEffectAdapter.ViewHolder> {
    /** Fills a row's thumbnail; the effect screen picks the preview by its current mode. */
    public interface ItemListener {
        void onBind(ViewHolder holder, int position);
    }

    public final Context context;
    public List<TitleModel> items;
    /** Ready-made thumbnails by position, or null to have itemListener make them. */
    public final List<Bitmap> previews;
    public final ItemListener itemListener;
    public EditToolAdapter.ItemSelectionListener listener;
    /**
     * Updated only by selectItem; binding reads it to set each row's selected state.
     */
    public int selectedPosition = 0;
    public int previousPosition = 0;
    /** True while the selected entry takes no amount. */
    public boolean enabled;

    public TypeEffectAdapter(Context context, List<TitleModel> items, List<Bitmap> previews, ItemListener itemListener) {
        this.context = context;
        this.items = items;
        this.previews = previews;
        this.itemListener = itemListener;
    }

    /**
     * Rebinds just the old and new rows. For example, if row 2 is selected, selectItem(5) sets
     * previousPosition to 2 and refreshes rows 2 and 5. Selecting the current row refreshes that
     * row twice.
     */
    public void selectItem(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(items.get(position).text);
        holder.itemView.setSelected(position == selectedPosition);
        // A new listener is made on each bind so that it captures this row's current position.
        holder.itemView.setOnClickListener(new EffectClickListener(this, position));
        // Rows are recycled, so the old thumbnail is cleared and the loading mark is shown before
        // refilling; otherwise another effect's image could stay visible.
        holder.imvEffect.setImageBitmap(null);
        holder.imvLoading.setVisibility(View.VISIBLE);
        // When previews is set, it takes precedence over itemListener and must have an entry at
        // every item position.
        if (previews != null) {
            holder.imvEffect.setImageBitmap(previews.get(position));
            holder.imvLoading.setVisibility(View.INVISIBLE);
        } else if (itemListener != null) {
            // The thumbnail and loading mark are left to the listener. If both previews and
            // itemListener are null, the row stays blank with the loading mark showing.
            itemListener.onBind(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageGLSurfaceView imageGL;
        public final ImageView imvEffect;
        public final View imvLoading;
        public final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imageGL = itemView.findViewById(R.id.imageGL);
            imvEffect = itemView.findViewById(R.id.imvEffect);
            imvLoading = itemView.findViewById(R.id.imvLoading);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
