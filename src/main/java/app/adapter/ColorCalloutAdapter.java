/*
 * Shows a row of colour swatches built from FlaggedTitleModel items, whose text is either a colour
 * string or the word "none". A colour fills a CardView, while "none" shows a separate image that
 * noneColor can tint. The selected row shows selectView, and setSelectedIndex records the old and
 * new index and rebinds both. Taps on a swatch and on the none image go to separate click
 * listeners, each built with the view holder and through it able to reach this adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.model.FlaggedTitleModel;

import java.util.List;

public class ColorCalloutAdapter extends RecyclerView.Adapter<ColorCalloutAdapter.ColorCalloutViewHolder> {


    public OnColorSelectedListener listener;

    public List<FlaggedTitleModel> items;
    public Context context;

    public int selectedIndex = -1;
    /**
     * -1 matches no row, so no selection marker shows at first.
     */
    public int previousIndex = -1;

    /**
     * Colour resource id used to tint the none image; 0 leaves the image untinted.
     */
    public int noneColor = 0;
    /**
     * Drawable resource for the selection marker; 0 keeps the background set in the layout.
     */
    public int selectBackgroundRes = 0;

    public ColorCalloutAdapter(List<FlaggedTitleModel> items) {
        this.items = items;
    }

    @Override
    public ColorCalloutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.item_color_callout, parent, false);

        return new ColorCalloutViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ColorCalloutViewHolder holder, int position) {
        FlaggedTitleModel item = items.get(position);

        String colorCode = item.text;

        // The match is exact and case-sensitive. Any other text must be a colour that
        // Color.parseColor accepts, such as "#FF0000", or binding throws IllegalArgumentException.
        if(colorCode.equals("none")){
            holder.noneView.setVisibility(View.VISIBLE);
            if(noneColor != 0){
                // MULTIPLY scales each pixel by the resolved colour, so white areas take on the
                // colour and black areas stay black.
                holder.noneView.setColorFilter(ContextCompat.getColor(context, noneColor), PorterDuff.Mode.MULTIPLY);
            }
            // INVISIBLE rather than GONE keeps the card's space, so both kinds of row stay the
            // same size.
            holder.cardView.setVisibility(View.INVISIBLE);
        }else{
            holder.noneView.setVisibility(View.INVISIBLE);
            holder.cardView.setVisibility(View.VISIBLE);
            holder.cardView.setCardBackgroundColor(Color.parseColor(colorCode));
        }

        // Applied on every bind, so a value set after the first rows were created reaches them
        // when they are rebound.
        if(selectBackgroundRes != 0)
            holder.selectView.setBackgroundResource(selectBackgroundRes);

        if (position == selectedIndex) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Selecting 3 after 1 stores previousIndex 1 and selectedIndex 3, so row 3 gains the marker
     * and row 1 loses it.
     */
    public void setSelectedIndex(int position) {
        previousIndex = selectedIndex;
        selectedIndex = position;
        notifyItemChanged(selectedIndex);
        notifyItemChanged(previousIndex);
    }


    public class ColorCalloutViewHolder extends RecyclerView.ViewHolder{

        public CardView cardView;
        public View selectView;
        public ImageView noneView;
        public final ColorCalloutAdapter adapter = ColorCalloutAdapter.this;

        public ColorCalloutViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.colorItem);
            selectView = itemView.findViewById(R.id.viewSelect);
            noneView = itemView.findViewById(R.id.noneView);

            cardView.setOnClickListener(new ColorCalloutClickListener(this));
            noneView.setOnClickListener(new ColorCalloutNoneClickListener(this));
        }
    }

    public interface OnColorSelectedListener{
        /**
         * Receives the chosen row's position and that item's colour text.
         */
        void onColorSelected(int position, String colorCode);
    }

}
