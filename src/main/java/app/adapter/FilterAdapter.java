/*
 * Builds filter preview thumbnails for a RecyclerView by drawing a texture, overlay or gradient
 * over a 100x100 copy of the preview, blended through one shared Paint. filterType picks the image
 * array and blend rules, and each bind reconfigures the paint's xfermode and alpha before drawing.
 * Clicks are handled by the adapter itself: it tracks selectedPosition and selectedView, repaints
 * backgrounds, then calls listener and clickCallback in that order. recyclerView is captured on
 * attach and must be set before selectItem or onClick runs.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.image.util.AppUtils;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Base image for every row, always 100x100 because the constructor scales the preview to that
     * size; all overlays are scaled to its width and height.
     */
    public Bitmap thumbnail;
    public FilterClickListener clickCallback;
    /**
     * Not set by the constructor; it must be assigned before selectItem or any click, since both
     * call it without a null check.
     */
    public FilterSelectListener listener;
    public int[] filterResIds;
    /**
     * Starts at 0, so the first row is highlighted until another is chosen.
     */
    public int selectedPosition;
    public int normalBackground;
    public int selectedBackground;
    public View selectedView;
    public RecyclerView recyclerView;
    public int itemSize = 1000;
    public boolean customMode = false;
    /**
     * Shared by every bind; each bind sets its xfermode and alpha again, so a row never relies on
     * a previous row's settings.
     */
    public Paint paint;
    public PorterDuffXfermode xfermode;
    public Context context;
    /**
     * 10 draws AppConstants.textures, 20 overlays and 21 gradients; 21 also forces OVERLAY
     * blending and a sample size of 3.
     */
    public int filterType;


    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.filter_image);
        }
    }

    public static interface FilterSelectListener {
        public void onItemSelected(int pos);
    }

    public static interface FilterClickListener {
        void onItemClick(int pos);
    }


    /**
     * The preview is scaled without filtering to 100x100 regardless of its aspect ratio. The blend
     * set here is only a starting value; binds replace it.
     */
    public FilterAdapter(Bitmap preview, int[] itemIds, FilterClickListener callback, int normal, int selected, int mItemSize, boolean isCustomMode, Context context_, int type) {
        filterResIds = itemIds;
        clickCallback = callback;
        normalBackground = normal;
        selectedBackground = selected;
        itemSize = mItemSize;
        customMode = isCustomMode;
        thumbnail = Bitmap.createScaledBitmap(preview, 100, 100, false);
        context = context_;
        filterType = type;
        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN); //default
        if (type == 21) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        }
        paint.setFilterBitmap(true);
        paint.setXfermode(xfermode);
        Math.min(preview.getWidth(), preview.getHeight());
    }

    public void selectItem(int pos) {
        if (selectedView != null)
            selectedView.setBackgroundResource(normalBackground);
        // getChildAt takes an index among the currently attached children, so this finds a view
        // only when that child index matches pos.
        selectedView = recyclerView.getChildAt(pos);
        if (selectedView != null)
            selectedView.setBackgroundResource(selectedBackground);
        selectedPosition = pos;
        listener.onItemSelected(selectedPosition);
    }

    /**
     * Decodes filterImages[index], converts it to ARGB_8888 when needed and scales it to the
     * thumbnail size; an index outside the array returns null. It also sets the shared paint's
     * blend mode as a side effect, which onBindViewHolder relies on.
     */
    public Bitmap createFilterBitmap(int index, Context context, int[] filterImages) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Above the 1.024E7 threshold of available memory the image decodes at full size; otherwise
        // at half width and height.
        if (AppUtils.getAvailableMemory() > 1.024E7)
            options.inSampleSize = 1;
        else
            options.inSampleSize = 2;
        // Gradients override the memory-based choice and decode at a third of each dimension.
        if (filterType == 21) {
            options.inSampleSize = 3;
        }
        Bitmap filterImage = null;
        if (index > -1 && index < filterImages.length) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), filterImages[index], options);
            // rotate the overlay so its orientation matches the thumbnail
            if (thumbnail.getHeight() > thumbnail.getWidth() && bmp.getHeight() < bmp.getWidth()
                    || thumbnail.getHeight() < thumbnail.getWidth() && bmp.getHeight() > bmp.getWidth()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                bmp = rotated;
            }
            Bitmap.Config configBmp = bmp.getConfig();
            // A decoded image in another config is first copied to ARGB_8888, and the source is
            // recycled only when the scaled copy is a different object.
            if (configBmp != Bitmap.Config.ARGB_8888) {
                filterImage = bmp.copy(Bitmap.Config.ARGB_8888, false);
                filterImage = Bitmap.createScaledBitmap(filterImage, thumbnail.getWidth(), thumbnail.getHeight(), true);
                if (filterImage != bmp)
                    bmp.recycle();
            } else
                filterImage = Bitmap.createScaledBitmap(bmp, thumbnail.getWidth(), thumbnail.getHeight(), true);

        }

        if (filterType == 21) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        } else {
            // Worked cases: index 2 gives curvePos 2 and a null xfermode, so the overlay draws
            // with plain source-over; index 5 gives curvePos 1 and SCREEN.
            int curvePos = index == 2 ? 2 : 1;
            PorterDuffXfermode xferMode = new PorterDuffXfermode(curvePos == 0 ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN);
            if (curvePos == 2) {
                xferMode = null;
            }
            paint.setXfermode(xferMode);
        }
        return filterImage;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fragment, null);
        FilterViewHolder holder = new FilterViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Bitmap bmp = null;
        FilterViewHolder filterHolder = (FilterViewHolder) holder;
        boolean needCustomImage = customMode;
        // Textures take their blend from AppConstants.textureModes at the same position: 1
        // MULTIPLY, 2 OVERLAY, 3 SCREEN, anything else SCREEN.
        if (filterType == 10) {
            int[] filterImages = AppConstants.textures;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (AppUtils.getAvailableMemory() > 1.024E7)
                options.inSampleSize = 1;
            else
                options.inSampleSize = 2;
            if (position > -1 && position < filterImages.length) {
                Bitmap decoded = BitmapFactory.decodeResource(this.context.getResources(), filterImages[position], options);
                if (decoded.getConfig() != Bitmap.Config.ARGB_8888) {
                    bmp = Bitmap.createScaledBitmap(decoded.copy(Bitmap.Config.ARGB_8888, false), thumbnail.getWidth(), thumbnail.getHeight(), true);
                    if (bmp != decoded)
                        decoded.recycle();
                } else
                    bmp = Bitmap.createScaledBitmap(decoded, thumbnail.getWidth(), thumbnail.getHeight(), true);
            }
            int curvePos = AppConstants.textureModes[position];

            PorterDuff.Mode xferMode = PorterDuff.Mode.SCREEN;
            if (AppConstants.textureModes[position] == 1)
                xferMode = PorterDuff.Mode.MULTIPLY;
            else if (AppConstants.textureModes[position] == 2)
                xferMode = PorterDuff.Mode.OVERLAY;
            else if (AppConstants.textureModes[position] == 3)
                xferMode = PorterDuff.Mode.SCREEN;
            paint.setXfermode(new PorterDuffXfermode(xferMode));
        }

        if (filterType == 20) {
            bmp = createFilterBitmap(position, context, AppConstants.overlays);
        }

        if (filterType == 21) {
            bmp = createFilterBitmap(position, context, AppConstants.gradients);
        }

        // Row 0 draws its overlay fully transparent, so it shows the bare thumbnail.
        paint.setAlpha(position == 0 ? 0 : 255);
        // Each bind allocates a new output bitmap in the thumbnail's config, so the base image is
        // never drawn on.
        Bitmap output = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), thumbnail.getConfig());
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) thumbnail.getWidth()) / bmp.getWidth();
        float scaleHeight = ((float) thumbnail.getHeight()) / bmp.getHeight();
        matrix.reset();
        Canvas canvas = new Canvas(output);
        // Taking the larger ratio makes the overlay cover the whole thumbnail; a 50x200 overlay on
        // the 100x100 thumbnail gets max(2, 0.5) = 2.
        float scaleSize = Math.max(scaleWidth, scaleHeight);
        matrix.postScale(scaleSize, scaleSize);
        canvas.drawBitmap(thumbnail, 0f, 0f, null);
        canvas.drawBitmap(bmp, matrix, paint);
        filterHolder.imageView.setImageBitmap(output);
        // Every bind sets the background from selectedPosition, so the selection highlight set in
        // onClick survives when this row is rebound.
        filterHolder.itemView.setBackgroundResource(position == selectedPosition ? selectedBackground : R.color.bg_main2);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the row already selected do nothing, so the callbacks fire only on a change.
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == selectedPosition) {
            // already selected
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(selectedPosition);
        View mSelectedItem = viewHolder != null ? viewHolder.itemView : null;
        if (mSelectedItem != null)
            mSelectedItem.setBackgroundResource(R.color.bg_main2);

        // The old row rebinds on a later layout pass, after selectedPosition is updated below, so
        // it comes back with the unselected background.
        notifyItemChanged(selectedPosition);
        View temp = selectedView;

        selectedPosition = position;
        listener.onItemSelected(selectedPosition);

        v.setBackgroundResource(selectedBackground);
        selectedView = v;
        // listener learns of the change before clickCallback is told of the click.
        clickCallback.onItemClick(selectedPosition);

    }

    @Override
    public int getItemCount() {
        // Row count comes from filterResIds, while the images come from the AppConstants array
        // chosen by filterType.
        return filterResIds.length;
    }
}
