/*
 * Records the tapped tool as the adapter's selectedPosition, notifies its optional listener, then
 * either resets the adapter when the default position is chosen or calls selectTool. In "editMain"
 * mode only the item labeled with the tools string reaches selectTool; in any other mode every
 * non-default tap does.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public final class ToolClickListener implements View.OnClickListener {
    public final ToolAdapter.ToolViewHolder holder;

    public ToolClickListener(ToolAdapter.ToolViewHolder toolViewHolder) {
        this.holder = toolViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToolAdapter.ToolViewHolder holder = this.holder;
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Set before notifying the listener, so the listener already sees the new selection.
        holder.adapter.selectedPosition = position;
        ToolAdapter adapter = holder.adapter;
        EditToolAdapter.ItemSelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(adapter.selectedPosition);
        }
        ToolAdapter adapter2 = holder.adapter;
        if (adapter2.selectedPosition == adapter2.defaultPosition) {
            adapter2.resetToDefault();
        } else if (!adapter2.mode.equals("editMain") || holder.adapter.items.get(holder.adapter.selectedPosition).label.equals(holder.adapter.context.getResources().getString(R.string.tools))) {
            ToolAdapter adapter3 = holder.adapter;
            adapter3.selectTool(adapter3.selectedPosition);
        }
    }
}
