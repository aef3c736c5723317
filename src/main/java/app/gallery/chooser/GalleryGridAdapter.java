/*
 * Fills a GridView with entries of two kinds. Titled entries show their title and photo count;
 * untitled ones show a selection badge and a choose icon while selected. Rows are reused through a
 * ViewHolder stored in the row's tag. Each thumbnail loads in a LoadTask that an AsyncDrawable
 * placeholder binds to the ImageView, so getView can cancel a task that loads another position,
 * and a finished task sets its bitmap only while the view still carries it.
 */
package app.gallery.chooser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.galerychoser.GridViewItem;

import app.task.BaseTask;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryGridAdapter extends BaseAdapter {

	/**
	 * Loads one item's thumbnail for one ImageView and holds the view only weakly.
	 */
	public class LoadTask extends BaseTask  {

		public long loadedId = 0;
		public final WeakReference<ImageView> imageRef;

		public GridViewItem item;


		@Override
		public Object doInBackground(Object[] params) {
			// Stores the position given to execute; getView compares it to keep or replace this
			// task.
			loadedId = ((Long[]) params)[0];
			return item.loadThumbnail();
		}

		@Override
		public void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;
			// A cancelled task never writes its bitmap.
			if (isCancelled())
				bitmap = null;
			
			if (imageRef != null && bitmap != null) {
				if (!bitmap.isRecycled()) {
					final ImageView imageView = imageRef.get();
					LoadTask bitmapWorkerTask = getLoadTask(imageView);
					// Writes only when the view's current AsyncDrawable still points at this task,
					// so a row reused for another position keeps the newer image.
					if (this == bitmapWorkerTask) {
						if (imageView != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				}
			}
		}

		public LoadTask(ImageView imageView, GridViewItem item) {
			imageRef = new WeakReference<ImageView>(imageView);
			this.item = item;
		}

	}

	/**
	 * Placeholder drawable that links a view to its loading task without keeping the task alive.
	 */
	public static class AsyncDrawable extends BitmapDrawable {
		public final WeakReference<LoadTask> taskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap, LoadTask bitmapWorkerTask) {
			super(res, bitmap);
			taskReference = new WeakReference<LoadTask>(bitmapWorkerTask);
		}

	}

	/**
	 * Returns null for a null view, a non-AsyncDrawable image such as a finished bitmap, or a
	 * reclaimed task.
	 */
	public static LoadTask getLoadTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return (LoadTask) asyncDrawable.taskReference.get();
			}
		}
		return null;
	}

	/**
	 * Cached child views of one grid_item row, saved as the row's tag so reused rows skip the
	 * lookups.
	 */
	public static class ViewHolder {
		public TextView titleText;
		public TextView countText;
		public ImageView image;
		public View textContainer;
		public TextView selectedCount;
		public View chooseIcon;
	}

	public Context context;

	public List<GridViewItem> items;
	
	/**
	 * Set from gallery_photos in the constructor; getView falls back to a bare %d if it is null.
	 */
	public String format = null;

	public Bitmap placeholder;
	
	public LayoutInflater inflater;

	
	public GalleryGridAdapter(Context context, List<GridViewItem> items, GridView gridView) {
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
		this.context = context;
		this.format = context.getString(R.string.gallery_photos);
	return;
	}

	@Override
	public int getCount() {
	return items.size();
	}

	@Override
	public Object getItem(int paramInt) {
	return items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
	// The position doubles as the id, the same value LoadTask records as loadedId.
	return paramInt;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int paramInt, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a new row, so grid_item is inflated and its children cached;
		// otherwise the holder saved in the tag is reused.
		if (convertView == null) {
		convertView = inflater.inflate(R.layout.grid_item, null);
		holder = new ViewHolder();
		holder.titleText = convertView.findViewById(R.id.textView_path);
		holder.countText = convertView.findViewById(R.id.textViewCount);
		holder.image = convertView.findViewById(R.id.imageView);
		holder.textContainer = convertView.findViewById(R.id.grid_item_text_container);
		holder.selectedCount = convertView.findViewById(R.id.textViewSelectedItemCount);
		holder.chooseIcon = convertView.findViewById(R.id.choose);

		convertView.setTag(holder);
		} else {
		holder = (ViewHolder) convertView.getTag();
		}

		String text = items.get(paramInt).title;

		// Untitled items are photos: show their selection count instead of the title
		if ((text == null) || (text.length() == 0)) {
		
		// Both branches set every visibility they touch, because a reused row may still carry the
		// other kind of entry's state.
		if (holder.textContainer.getVisibility() == View.VISIBLE) {
			holder.textContainer.setVisibility(View.GONE);
		}
		
		// A positive count shows the number along with the choose icon; zero or less hides both
		// but keeps their space (INVISIBLE, not GONE).
		if (items.get(paramInt).selectedCount > 0) {
			holder.selectedCount.setText(new StringBuilder().append(items.get(paramInt).selectedCount).toString());
			if (holder.selectedCount.getVisibility() == View.INVISIBLE) {
				holder.selectedCount.setVisibility(View.VISIBLE);
				holder.chooseIcon.setVisibility(View.VISIBLE);
			}
		} else 
			if (holder.selectedCount.getVisibility() == View.VISIBLE) {
			holder.selectedCount.setVisibility(View.INVISIBLE);
			holder.chooseIcon.setVisibility(View.INVISIBLE);
		}
		} else {

		// Titled entries show the text container and always hide the selection badge and icon.
		if (holder.textContainer.getVisibility() == View.GONE) {
			holder.textContainer.setVisibility(View.VISIBLE);
		}
		
		holder.titleText.setText(items.get(paramInt).title);

		if (null == this.format) {
			this.format = "%d";
		}

		// e.g. with the fallback %d, a count of 12 is shown as 12.
		holder.countText.setText(String.format(this.format, Integer.valueOf(items.get(paramInt).count)));
		
		if (holder.selectedCount.getVisibility() == View.VISIBLE) {
			holder.selectedCount.setVisibility(View.INVISIBLE);
			holder.chooseIcon.setVisibility(View.INVISIBLE);
		}
	}

	long id = paramInt;
	ImageView imageView = holder.image;
    GridViewItem gridViewItem = (GridViewItem)this.items.get(paramInt);
    LoadTask loadTask = getLoadTask(imageView);
    // loadedId is 0 until doInBackground runs, so position 0 and a task not yet started are
    // replaced on every call; a task for another position is cancelled.
    boolean loadImage = loadTask == null || loadTask.loadedId == 0 || loadTask.loadedId != id;
    if (loadImage) {
    	if (loadTask != null) {
       loadTask.cancel(true);
    	}
    	LoadTask task = new LoadTask(imageView, gridViewItem);
    	Drawable drawable = new AsyncDrawable(context.getResources(), placeholder, task);
    	imageView.setImageDrawable(drawable);
    	loadTask = task;
     	// The task is attached to the view before it starts, so onPostExecute can recognise it as
     	// current.
     	loadTask.execute(new Long[]{Long.valueOf(id)});
    }
	
	return convertView;
	}
	
}
