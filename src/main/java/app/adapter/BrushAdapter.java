/*
 * Shows brush thumbnails from the app's assets in a RecyclerView, loaded by Glide at 200 by 200
 * pixels, with a mask over the row at selectedIndex. The mask is set only while a row is bound, so
 * a new selectedIndex appears once the affected rows are rebound. Taps on a thumbnail go to a
 * BrushItemClickListener built with the holder, which can reach this adapter through getAdapter.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import listeners.PositionChangeListener;

import java.util.List;

public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushViewHolder> {

    public List<String> items;
    public Context context;

    public PositionChangeListener listener;

    /**
     * -1 matches no position, so every mask stays hidden.
     */
    public int selectedIndex = -1;
    public int previousIndex = -1;

    public BrushAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.item_brush, parent, false);

        return new BrushViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BrushViewHolder holder, int position) {

        String assetName = items.get(position);

        Uri assetUri = Uri.parse("file:///android_asset/" + assetName);
        Glide.with(context).load(assetUri).apply(new RequestOptions().override(200, 200)).into(holder.imageView);

        // Each bind sets the mask either way, so a recycled holder never keeps a mask from its
        // earlier row.
        if (selectedIndex == position)
            holder.maskView.setVisibility(View.VISIBLE);
        else
            holder.maskView.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BrushViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public RelativeLayout maskView;

        public BrushViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            maskView = itemView.findViewById(R.id.mask);

            imageView.setOnClickListener(new BrushItemClickListener(this));
        }

        /**
         * Gives click handlers built with the holder access to the outer adapter.
         */
        final BrushAdapter getAdapter() {
            return BrushAdapter.this;
        }

    }
}
