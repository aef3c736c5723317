/*
 * Lists hair colours from FlaggedTitleModel items on top of AdRecyclerAdapter, using one of two
 * row layouts chosen by hasHeader. Position 0 in either layout shows only a picker button, and its
 * item's text is never read. Later positions show their colour, and the one equal to selectedIndex
 * gets a selection marker. With hasHeader false, rows use item_color_fit and show "none" as an
 * image and other colours on a CardView. With hasHeader true, rows use item_haircolor and paint
 * the colour into a bitmap swatch owned by each row. Every tappable view gets its own click
 * handler built with the view holder, which exposes this adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.ads.recycler.AdRecyclerAdapter;
import app.model.FlaggedTitleModel;

import java.util.List;

public class HairColorAdapter extends AdRecyclerAdapter<RecyclerView.ViewHolder> {

    public List<FlaggedTitleModel> items;
    public Context context;

    /**
     * Reuses ColorCalloutAdapter's callback, which takes a position and a colour string.
     */
    public ColorCalloutAdapter.OnColorSelectedListener listener;

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout and holder.
     */
    public int typeHeader = 1;
    public int typeItem = 2;

    /**
     * -1 matches no row, so no marker or stroke shows until a selection is made.
     */
    public int selectedIndex = -1;
    public int previousIndex = -1;

    /**
     * Picks the layout for every row at once, because getItemViewType does not look at position.
     */
    public boolean hasHeader = false;

    public HairColorAdapter(List<FlaggedTitleModel> list) {
        this.items = list;
    }

    public class ColorItemViewHolder extends RecyclerView.ViewHolder{
        public final HairColorAdapter adapter = HairColorAdapter.this;

        public CardView cardView;
        public View selectView;
        public ImageView noneView;
        public ImageButton pickerButton;
        public ColorItemViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.colorItem);
            selectView = itemView.findViewById(R.id.viewSelect);
            pickerButton = itemView.findViewById(R.id.btnPickerColor);
            noneView = itemView.findViewById(R.id.noneView);

            // The card, the none image and the picker button each get a different handler class
            // built with this holder.
            cardView.setOnClickListener(new ColorClickListener(this));
            noneView.setOnClickListener(new FontClickListener(this));
            pickerButton.setOnClickListener(new BrushClickListener(this));
        }
    }

    public class PickerViewHolder extends RecyclerView.ViewHolder{
        public final HairColorAdapter adapter = HairColorAdapter.this;

        public ImageButton pickerButton;
        public ImageView colorPlace;
        public ImageView selectedStroke;

        public Canvas canvas;
        public Bitmap bitmap;

        /**
         * The lint suppression covers lookups of R.id.btnPickerColor, an id that
         * ColorItemViewHolder also looks up in its own layout.
         */
        @SuppressLint("CutPasteId")
        public PickerViewHolder(View itemView) {
            super(itemView);

            pickerButton = itemView.findViewById(R.id.btnPickerColor);
            colorPlace = itemView.findViewById(R.id.colorPlace);
            selectedStroke = itemView.findViewById(R.id.selectedColorStroke);

            // mutable copy so the swatch can be recoloured in place
            bitmap = ((BitmapDrawable)colorPlace.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            // The cast requires colorPlace's drawable to be a BitmapDrawable. Showing the copy
            // makes canvas draws appear on screen, and each holder draws only into its own copy,
            // never into the drawable's bitmap.
            colorPlace.setImageBitmap(bitmap);

            // The canvas writes into the copied bitmap, so onBindViewHolder can recolour the
            // swatch without creating a new image.
            canvas = new Canvas(bitmap);

            colorPlace.setOnClickListener(new ThumbClickListener(this));
            pickerButton.setOnClickListener(new PosterClickListener(this));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        // viewType comes from getItemViewType, so this branch depends only on hasHeader.
        if(viewType == typeHeader){
            View v = LayoutInflater.from(context).inflate(R.layout.item_haircolor, parent, false);

            return new PickerViewHolder(v);
        }else{
            View v = LayoutInflater.from(context).inflate(R.layout.item_color_fit, parent, false);

            return new ColorItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ColorItemViewHolder){

            ColorItemViewHolder imageHolder = (ColorItemViewHolder) holder;

            // Row 0 is the picker slot: only the button shows, and setting the card to GONE lets
            // the button take its place.
            if(position == 0){
                imageHolder.pickerButton.setVisibility(View.VISIBLE);
                imageHolder.cardView.setVisibility(View.GONE);
                imageHolder.noneView.setVisibility(View.INVISIBLE);
                imageHolder.selectView.setVisibility(View.INVISIBLE);
            }else{
                imageHolder.pickerButton.setVisibility(View.GONE);

                // The text is either "none" or a string for Color.parseColor, such as "#8B4513";
                // any other text makes parseColor throw IllegalArgumentException.
                String colorCode = items.get(position).text;

                if(colorCode.equals("none")){
                    imageHolder.noneView.setVisibility(View.VISIBLE);
                    imageHolder.cardView.setVisibility(View.INVISIBLE);
                }else{
                    imageHolder.noneView.setVisibility(View.INVISIBLE);
                    imageHolder.cardView.setVisibility(View.VISIBLE);
                    imageHolder.cardView.setCardBackgroundColor(Color.parseColor(colorCode));
                }

                if (position == selectedIndex) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.INVISIBLE);
                }
            }
        }else if (holder instanceof  PickerViewHolder){

            PickerViewHolder typeHolder = (PickerViewHolder) holder;

            if(position == 0){
                typeHolder.pickerButton.setVisibility(View.VISIBLE);
                typeHolder.colorPlace.setVisibility(View.GONE);
                typeHolder.selectedStroke.setVisibility(View.INVISIBLE);
            }else{

                typeHolder.colorPlace.setVisibility(View.VISIBLE);
                typeHolder.selectedStroke.setVisibility(View.VISIBLE);
                typeHolder.pickerButton.setVisibility(View.GONE);

                String colorCode = items.get(position).text;

                // SRC_IN replaces colour only where the bitmap is already opaque, so the swatch
                // keeps its shape and its transparent areas stay clear. For example, a round
                // swatch becomes a round patch of the new colour.
                typeHolder.canvas.drawColor(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);

                // The stroke marks the selected row; the check below overrides the VISIBLE set
                // earlier in this branch.
                if(position == selectedIndex) {
                    typeHolder.selectedStroke.setVisibility(View.VISIBLE);
                } else {
                    typeHolder.selectedStroke.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // The count includes item 0, which is shown as the picker button rather than as a colour.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is not consulted, so every row gets the same view type.
        if(this.hasHeader)
            return typeHeader;
        else
            return typeItem;
    }
}
