/*
 * Shows images from the app's assets in a RecyclerView, loaded by Glide, and marks the selected
 * row with a mask overlay. setSelectedIndex moves the selection and has the RecyclerView rebind
 * both the old row and the new one. onBindViewHolder then shows a row's mask only when its
 * position equals selectedIndex. Taps on an image go to a LayoutClickListener built with the
 * holder.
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

public class AssetImageAdapter extends RecyclerView.Adapter<AssetImageAdapter.AssetViewHolder> {
    public List<String> items;
    public Context context;

    public PositionChangeListener listener;

    /**
     * -1 matches no position, so every mask stays hidden until a selection is set.
     */
    public int selectedIndex = -1;
    public int previousIndex = -1;

    public AssetImageAdapter(List<String> items) {
        this.items = items;

    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Glide call in onBindViewHolder; RecyclerView creates a holder before it
        // binds one, so the field is filled by then.
        context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.item_callout, parent, false);

        return new AssetViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {

        String assetName = items.get(position);

        Uri assetUri = Uri.parse("file:///android_asset/" + assetName);
        Glide.with(context).load(assetUri).apply(new RequestOptions().override(200, 200)).into(holder.imageView);

        if (position == selectedIndex)
            holder.maskView.setVisibility(View.VISIBLE);
        else
            holder.maskView.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedIndex(int position) {
        // Moving from 2 to 5 sets previousIndex to 2 and selectedIndex to 5, so row 2 rebinds
        // without its mask and row 5 rebinds with it.
        previousIndex = selectedIndex;
        selectedIndex = position;

        notifyItemChanged(previousIndex);
        notifyItemChanged(selectedIndex);
    }

    public class AssetViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public RelativeLayout maskView;
        public final AssetImageAdapter adapter = AssetImageAdapter.this;

        public AssetViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            maskView = itemView.findViewById(R.id.mask);
            imageView.setOnClickListener(new LayoutClickListener(this));
        }
    }
}
