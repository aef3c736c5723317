/*
 * Lists device images as Glide-loaded thumbnails in a RecyclerView, reading their paths once from
 * MediaStore in the constructor. A tap moves the single selection overlay to the tapped cell. If a
 * listener is set and its fragment has a PatternController, the tap also loads that image path
 * into the controller and resets the blur seek bar from the fragment's blur value.
 * selectedPosition is the state shared between binding and clicks.
 */
package app.fit;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.fit.color.PatternController;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {
	public Activity activity;
	public ArrayList<String> imagePaths;
	public GalleryAdapter.GalleryListener listener;
	/**
	 * -1 marks no selection; no cell position equals it, so no overlay shows until the first tap.
	 */
	public int selectedPosition = -1;

	public GalleryAdapter(Activity activity, GalleryAdapter.GalleryListener listener) {
		this.activity = activity;
		ArrayList<String> paths = new ArrayList<>();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[]{"_data", "bucket_display_name"};
		ContentResolver resolver = activity.getContentResolver();
		// Queries all external images with no filter or sort order; only the _data column is read
		// later, and the bucket name index is looked up but not kept.
		Cursor cursor = resolver.query(uri, projection, null, null, null);
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the column.
		int dataColumn = cursor.getColumnIndexOrThrow("_data");
		cursor.getColumnIndexOrThrow("bucket_display_name");

		// Collect at most the first 100 image paths
		while (cursor.moveToNext()) {
			paths.add(cursor.getString(dataColumn));
			// The size is checked after each add, so the list holds exactly 100 paths when more
			// rows exist and every row otherwise.
			if (paths.size() == 100) {
				break;
			}
		}
		cursor.close();

		this.imagePaths = paths;
		this.listener = listener;
		new RelativeLayout.LayoutParams(100, 100);
	}

	@Override
	public int getItemCount() {
		// Guards against a null list so the RecyclerView sees zero items.
		return this.imagePaths == null ? 0 : this.imagePaths.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		GalleryViewHolder viewHolder = (GalleryAdapter.GalleryViewHolder) holder;
		ImageView imageView = viewHolder.imageView;
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Activity activity = this.activity;
		// The placeholder shows until the file path loads, and Glide's centerCrop crops the loaded
		// image itself to fit the view.
		RequestBuilder<Drawable> request = Glide.with(activity).load(this.imagePaths.get(position)).placeholder(R.drawable.no_pattern);
		request.centerCrop().into(imageView);
		// Only the selected cell shows the overlay.
		int visibility = View.GONE;
		if (this.selectedPosition == position) {
			visibility = View.VISIBLE;
		}

		viewHolder.chooseOverlay.setVisibility(visibility);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.activity).inflate(R.layout.item_gallery, parent, false);
		return new GalleryAdapter.GalleryViewHolder(view);
	}

	public interface GalleryListener {
	}

	public class GalleryViewHolder extends RecyclerView.ViewHolder {
		public View chooseOverlay;
		public ImageView imageView;

		public GalleryViewHolder(View itemView) {
			super(itemView);
			RelativeLayout rootLayout = itemView.findViewById(R.id.rootView);
			this.chooseOverlay = itemView.findViewById(R.id.v_choose);
			this.imageView = itemView.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.image);
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A holder no longer bound to an adapter row reports NO_POSITION; returning
					// here avoids indexing imagePaths with that value.
					if (GalleryViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
						return;
					}
					// Rebinds the old cell so its overlay hides, then the tapped cell so its
					// overlay shows; onBindViewHolder decides visibility from selectedPosition.
					GalleryAdapter.this.notifyItemChanged(GalleryAdapter.this.selectedPosition);
					GalleryAdapter.this.selectedPosition = GalleryViewHolder.this.getAdapterPosition();
					GalleryAdapter.this.notifyItemChanged(GalleryAdapter.this.selectedPosition);
					GalleryAdapter.GalleryListener galleryListener = GalleryViewHolder.this.outer().listener;
					if (galleryListener != null) {
						GalleryViewHolder.this.getAdapterPosition();
						String path = GalleryViewHolder.this.outer().imagePaths.get(GalleryViewHolder.this.getAdapterPosition());
						// The listener must be a FitFragment.GalleryCallback for this cast to
						// succeed.
						FitFragment.GalleryCallback callback = (FitFragment.GalleryCallback) galleryListener;
						PatternController controller = callback.fitFragment.patternController;
						if (controller != null) {
							controller.loadImage(path);
							FitFragment fragment = callback.fitFragment;
							// Progress is four times the fragment's blur value, so a blurValue of
							// 5 sets the seek bar to 20.
							fragment.seekbarBlur.setProgress(fragment.blurValue * 4);
						}
					}

				}
			});
		}

		/**
		 * Lets the click handler reach the enclosing adapter's listener and path list.
		 */
		final GalleryAdapter outer() {
			return GalleryAdapter.this;
		}
	}
}
