/*
 * Generic RecyclerView adapter that shows no items: the count is 0, created holders are null, and
 * binding and refresh do nothing.
 */
package app.ads.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AdRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void refresh() {

    }
}
