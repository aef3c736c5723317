/*
 * Shows drawable resources as swatch cells and tracks one selected index, painting the selected
 * cell with selectedColor and the others with normalColor. A click finds the tapped position
 * through the RecyclerView captured in onAttachedToRecyclerView and moves the highlight. It then
 * reports to the listener either the position or, when useArrayValues is set, the resource id
 * stored at it. refresh resets the selection to -1 without redrawing.
 */
package app.fit.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.ads.recycler.AdRecyclerAdapter;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public class ColorAdapter extends AdRecyclerAdapter implements View.OnClickListener {
	public int[] values;
	public ColorAdapter.ColorSelectListener listener;
	public int selectedIndex;
	public int normalColor;
	public int selectedColor;
	public RecyclerView recyclerView;
	/**
	 * Set from the constructor's useModelCallback argument; it also makes each holder center-crop
	 * its image.
	 */
	public boolean useArrayValues = false;

	public ColorAdapter(int[] values, ColorAdapter.ColorSelectListener listener, int normalColor, int selectedColor, boolean useModelCallback, boolean singleSelect) {
		this.values = values;
		this.listener = listener;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		this.useArrayValues = useModelCallback;
	}

	@Override
	public int getItemCount() {
		return this.values.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ColorAdapter.ColorViewHolder viewHolder = (ColorAdapter.ColorViewHolder) holder;
		int value = this.values[position];
		viewHolder.value = value;
		// Each entry of values is used as a drawable resource id and is also kept on the holder.
		viewHolder.imageView.setImageResource(value);
		int selected = this.selectedIndex;
		RelativeLayout itemLayout = viewHolder.itemLayout;
		int background;
		if (selected == position) {
			background = this.selectedColor;
		} else {
			background = this.normalColor;
		}

		itemLayout.setBackgroundColor(background);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view, null);
		ColorAdapter.ColorViewHolder viewHolder = new ColorAdapter.ColorViewHolder(view, this.useArrayValues);
		view.setOnClickListener(this);
		return viewHolder;
	}

	@Override
	public void onClick(View view) {
		// Relies on onAttachedToRecyclerView having stored the RecyclerView; the clicked view is
		// mapped back to its adapter position.
		int position = this.recyclerView.getChildAdapterPosition(view);
		this.notifyItemChanged(this.selectedIndex);
		this.selectedIndex = position;
		this.notifyItemChanged(this.selectedIndex);
		ColorAdapter.ColorSelectListener selectListener;
		if (this.useArrayValues) {
			selectListener = this.listener;
			// Swaps the position for its stored value: a tap on position 2 of values {a, b, c}
			// reports c rather than 2.
			position = this.values[position];
		} else {
			selectListener = this.listener;
		}

		((FitFragment.ColorSelectCallback) selectListener).onItemSelected(position);
	}

	@Override
	public void refresh() {
		// Only resets the field; cells keep their old highlight until they are rebound.
		this.selectedIndex = -1;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	public interface ColorSelectListener {
	}

	public static class ColorViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;
		public RelativeLayout itemLayout;
		public int value;

		public ColorViewHolder(View itemView, boolean cropImage) {
			super(itemView);
			this.imageView = itemView.findViewById(R.id.image_view_collage_icon);
			this.itemLayout = itemView.findViewById(R.id.itemView);
			if (cropImage) {
				this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}

		}
	}
}
