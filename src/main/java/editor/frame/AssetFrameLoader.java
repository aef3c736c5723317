/*
 * When a frame is tapped, decodes the asset named by the item's label and hands the fragment the
 * frame bitmap plus a black mask of the same size. It then switches the fragment from the frame
 * picker to the preview screen.
 */
package editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.background.text.StickerItemClickListener;
import app.model.SortableItem;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.frame.FrameFragment;

import java.io.IOException;
import java.io.InputStream;

public class AssetFrameLoader implements StickerItemClickListener {
    public final FrameFragment fragment;

    public AssetFrameLoader(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SortableItem sortableItem, int n) {
        Context context = this.fragment.activity;
        // The label is used as a path inside the app's assets.
        String assetPath = sortableItem.label;
        Bitmap bitmap = null;
        // try-with-resources closes the stream; a missing or unreadable asset leaves bitmap null.
        try (InputStream in = context.getAssets().open(assetPath)) {
            Bitmap decoded = BitmapFactory.decodeStream(in);
            bitmap = decoded;
        }
        catch (IOException ignored) {
            // empty catch block
        }
        // With no decoded frame both bitmaps are passed as null, and the screen still switches
        // below.
        if (bitmap == null) {
            this.fragment.setFrameBitmaps(n, null, null);
        } else {
            // Black mask of the same size as the frame
            Bitmap mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // drawColor fills every pixel of the mask with opaque black.
            new Canvas(mask).drawColor(Color.BLACK);
            this.fragment.setFrameBitmaps(n, bitmap, mask);
        }
        // Shows the preview controls, hides the category tabs and pager, and recolours the header,
        // title and cancel button for the dark preview.
        this.fragment.imbChooseFrame.setVisibility(View.VISIBLE);
        this.fragment.transparentFrame.setVisibility(View.VISIBLE);
        this.fragment.frameCategory.setVisibility(View.GONE);
        this.fragment.mViewPager.setVisibility(View.GONE);
        this.fragment.rootView.setBackgroundColor(ContextCompat.getColor(this.fragment.activity, R.color.background_content));
        this.fragment.mHeader.setBackgroundColor(ContextCompat.getColor(this.fragment.activity, R.color.black));
        this.fragment.mDivider.setVisibility(View.INVISIBLE);
        this.fragment.mTitle.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.white));
        this.fragment.btnCancel.setColorFilter(ContextCompat.getColor(this.fragment.activity, R.color.white), PorterDuff.Mode.MULTIPLY);
        this.fragment.mViewImage.setVisibility(View.VISIBLE);
        this.fragment.mBtnOk.setVisibility(View.VISIBLE);
    }
}
