/*
 * Binds LabelData items as a tool row: each icon shows its active image when its position is the
 * selected one, otherwise its normal image, with the label always set. selectTool and
 * resetToDefault change the selection and redraw every row, since the previous highlight's
 * position is not kept. Taps go to a ToolClickListener built with the holder, which reaches this
 * adapter's fields through holder.adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import java.util.List;

import app.model.LabelData;

/**
 * Tool menu over LabelData items (start = icon, end = active icon, label). A tap tells the
 * listener; tapping the default tool clears the highlight. In mode "editMain" only the Tools entry
 * stays highlighted.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    public final List<LabelData> items;
    public final Context context;
    public final String mode;
    /**
     * -1 matches no row, so every icon shows item.start.
     */
    public int selectedPosition = -1;
    /**
     * Nothing in this class reads defaultPosition or mode; they are kept for code that holds the
     * adapter.
     */
    public int defaultPosition = -1;
    /**
     * Typed with EditToolAdapter's callback interface; this class never calls it itself.
     */
    public EditToolAdapter.ItemSelectionListener listener;

    public ToolAdapter(List<LabelData> items, Context context, String mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
    }

    public void selectTool(int position) {
        selectedPosition = position;
        // A full redraw, because the old highlight has to be cleared and its position is no longer
        // known.
        notifyDataSetChanged();
    }

    public void resetToDefault() {
        // After this redraw every row shows its normal icon.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_edit_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        LabelData item = items.get(position);
        // E.g. with selectedPosition 2, row 2 binds item.end and all other rows item.start; unlike
        // EditToolAdapter, the label is never hidden.
        holder.icon.setImageResource(position == selectedPosition ? item.end : item.start);
        holder.label.setText(item.label);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder is static, so the adapter is passed in explicitly for the click listener to
         * use.
         */
        public final ToolAdapter adapter;
        public final ImageView icon;
        public final TextView label;

        public ToolViewHolder(ToolAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            icon = view.findViewById(R.id.imgToolIcon);
            label = view.findViewById(R.id.tvToolLabel);
            view.setOnClickListener(new ToolClickListener(this));
        }
    }
}
