/*
 * Fills a RecyclerView with the drawables in CalloutFragment.calloutDrawables, one row per array
 * entry, each loaded into its ImageView by Picasso from its resource id. The listener passed in
 * must also be a CalloutHost, since both counting and binding cast it and check it for null first.
 * Row taps go to a CalloutItemClickListener built with the holder, which reaches this adapter
 * through its adapter field.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.photo.editor.ui.callout.CalloutHost;

import com.squareup.picasso.Picasso;

import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;

import java.util.Objects;

public class CalloutAdapter extends RecyclerView.Adapter<CalloutAdapter.CalloutViewHolder> {

    public int previousIndex = -1;
    public CalloutListener listener;

    public Context context;

    public CalloutAdapter(CalloutListener listener){
        this.listener = listener;
    }

    @Override
    public CalloutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.item_callout, parent, false);

        return new CalloutViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CalloutViewHolder holder, int position) {

        // The cast throws ClassCastException unless the listener implements CalloutHost, and
        // requireNonNull throws NullPointerException if it is null.
        Objects.requireNonNull((CalloutHost) listener);
        // Position maps directly to the array index, so row 0 shows calloutDrawables[0].
        int resId = CalloutFragment.calloutDrawables[position];
        Picasso.get().load(resId).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        Objects.requireNonNull((CalloutHost) listener);
        return CalloutFragment.calloutDrawables.length;
    }

    public class CalloutViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public final CalloutAdapter adapter = CalloutAdapter.this;

        public CalloutViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new CalloutItemClickListener(this));
        }


    }

    /**
     * Declares no methods; the adapter uses the object only through its cast to CalloutHost.
     */
    public interface CalloutListener{

    }
}
