/*
 * Binds PatternItem entries to cells whose layout the caller chooses, loading each thumbnail with
 * Picasso from a local file or a resource id and highlighting the cell at selectedIndex. A click
 * finds its position through the RecyclerView captured in onAttachedToRecyclerView. It reports the
 * item and position, or the position alone, to the listener. In single-select mode it then moves
 * the highlight. refresh clears the selection index without redrawing.
 */
package app.fit.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.ads.recycler.AdRecyclerAdapter;
import app.image.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"InflateParams"})
public class PatternAdapter extends AdRecyclerAdapter implements View.OnClickListener {
	public ArrayList<PatternItem> items;
	public PatternAdapter.PatternListener listener;
	public int selectedIndex;
	public int normalColor;
	public int selectedColor;
	public boolean useModelCallback = false;
	public RecyclerView recyclerView;
	public int itemLayoutRes;
	public boolean singleSelect;

	public PatternAdapter(Context ctx, ArrayList<PatternItem> items, PatternAdapter.PatternListener listener, int normalColor, int selectedColor, boolean useModelCallback, boolean singleSelect, int itemLayoutRes) {
		this.singleSelect = true;
		this.items = items;
		this.listener = listener;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		this.useModelCallback = useModelCallback;
		this.singleSelect = singleSelect;
		this.itemLayoutRes = itemLayoutRes;
		AppUtils.calculateSampleSize(1, 500.0F);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PatternAdapter.PatternViewHolder viewHolder = (PatternAdapter.PatternViewHolder) holder;
		PatternItem patternItem = items.get(position);

		if (viewHolder.titleView != null) {
			// Titles show only for selectable items; layouts without a title view skip this step.
			if (patternItem.selectable) {
				viewHolder.titleView.setText(patternItem.getName());
				viewHolder.titleView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.titleView.setVisibility(View.GONE);
			}
		}

		if (patternItem.fromFile) {
			File file = new File(patternItem.filePath);
			// When the file is absent no request is made, and the ImageView keeps whatever it last
			// showed.
			if (file.exists()) {
				RequestCreator request = Picasso.get().load(Uri.fromFile(file));
				// A height of 0 asks Picasso to derive the height from the image's aspect ratio at
				// a width of 400 pixels.
				request.resize(400, 0);
				request.centerCrop();
				request.into(viewHolder.imageView, null);
			}
		} else {
			Picasso picasso = Picasso.get();
			int resId = patternItem.resId;
			RequestCreator request = picasso.load(resId);
			request.resize(400, 0);
			request.centerCrop();
			request.into(viewHolder.imageView, null);
		}

		int parity = position % 2;
		// Every cell gets the same placeholder colour behind its image, whatever its position.
		viewHolder.imageView.setBackgroundResource(R.color.place_holder_even);

		RelativeLayout itemLayout;
		int background;
		// The highlight comes only from selectedIndex, so rebinding after a click recolours both
		// the old and new cells.
		if (this.selectedIndex == position) {
			itemLayout = viewHolder.itemLayout;
			background = this.selectedColor;
		} else {
			itemLayout = viewHolder.itemLayout;
			background = this.normalColor;
		}

		itemLayout.setBackgroundColor(background);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The caller's layout must contain image_view_collage_icon and itemView;
		// txt_item_pattern_title is optional.
		View view = inflater.inflate(this.itemLayoutRes, null);
		PatternAdapter.PatternViewHolder viewHolder = new PatternAdapter.PatternViewHolder(view, this.useModelCallback);
		view.setOnClickListener(this);
		return viewHolder;
	}

	@Override
	public void onClick(View view) {
		// Relies on onAttachedToRecyclerView having stored the RecyclerView. The listener is told
		// before the highlight moves.
		int position = this.recyclerView.getChildAdapterPosition(view);
		if (this.useModelCallback) {
			this.listener.onModelItemClicked(this.items.get(position), position);
		} else {
			this.listener.onItemClicked(position);
		}

		// With singleSelect false the highlight never moves, so selectedIndex stays at its default
		// 0 or at the -1 set by refresh.
		if (this.singleSelect) {
			this.notifyItemChanged(this.selectedIndex);
			this.selectedIndex = position;
			this.notifyItemChanged(position);
		}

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

	public interface PatternListener {
		void onModelItemClicked(PatternItem item, int position);

		void onItemClicked(int position);
	}

	public static class PatternViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;
		public RelativeLayout itemLayout;
		public TextView titleView;

		public PatternViewHolder(View itemView, boolean useModelCallback) {
			super(itemView);
			this.imageView = itemView.findViewById(R.id.image_view_collage_icon);
			this.titleView = itemView.findViewById(R.id.txt_item_pattern_title);
			this.itemLayout = itemView.findViewById(R.id.itemView);
			// Center-cropping applies only when clicks report the position alone.
			if (!useModelCallback) {
				this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}

		}
	}
}
