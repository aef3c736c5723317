package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.crop.CropActivity;

import app.crop.listeners.CropAspectRatioSelectListener;

/**
 * Lists crop aspect-ratio choices named by CropActivity.ratioNames and records each choice's
 * width/height value into ratios as its row binds. Names fall into three cases: "0" is the free
 * ratio, preset names show an icon whose pixel size gives the ratio, and anything else is parsed
 * as "width:height" and drawn as a button sized to that ratio. Taps on the button or the row
 * container send the adapter position to a listener that must also be a
 * CropAspectRatioSelectListener.
 */
public class RatioAdapter extends RecyclerView.Adapter {
    /**
     * Row at this index gets the border_blue background; all others are transparent.
     */
    public int selectedIndex = 0;
    public Context context;
    /**
     * 25dp in pixels, computed in onCreateViewHolder; it sets button width and the base for the
     * button's height.
     */
    public int thumbWidth;

    public interface RatioListener {
        void onRatioSelected(int position);
    }

    public RatioListener listener;
    /**
     * Filled lazily: an entry holds its ratio only after that row has been bound at least once.
     */
    public float[] ratios;

    public class RatioViewHolder extends RecyclerView.ViewHolder {
        public TextView ratioText;
        public ImageButton ratioImage;
        public ViewGroup container;
        public Button selectButton;

        public RatioViewHolder(View view) {
            super(view);
            selectButton = view.findViewById(R.id.btn);
            container = view.findViewById(R.id.root);
            ratioImage = view.findViewById(R.id.imvRatio);
            ratioText = view.findViewById(R.id.textRatio);
            selectButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    RatioListener listener = getAdapter().listener;
                    int adapterPosition = getAdapterPosition();
                    ((CropAspectRatioSelectListener) listener).onRatioSelected(adapterPosition);
                }
            });
            container.setOnClickListener(new RatioClickListener(this));
        }

        final RatioAdapter getAdapter() {
            return RatioAdapter.this;
        }
    }


    public RatioAdapter(RatioListener listener_) {
        listener = listener_;
        // For a non-null listener this cast throws ClassCastException at construction unless it
        // also implements CropAspectRatioSelectListener.
        CropAspectRatioSelectListener select = (CropAspectRatioSelectListener) listener_;
        ratios = new float[CropActivity.ratioNames.length];
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ratio, parent, false);
        thumbWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, context.getResources().getDisplayMetrics());
        RatioViewHolder holder = new RatioViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        RatioViewHolder holder = (RatioViewHolder) viewHolder;
        CropAspectRatioSelectListener select = (CropAspectRatioSelectListener) listener;
        String text = CropActivity.ratioNames[position];
        if (selectedIndex == position) {
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.border_blue));
        } else {
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.ratioText.setText(text);
        // The free choice stores 0 at index 0 and shows a square thumbWidth button labeled "Free".
        if (text.equals("0")) {
            //free ratio
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.ratioImage.setVisibility(View.INVISIBLE);
            ratios[0] = 0f;
            holder.ratioText.setText("Free");
            holder.selectButton.getLayoutParams().height = thumbWidth;
            holder.selectButton.getLayoutParams().width = thumbWidth;
            holder.selectButton.setBackgroundResource(R.drawable.bg_btn_ratio);
        } else if (text.equalsIgnoreCase("Portrait")) {
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.ratioImage.setVisibility(View.VISIBLE);
            Bitmap ratioImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_portrait);
            holder.ratioImage.setImageBitmap(ratioImg);
            // Preset ratios come from the decoded icon's pixel width over height, so they follow
            // the drawable's shape rather than a fixed number.
            float ratio = (float) ratioImg.getWidth() / (float) ratioImg.getHeight();
            ratios[position] = ratio;
        } else if (text.equalsIgnoreCase("Story")) {
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.ratioImage.setVisibility(View.VISIBLE);
            Bitmap ratioImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_story);
            holder.ratioImage.setImageBitmap(ratioImg);
            float ratio = (float) ratioImg.getWidth() / (float) ratioImg.getHeight();
            ratios[position] = ratio;
        } else if (text.equalsIgnoreCase("Facebook")) {
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.ratioImage.setVisibility(View.VISIBLE);
            Bitmap ratioImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fb_ratio);
            holder.ratioImage.setImageBitmap(ratioImg);
            float ratio = (float) ratioImg.getWidth() / (float) ratioImg.getHeight();
            ratios[position] = ratio;
        } else if (text.equalsIgnoreCase("Pinterest")) {
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.ratioImage.setVisibility(View.VISIBLE);
            Bitmap ratioImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_pinterest);
            holder.ratioImage.setImageBitmap(ratioImg);
            float ratio = (float) ratioImg.getWidth() / (float) ratioImg.getHeight();
            ratios[position] = ratio;
        } else if (text.equalsIgnoreCase("Twitter")) {
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.ratioImage.setVisibility(View.VISIBLE);
            Bitmap ratioImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_twitter_ratio);
            holder.ratioImage.setImageBitmap(ratioImg);
            float ratio = (float) ratioImg.getWidth() / (float) ratioImg.getHeight();
            ratios[position] = ratio;
        } else if (text.equalsIgnoreCase("Youtube")) {
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.ratioImage.setVisibility(View.VISIBLE);
            Bitmap ratioImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_youtube);
            holder.ratioImage.setImageBitmap(ratioImg);
            float ratio = (float) ratioImg.getWidth() / (float) ratioImg.getHeight();
            ratios[position] = ratio;
        } else {
            // Names here must contain ':'; without it index stays 0 and the first parse gets no
            // digits and throws NumberFormatException.
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.ratioImage.setVisibility(View.INVISIBLE);
            // parse "width:height"
            int index = 0;
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == ':') {
                    index = i;
                    break;
                }
            }
            float column = Float.parseFloat(text.substring(0, index));
            float row = Float.parseFloat(text.substring(index + 1, text.length()));
            // Worked case: "4:3" puts the colon at index 1, giving column 4, row 3 and ratio
            // 1.333; with thumbWidth 75px the button becomes 75 wide and 56 tall.
            float ratio = column / row;
            float scaleSize = thumbWidth / ratio;
            holder.selectButton.getLayoutParams().height = (int) scaleSize;
            holder.selectButton.getLayoutParams().width = thumbWidth;
            holder.selectButton.requestLayout();
            ratios[position] = ratio;
            holder.ratioImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        CropAspectRatioSelectListener select = (CropAspectRatioSelectListener) listener;
        // Row count is the number of ratio names, matching the size ratios was created with.
        return CropActivity.ratioNames.length;
    }
}
