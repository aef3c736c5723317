/*
 * BaseAdapter that shows entries as spinner rows with a thumbnail, a title and a photo count,
 * using the same row layout as GalleryAdapter. Rows are reused through a tag-stored ViewHolder.
 * Each thumbnail loads in a LoadTask tied to its ImageView by an AsyncDrawable placeholder, so
 * getView can find and cancel a task that loads another position. A finished task writes its
 * bitmap only while the view still carries it.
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

public class GallerySpinnerAdapter extends BaseAdapter {
	public Context context;
	public List<GridViewItem> items;
	/**
	 * Set from gallery_photos in the constructor and filled with each item's count.
	 */
	public String format = null;
	public Bitmap placeholder;
	public LayoutInflater inflater;

	@Override
	public Object getItem(int n) {
		return this.items.get(n);
	}

	@Override
	public long getItemId(int n) {
		// The position is the id, the same value a LoadTask records.
		return (long)n;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	@SuppressLint(value={"NewApi"})
	public View getView(int n, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A null view means a new row, so the layout is inflated and its children cached in the
		// tag; otherwise the cached holder is reused.
		if (view == null) {
			view = this.inflater.inflate(R.layout.layout_spinner_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleText = view.findViewById(R.id.txtTitleGallery);
			viewHolder.countText = view.findViewById(R.id.txtCountImage);
			viewHolder.image = view.findViewById(R.id.imgGallery);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}
		long id = n;
		ImageView imageView = viewHolder.image;
		GridViewItem gridViewItem = this.items.get(n);
		LoadTask loadTask = GallerySpinnerAdapter.getLoadTask(imageView);
		// loadedId stays 0 until doInBackground runs, so position 0 and unstarted tasks are
		// replaced; e.g. a row whose task loaded position 2, now shown for position 4, cancels it
		// and starts anew.
		boolean loadImage = loadTask == null || loadTask.loadedId == 0L || loadTask.loadedId != id;
		if (loadImage) {
			if (loadTask != null) {
				loadTask.cancel(true);
			}
			LoadTask task = new LoadTask(imageView, gridViewItem);
			// The placeholder holds the new task, so a later getView or the task itself can find
			// it from the view.
			AsyncDrawable asyncDrawable = new AsyncDrawable(this.context.getResources(), this.placeholder, task);
			imageView.setImageDrawable(asyncDrawable);
			loadTask = task;
			loadTask.execute(new Long[]{id});
		}
		// The count is boxed to Integer to fill the format pattern.
		viewHolder.countText.setText(String.format(this.format, Integer.valueOf(this.items.get(n).count)));
		viewHolder.titleText.setText(this.items.get(n).title);
		return view;
	}

	/**
	 * Returns null for a null view, a drawable that is not an AsyncDrawable, or a task already
	 * reclaimed.
	 */
	public static LoadTask getLoadTask(ImageView imageView) {
		if (imageView != null) {
			AsyncDrawable asyncDrawable;
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				asyncDrawable = (AsyncDrawable)drawable;
				return (LoadTask)asyncDrawable.taskReference.get();
			}
			return null;
		}
		return null;
	}

	public GallerySpinnerAdapter(Context context, List<GridViewItem> list, GridView gridView) {
		this.items = list;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
		this.context = context;
		this.format = context.getString(R.string.gallery_photos);

	}

	public static class ViewHolder {
		public ImageView image;
		public TextView countText;
		public TextView titleText;
    }

	/**
	 * Loads one item's thumbnail for one ImageView and keeps the view only through a weak
	 * reference.
	 */
	public class LoadTask extends BaseTask {
		public GridViewItem item;
		public long loadedId = 0L;
		public final WeakReference<ImageView> imageRef;

		public LoadTask(ImageView imageView, GridViewItem gridViewItem) {
			this.imageRef = new WeakReference<ImageView>(imageView);
			this.item = gridViewItem;
		}

		@Override
		public Object doInBackground(Object[] params) {
			// Stores the position passed to execute, which getView compares to keep or replace
			// this task.
			this.loadedId = ((Long[])params)[0];
			return this.item.loadThumbnail();
		}

		@Override
		public void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap)result;
			// A cancelled task's result is discarded.
			if (this.isCancelled()) {
				bitmap = null;
			}
			if (this.imageRef != null && bitmap != null && !bitmap.isRecycled()) {
				ImageView imageView = this.imageRef.get();
				// The bitmap is set only while the view still carries this task, so a reused row
				// keeps its newer image.
				if (this == GallerySpinnerAdapter.getLoadTask(imageView) && imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * Placeholder drawable linking a view to its loading task without keeping the task alive.
	 */
	public static class AsyncDrawable extends BitmapDrawable {
		public final WeakReference<LoadTask> taskReference;

		public AsyncDrawable(Resources resources, Bitmap bitmap, LoadTask loadTask) {
			super(resources, bitmap);
			this.taskReference = new WeakReference<>(loadTask);
		}
	}
}
