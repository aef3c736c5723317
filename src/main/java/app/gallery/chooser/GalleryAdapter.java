/*
 * Binds a list of GridViewItem entries into RecyclerView rows that show a thumbnail, a title and a
 * photo count, and opens the entry on click. Each row's thumbnail loads in a LoadTask that is tied
 * to its ImageView by an AsyncDrawable. That drawable shows the placeholder and weakly holds the
 * task, so getLoadTask can find the running task from the view alone. A rebind cancels a task that
 * loads another position, and a finished task writes its bitmap only if the view still points to
 * it.
 */
package app.gallery.chooser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.galerychoser.GridViewItem;

import app.task.BaseTask;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<GridViewItem> items;
    /**
     * Pattern from the gallery_photos string, filled with each item's count in onBindViewHolder.
     */
    public String format = null;
    /**
     * Decoded once in the constructor and shared by every AsyncDrawable as the image shown until a
     * thumbnail arrives.
     */
    public Bitmap placeholder;

    /**
     * GalleryItemClickListener casts this to GalleryCallback, so clicks only work when it is one.
     */
    public GalleryAdapter.SelectionCallback callback;

    public GalleryAdapter(Context context, List<GridViewItem> items, GridView gridView, SelectionCallback callback) {
        this.items = items;
        this.placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
        this.context = context;
        this.format = context.getString(R.string.gallery_photos);
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_spinner_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //noinspection UnnecessaryLocalVariable
        long id = position;
        @SuppressWarnings("CastCanBeReplacedWithVariableType") ViewHolder holder= (ViewHolder) viewHolder;
        ImageView imageView = holder.imageView;
        GridViewItem gridViewItem = this.items.get(position);
        // The task is found through the view's current AsyncDrawable, and it is null once a loaded
        // bitmap has replaced that drawable, so a later bind loads the thumbnail again.
        LoadTask loadTask = getLoadTask(imageView);
        // Keep a running task that already loads this position, otherwise replace it
        boolean loadImage = loadTask == null || loadTask.loadedId == 0 || loadTask.loadedId != id;
        // loadedId stays 0 until doInBackground runs, so position 0 and a task not yet started are
        // always replaced; e.g. a recycled view whose task loads position 3, bound to position 5,
        // cancels that task and starts a new one.
        if (loadImage) {
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            LoadTask task = new LoadTask(imageView, gridViewItem);
            // The placeholder drawable carries the new task, which links view and task before
            // execute starts it.
            Drawable drawable = new AsyncDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(drawable);
            loadTask = task;
            loadTask.execute(new Long[]{id});
        }
        holder.countView.setText(String.format(this.format, Integer.valueOf(this.items.get(position).count)));
        holder.titleView.setText(this.items.get(position).title);
        // A new listener is made on each bind so that it captures the current position.
        holder.itemView.setOnClickListener(new GalleryItemClickListener(this, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView countView, titleView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitleGallery);
            countView = itemView.findViewById(R.id.txtCountImage);
            imageView = itemView.findViewById(R.id.imgGallery);
        }
    }

    /**
     * Loads one item's thumbnail for one ImageView and holds the view only through a weak
     * reference.
     */
    public class LoadTask extends BaseTask {
        public GridViewItem item;
        public long loadedId = 0L;
        public final WeakReference<ImageView> imageRef;

        @Override
        public Object doInBackground(Object[] params) {
            // Records the position given to execute, which onBindViewHolder compares to decide
            // whether to keep this task.
            this.loadedId = ((Long[]) params)[0];
            return item.loadThumbnail();
        }

        @Override
        public void onPostExecute(Object obj) {
            Bitmap newBitmap = (Bitmap) obj;
            // A cancelled task's result is dropped.
            if (isCancelled()) {
                newBitmap = null;
            }
            if (imageRef != null && newBitmap != null && !newBitmap.isRecycled()) {
                ImageView imageView = imageRef.get();
                LoadTask task = getLoadTask(imageView);
                // Only writes if the view still carries this task's AsyncDrawable; a recycled view
                // rebound to another position points at a newer task, so the stale thumbnail is
                // skipped.
                if (this == task && imageView != null) {
                    imageView.setImageBitmap(newBitmap);
                }
            }
        }

        public LoadTask(ImageView imageView, GridViewItem item) {
            this.imageRef = new WeakReference<>(imageView);
            this.item = item;
        }
    }

    /**
     * Placeholder drawable that ties a view to its loading task; the weak reference does not keep
     * the task alive.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        public final WeakReference<LoadTask> taskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, LoadTask loadTask) {
            super(res, bitmap);
            this.taskReference = new WeakReference<>(loadTask);
        }
    }

    /**
     * Returns null for a null view, a drawable that is not an AsyncDrawable, or a task already
     * reclaimed.
     */
    public static LoadTask getLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).taskReference.get();
            }
        }
        return null;
    }

    /**
     * Marker type with no methods; GalleryCallback is the implementation the click listener
     * expects.
     */
    public interface SelectionCallback {
    }
}
