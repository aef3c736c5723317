/*
 * Shows a RecyclerView list of aspect-ratio choices taken from the host fragment's ratioItems,
 * outlines the tapped row with a blue border and passes that item's ratioX/ratioY to the fragment.
 * Named presets show an icon, the "0" entry shows as "free", and other entries draw a box 25dp
 * wide whose height follows the ratio. Binding records parsed ratios in itemRatios.
 * onCreateViewHolder must run before any bind or click, since it sets context and itemWidth.
 */
package app.album;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

import app.fit.FitFragmentCallback;
import app.fit.color.RatioItem;

public class RatioAdapter extends RecyclerView.Adapter {

    /**
     * Every item lookup casts this to FitFragmentCallback, so any other Host implementation fails
     * with ClassCastException.
     */
    public Host host;
    public float[] itemRatios;
    /**
     * -1 means no row is selected; previousIndex keeps the selection that was replaced by the
     * latest click.
     */
    public int selectedIndex = -1;
    public int previousIndex = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached for onBindViewHolder and the click handler, which both read resources through it.
        context = parent.getContext();
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ratio_new, parent, false);
        // Converts 25dp to pixels, for example 50 px at density 2; this width is shared by every
        // ratio box.
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                context.getResources().getDisplayMetrics());
        return new RatioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RatioViewHolder vh = (RatioViewHolder ) holder;
        final RatioItem item = ((FitFragmentCallback) host).fragment.ratioItems.get(position);
        vh.label.setText(item.name);
        if (selectedIndex == position) {
            vh.container.setBackground(context.getResources().getDrawable(R.drawable.border_blue));
        } else {
            vh.container.setBackgroundColor(Color.TRANSPARENT);
        }
        // Holders are recycled, so both optional views are hidden first and each branch shows only
        // the one it needs.
        vh.iconButton.setVisibility(View.INVISIBLE);
        vh.ratioBox.setVisibility(View.INVISIBLE);
        String title = item.name;
        String ratio = item.ratio;
        if (title.equals("Portrait")) {
            vh.iconButton.setVisibility(View.VISIBLE);
            vh.iconButton.setBackground(context.getResources().getDrawable(R.drawable.ic_portrait));
        } else if (title.equals("Story")) {
            vh.iconButton.setVisibility(View.VISIBLE);
            vh.iconButton.setBackground(context.getResources().getDrawable(R.drawable.ic_story));
        } else if (title.equals("Facebook")) {
            vh.iconButton.setVisibility(View.VISIBLE);
            vh.iconButton.setBackground(context.getResources().getDrawable(R.drawable.ic_fb_ratio));
        } else if (title.equals("Pinterest")) {
            vh.iconButton.setVisibility(View.VISIBLE);
            vh.iconButton.setBackground(context.getResources().getDrawable(R.drawable.ic_pinterest));
        } else if (title.equals("Twitter")) {
            vh.iconButton.setVisibility(View.VISIBLE);
            vh.iconButton.setBackground(context.getResources().getDrawable(R.drawable.ic_twitter_ratio));
        } else if (title.equals("Youtube")) {
            vh.iconButton.setVisibility(View.VISIBLE);
            vh.iconButton.setBackground(context.getResources().getDrawable(R.drawable.ic_youtube));
        } else if (title.equals("0")) {
            itemRatios[0] = 1;
            vh.label.setText("free");
            vh.ratioBox.setVisibility(View.VISIBLE);
            vh.ratioBox.setBackgroundResource(R.drawable.background_free_ratio);
            return;
        } else {
            // Example: "16:9" gives idx 2, 16 / 9 = 1.777…, and with itemWidth 50 the height is 50
            // / 1.777 = 28.125, truncated to 28 px.
            vh.ratioBox.setVisibility(View.VISIBLE);
            int idx = indexOfSeparator(ratio);
            float firstInt = Float.parseFloat(ratio.substring(0, idx));
            float secondInt = Float.parseFloat(ratio.substring(idx + 1, ratio.length()));
            float ratioFloat = firstInt / secondInt;
            float heightFloat = (float) itemWidth / ratioFloat;
            vh.ratioBox.getLayoutParams().height = (int) heightFloat;
            vh.ratioBox.getLayoutParams().width = itemWidth;
            itemRatios[position] = ratioFloat;
            return;
        }
        // Only the named preset branches reach this line; they record the ratio without sizing a
        // box.
        parseRatio(ratio, position);
    }

    @Override
    public int getItemCount() {
        // The count is read live from the fragment's list, while itemRatios keeps the size it had
        // at construction.
        return ((FitFragmentCallback) host).fragment.ratioItems.size();
    }

    /**
     * Looks up each child view once by id and wires the row's click to change the selection.
     */
    public class RatioViewHolder extends RecyclerView.ViewHolder  {

        public ConstraintLayout container;
        public Button ratioBox;
        public ImageButton iconButton;
        public TextView label;

        public RatioViewHolder(View itemView) {
            super(itemView);
            iconButton = itemView.findViewById(R.id.imvbtn);
            ratioBox = itemView.findViewById(R.id.btn);
            label = itemView.findViewById(R.id.textRatio);
            container = itemView.findViewById(R.id.root);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Host owner = getRatioAdapter().host;
                    int adapterPosition = getAdapterPosition();
                    FitFragmentCallback callback = (FitFragmentCallback) owner;
                    RatioAdapter adapter = callback.fragment.ratioAdapter;
                    // The chained assignment saves the old selection in both previous and
                    // adapter.previousIndex before selectedIndex is overwritten.
                    int previous = adapter.previousIndex = adapter.selectedIndex;
                    adapter.selectedIndex = adapterPosition;
                    // Rebinding the old row and the new row moves the blue border, because
                    // onBindViewHolder picks the background by comparing against selectedIndex.
                    adapter.notifyItemChanged(previous);
                    adapter.notifyItemChanged(adapter.selectedIndex);
                    RatioItem item = callback.fragment.ratioItems.get(adapterPosition);
                    FitFragment fragment = callback.fragment;
                    // The fragment takes the chosen item's ratio parts before its update runs.
                    fragment.ratioX = item.ratioX;
                    fragment.ratioY = item.ratioY;
                    FitFragment.UpdateHandler updateHandler = fragment.updateHandler;
                    // The screen width in pixels is the value passed to updateHandler.update.
                    int update = context.getResources().getDisplayMetrics().widthPixels;
                    int state = FitFragment.UpdateHandler.STATE;
                    updateHandler.update(update);
                }
            });
        }

        final RatioAdapter getRatioAdapter() {
            return RatioAdapter.this;
        }
    }

    /**
     * Stays null or 0 until the first onCreateViewHolder call sets it.
     */
    public Context context;
    public int itemWidth;

    public RatioAdapter(Host host) {
        this.host = host;
        // Requires the fragment's ratioItems to be filled already, because the array gets one slot
        // per item that exists now.
        itemRatios = new float[((FitFragmentCallback) host).fragment.ratioItems.size()];
    }

    /**
     * Splits the string at its first ':' and stores the first part divided by the second, for
     * example "4:5" gives 0.8 at itemRatios[position].
     */
    public void parseRatio(String ratio, int position) {

        int idx = indexOfSeparator(ratio);
        float firstInt = Float.parseFloat(ratio.substring(0, idx));
        float secondInt = Float.parseFloat(ratio.substring(idx + 1, ratio.length()));
        float ratioFloat = firstInt / secondInt;

        itemRatios[position] = ratioFloat;

    }

    // position of the ':' in a ratio such as "16:9", 0 if absent
    public final int indexOfSeparator(String string) {

        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ':') {
                return i;
            }
        }
        // With 0 as the result, callers parse an empty first part, so Float.parseFloat throws
        // NumberFormatException; a ':' at index 0 gives the same result.
        return 0;
    }

    /**
     * Declares no methods; the adapter reaches the fragment by casting the host to
     * FitFragmentCallback.
     */
    public interface Host {
    }
}
