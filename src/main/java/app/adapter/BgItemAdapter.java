/*
 * Lists background images from the app's assets, loaded by Glide at 200 by 200 pixels, with a mask
 * over the selected one. setSelectedIndex stores the old and new selection and rebinds both rows.
 * onBindViewHolder shows the mask only where the position equals selectedIndex. Each image's taps
 * go to a BgItemClickListener built with the holder, which reaches this adapter through
 * getAdapter.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BgItemAdapter extends RecyclerView.Adapter<BgItemAdapter.BgItemViewHolder> {
    public List<String> items;
    public Context context;

    /**
     * -1 matches no row, so no mask shows until a selection is made.
     */
    public int selectedIndex = -1;
    public int previousIndex = -1;

    /**
     * Typed as FontAdapter's callback interface, which offers onFontSelected and onFontChanged.
     */
    public FontAdapter.FontSelectListener listener;

    public BgItemAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public BgItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.bg_item, parent, false);

        return new BgItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BgItemViewHolder holder, int position) {

        String bgName = items.get(position);

        Uri assetUri = Uri.parse("file:///android_asset/" + bgName);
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

    public void setSelectedIndex(int position){
        // Keeping the old index lets the next two calls rebind the row that loses the mask as well
        // as the row that gains it.
        previousIndex = selectedIndex;
        selectedIndex = position;

        notifyItemChanged(previousIndex);
        notifyItemChanged(selectedIndex);
    }

    public class BgItemViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public LinearLayout maskView;

        public BgItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imv);
            maskView = itemView.findViewById(R.id.maskSelect);

            imageView.setOnClickListener(new BgItemClickListener(this));
        }

        /**
         * Lets code that holds only the view holder reach the outer adapter instance.
         */
        final BgItemAdapter getAdapter() {
            return BgItemAdapter.this;
        }

    }
}
