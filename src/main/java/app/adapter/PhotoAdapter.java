/*
 * Shows image files from a list of paths, loading each file with Glide into a rounded image view.
 * Taps go through PhotoClickListener, which hands the tapped path to clickCallback. context is
 * captured when the first view holder is created, and binding loads images only once it is set.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> photoPaths;
    /**
     * Must be assigned before any photo is tapped; PhotoClickListener calls it without a null
     * check.
     */
    public PickerHost.ItemChosenListener clickCallback;


    public PhotoAdapter(List<String> paths) {
        photoPaths = paths;

    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imvPhoto);
            // One listener per holder; it reads the holder's current adapter position at click
            // time, so rebinding needs no new listener.
            imageView.setOnClickListener(new PhotoClickListener(this));

        }

        final PhotoAdapter getAdapter() {
            return PhotoAdapter.this;
        }
    }

    @Override
    public int getItemCount() {
        return (photoPaths.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        if (context != null) {
            RequestManager manager = Glide.with(context);
            RequestBuilder<Drawable> builder = manager.asDrawable();
            File file = new File(photoPaths.get(position));
            builder.load(file).into(holder.imageView);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        // Stored for Glide in onBindViewHolder, which skips loading while this is still null.
        context = parent.getContext();
        View songView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_item, parent, false);
        return new PhotoViewHolder(songView);
    }


}
