/*
 * Lists font names as rows whose text is drawn in that font, each Typeface created from the app's
 * assets under font_text/. The row at selectedIndex gets the selected_color_blue background and
 * every other row is transparent. A tap reports its adapter position through onFontSelected.
 * setSelectedIndex stores the old and new index and passes both to onFontChanged. It does not
 * notify the RecyclerView itself, so highlights change only when rows are rebound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    public String[] fonts;
    public Context context;

    public int selectedIndex = -1;
    public int previousIndex = -1;

    public FontSelectListener listener;

    /**
     * Stores the font names and the context whose assets loadTypeface reads.
     */
    public FontAdapter(String[] fonts, Context context, int fontType) {
        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);

        return new FontViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {

        Typeface currentFont = loadTypeface(fonts[position]);

        holder.textView.setTypeface(currentFont);

        // Both branches set the background, so a recycled row never keeps the highlight of its
        // earlier position.
        if (position == selectedIndex)
            holder.layoutItem.setBackgroundResource(R.drawable.selected_color_blue);
        else
            holder.layoutItem.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public static interface FontSelectListener {
        public void onFontSelected(int fontIndex);

        public void onFontChanged(int previousIndex, int newIndex);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder{

        public TextView textView;
        public View layoutItem;

        public FontViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text);
            layoutItem = itemView.findViewById(R.id.layout_item);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so it must be set before any
                    // row is tapped. getAdapterPosition gives the row's current position, which
                    // can be NO_POSITION (-1) while a layout is pending.
                    listener.onFontSelected(getAdapterPosition());
                }
            });
        }
    }

    public Typeface loadTypeface(String font) {
        // A font "a.ttf" is read from "font_text/a.ttf" in the assets folder, and each call makes
        // a new Typeface.
        return Typeface.createFromAsset(
                context.getAssets(), "font_text/" + font);
    }


    public void setSelectedIndex(int position){
        previousIndex = selectedIndex;
        selectedIndex = position;

        // With no listener the index still changes, but nothing is notified.
        if(listener != null)
            listener.onFontChanged(previousIndex, selectedIndex);

    }

}
