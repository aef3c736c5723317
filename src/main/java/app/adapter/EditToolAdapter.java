package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.LabelData;
import beauty.shop.hair.color.changer.different.hair.colors.R;

/**
 * Icon menu over LabelData items (start = icon, end = active icon, label). A tap selects the item,
 * shows its active icon and tells the listener; selectItem selects without telling it. Labels show
 * on every item when showLabels is set, otherwise only on the selected one.
 */
public class EditToolAdapter extends RecyclerView.Adapter<EditToolAdapter.ToolHolder> {

    public interface ItemSelectionListener {
        void onItemSelected(int position);
    }

    public final List<LabelData> items;
    public final Context context;
    /** -1 means nothing is selected. */
    public int selectedPosition = -1;
    public String tag;
    public ItemSelectionListener listener;
    /** When set, every item view takes these layout params (e.g. match_parent width in a grid). */
    public ViewGroup.LayoutParams layoutParams;
    public boolean showLabels;
    /** Colour or drawable resource for the item background; 0 keeps the layout's. */
    public int backgroundRes;

    public EditToolAdapter(List<LabelData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public class ToolHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public ToolHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgToolIcon);
            label = view.findViewById(R.id.tvToolLabel);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectItem(position);
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
        }
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_tool, parent, false);
        if (layoutParams != null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(layoutParams));
        }
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        return new ToolHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        LabelData item = items.get(position);
        boolean selected = position == selectedPosition;
        holder.icon.setImageResource(selected ? item.end : item.start);
        holder.label.setText(item.label);
        holder.label.setSelected(selected);
        holder.label.setVisibility(showLabels || selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectItem(-1);
    }
}
