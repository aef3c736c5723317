/*
 * Places the image in originalBitmap as a movable sticker over a background picked from the asset
 * folders under "bg". onCreateView lists the folders, builds one first-file thumbnail per folder,
 * then goes straight into folder 0 and queues a decode of its first image on
 * BackgroundSelectListener.LOADER. Thumbnail taps go to BackgroundSelectListener and the
 * back/gallery button goes to GalleryClickListener; both rewrite the shared thumbPaths list and
 * the showingFolders flag. Decoded images land in sourceBitmap from the loader thread.
 * RefreshBackgroundRunnable applies them on the UI thread and places the sticker the first time.
 */
package app.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BgItemAdapter;
import app.background.canvas.StickerCanvasView;
import app.background.text.StickerViewCallback;
import app.image.util.AppUtils;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.util.PathUtil;
import photo.frame.decorate.StickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends Fragment {
    public RecyclerView recyclerView;
    public BgItemAdapter thumbnailAdapter;
    /**
     * Asset paths of the form bg/<name>, one for each entry that assets.list("bg") returns, in
     * that order; built once in onCreateView.
     */
    public List<String> folderPaths;
    /**
     * The list the adapter shows: in folder mode the first file of each folder, otherwise every
     * file of one folder. The same list object is cleared, refilled in place and reassigned to the
     * adapter.
     */
    public List<String> thumbPaths;
    public ImageButton galleryButton;
    public ImageView previewImage;
    public ImageButton cancelButton;
    public ImageButton saveButton;
    /**
     * Most recently decoded background. It is written from the loader thread by AssetLoadTask and
     * by onActivityResult, and read on the UI thread by the posted runnables.
     */
    public Bitmap sourceBitmap;
    public FrameLayout sponsoredLayout;
    public FrameLayout stickerLayout;

    public StickerCanvasView canvasView;
    /**
     * Image that RefreshBackgroundRunnable places as the sticker on the first background load.
     */
    public Bitmap originalBitmap;
    /**
     * True while the thumbnails stand for folders rather than images; onCreateView sets it false
     * before showing folder 0.
     */
    public boolean showingFolders = true;
    /**
     * Sticker control icons, decoded on first use and then shared by every sticker, duplicates
     * included.
     */
    public Bitmap deleteIcon;
    public Bitmap zoomIcon;
    /**
     * Cleared after the first sticker placement, so later background changes keep the stickers
     * already on screen.
     */
    public boolean needsStickerRestore = true;

    /**
     * Adds a StickerView to stickerLayout. With a null matrix the sticker is fitted to the screen
     * area and shrunk; with a matrix, as from a duplicate, it is placed at that matrix shifted
     * right.
     */
    public final void addSticker(Bitmap stickerBitmap, Matrix matrixSticker) {
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        }
        if (zoomIcon == null) {
            zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
        }
        StickerView stickerView = new StickerView(requireContext(), Bitmap.createBitmap(stickerBitmap), null, deleteIcon, zoomIcon, "", null, R.drawable.ic_addition, R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
        stickerView.setTextAndStickerSelectedListner(new StickerViewCallback(stickerLayout));

        // Duplicating a sticker calls back into addSticker with the source's bitmap and matrix, so
        // each copy gets the same icons and listeners.
        stickerView.setStickerViewEditModeListener(new StickerView.StickerEditListener() {
            @Override
            public void onSelected(StickerView textViewCustom) {
            }

            @Override
            public void onDuplicate(Bitmap stickerBitmap, Matrix matrixSticker) {
                addSticker(stickerBitmap, matrixSticker);
            }

            @Override
            public void onDeselected(StickerView textViewCustom) {
            }
        });
        if (matrixSticker != null) {
            // The given matrix is shifted 100 px on x, so the duplicate appears offset from where
            // that matrix put its source.
            matrixSticker.postTranslate(100, 0);
            stickerView.setMatix(matrixSticker);
        }
        stickerLayout.addView(stickerView);

        // Fits into the full screen width and the screen height less 96 dp; e.g. a 2000 px tall
        // screen at density 3 leaves 2000 - 288 = 1712 px.
        Matrix imageMat = AppUtils.getFitMatrix(
                stickerView.getSavedStickerBitmap(),
                getResources().getDisplayMetrics().widthPixels,
                (int) (getResources().getDisplayMetrics().heightPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, getResources().getDisplayMetrics()))
        );
        float[] testPoint = new float[]{stickerView.getSavedStickerBitmap().getWidth() / 2.0f, stickerView.getSavedStickerBitmap().getHeight() / 2.0f};
        imageMat.mapPoints(testPoint);
        // Scaling by 0.6 about the mapped bitmap centre keeps that centre fixed while shrinking
        // the fit, e.g. a fit 1000 px wide becomes 600 px wide around the same point.
        imageMat.postScale(0.6f, 0.6f, testPoint[0], testPoint[1]);

        stickerView.setMatix(matrixSticker != null ? matrixSticker : imageMat);
        stickerView.showBorder = false;
        stickerView.invalidate();
    }

    /**
     * Lists the files of folderPaths[i] and shows them as thumbnails. If listing throws
     * IOException, thumbPaths and the adapter stay unchanged, because the clear comes after the
     * list call.
     */
    public final void loadFolder(int i) {
        try {
            String[] list = requireContext().getAssets().list(folderPaths.get(i));
            thumbPaths.clear();
            for (int i2 = 0; i2 < list.length; i2++) {
                thumbPaths.add(folderPaths.get(i) + "/" + list[i2]);
            }
            BgItemAdapter bgItemAdapter = thumbnailAdapter;
            bgItemAdapter.items = thumbPaths;
            bgItemAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.background_fragment, viewGroup, false);
        sponsoredLayout = inflate.findViewById(R.id.fml_edit_sponsored);
        stickerLayout = inflate.findViewById(R.id.layout);
        recyclerView = inflate.findViewById(R.id.reBg);
        galleryButton = inflate.findViewById(R.id.btnGallery);
        previewImage = inflate.findViewById(R.id.imvBitmap);
        previewImage.setImageBitmap(sourceBitmap);
        cancelButton = inflate.findViewById(R.id.buttonCancel);
        saveButton = inflate.findViewById(R.id.buttonSave);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        folderPaths = new ArrayList();
        thumbPaths = new ArrayList();
        try {
            String[] list = requireContext().getAssets().list("bg");
            for (int i = 0; i < list.length; i++) {
                folderPaths.add("bg/" + list[i]);
            }
            // Each folder's thumbnail is its first listed file, so every folder must list at least
            // one entry or list2[0] throws.
            for (int i2 = 0; i2 < folderPaths.size(); i2++) {
                String[] list2 = requireContext().getAssets().list(folderPaths.get(i2));
                thumbPaths.add(folderPaths.get(i2) + "/" + list2[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        thumbnailAdapter = new BgItemAdapter(thumbPaths);
        thumbnailAdapter.listener = new BackgroundSelectListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(thumbnailAdapter);
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        Bitmap source = sourceBitmap;
        canvasView = new StickerCanvasView(requireContext(), source);
        canvasView.setCanableTouch(false);
        canvasView.setMatrixRoot(AppUtils.getFitMatrix(source, getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().heightPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, getResources().getDisplayMetrics()))));
        // The canvas is added before any sticker, and FrameLayout draws later children on top, so
        // every sticker sits above the background.
        stickerLayout.addView(canvasView);
        galleryButton.setImageResource(R.drawable.ic_back);
        // The fragment opens inside folder 0 rather than on the folder list, so the button shows
        // the back icon. At least one folder must exist for thumbPaths.get(0).
        showingFolders = false;
        loadFolder(0);
        thumbnailAdapter.setSelectedIndex(0);
        String imagePath = thumbPaths.get(0);
        // Decoding runs off the UI thread, on the thread that also decodes the thumbnail taps, so
        // a tap's load always ends last. RefreshBackgroundRunnable applies the result and places
        // the sticker on the first load.
        AssetLoadTask assetLoadTask = new AssetLoadTask(this, imagePath);
        BackgroundSelectListener.LOADER.execute(assetLoadTask);
        // With a single folder the button is hidden, which also removes the way back to the folder
        // list and to the system picker.
        if (folderPaths.size() == 1) {
            galleryButton.setVisibility(View.GONE);
        }
        return inflate;
    }

    /**
     * Shared exit for cancel and save. The host must be an EditActivity, which receives this
     * fragment and then decides whether to finish.
     */
    public void finishEdit() {
        ((EditActivity) getActivity()).commitFragment(this);
        ((EditActivity) getActivity()).finishIfEdited();
    }

    /**
     * Must run on the UI thread. It swaps the canvas image and refits it into the same width by
     * height-minus-96-dp area that onCreateView uses.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        canvasView.setBitmapOrigin(bitmap);
        canvasView.setMatrixRoot(AppUtils.getFitMatrix(bitmap, getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().heightPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, getResources().getDisplayMetrics()))));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 999 with RESULT_OK is handled; every other result is ignored.
        if (i == 999 && i2 == Activity.RESULT_OK) {
            // The picked URI is resolved to a file path and decoded here on the calling thread.
            // ShowBitmapRunnable then shows it in previewImage only, leaving the canvas as it was.
            sourceBitmap = BitmapFactory.decodeFile(PathUtil.getPathFromUri(requireContext(), intent.getData()));
            previewImage.post(new ShowBitmapRunnable(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivity();
    }
}
