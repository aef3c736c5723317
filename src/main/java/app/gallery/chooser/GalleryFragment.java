/*
 * Lets the user pick photos from the device's MediaStore, grouped into albums by bucket, and hands
 * the picks to a photo details screen as stickers. onStart reads every image row, builds one
 * AlbumItem per bucket plus a final entry that lists the album folders, and binds the grid,
 * spinner and recycler adapters. onItemClick first opens an album, then adds photos to a footer
 * strip, keeping selectedIds, selectedPaths and selectedOrientations in step with the strip's
 * child order; ClickHandler removes picks by that same index or clears them all. confirmSelection
 * turns the picks into GridViewItems and either swaps the bitmap of the selected sticker or lays
 * out new StickerViews by a per-count placement table, then removes the fragment tagged
 * galleryFragment. handleBack and confirmSelection both cast the listener to DetailsListener, so
 * any listener set here must be of that type.
 */
package app.gallery.chooser;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.text.StickerViewCallback;
import app.image.util.AppUtils;
import photo.frame.decorate.StickerView;
import app.ui.photo.details.PhotoHeightDescendingComparator;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.galerychoser.GridViewItem;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.photo.details.AddPhotoDetailsFragment.DetailsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set in onAttach to the host activity, and used for the content resolver, the toasts and the
     * adapters.
     */
    public Context context;
    public ImageButton nextButton;
    public View backButton;

    public Button footerCountButton;
    public TextView deleteAllText;
    public TextView removeAllText;
    public TextView countText;

    /**
     * Scroll state of the previous grid, captured at the start of onStart and reapplied after
     * layout when an album was open.
     */
    public Parcelable gridState;
    public RecyclerView albumRecycler;
    public Spinner albumSpinner;
    public TextView maxText;
    public LinearLayout selectedContainer;
    /**
     * Holds one entry per image bucket, in the order buckets first appear in the newest-first
     * query, followed by one extra entry whose items are the folder cells; onStart rebuilds it on
     * every start.
     */
    public List<AlbumItem> albums;

    /**
     * When this is null, confirmSelection only removes this fragment.
     */
    public GalleryListener listener;
    /**
     * One shared handler for every button; it dispatches on the clicked view's id.
     */
    public View.OnClickListener clickHandler = new ClickHandler();

    public GridView gridView;
    public GalleryAdapter albumAdapter;
    public GallerySpinnerAdapter spinnerAdapter;
    /**
     * Feeds the grid. Its items list is swapped between the folder list and one album's photo
     * cells, and code compares it by reference to tell which album is on screen.
     */
    public GalleryGridAdapter galleryAdapter;

    public LinearLayout spinnerGroup;
    public TextView spinnerLabel;
    public ImageView spinnerIcon;

    /**
     * True while the grid shows album folders; the first grid tap opens an album and sets it to
     * false.
     */
    public boolean showingAlbums = true;
    /**
     * Index into albums of the album opened last; photo taps read ids, paths and orientations from
     * it by the tapped grid position.
     */
    public int selectedAlbumIndex;
    /**
     * When true, onItemClick refuses a second pick; handleBack resets it.
     */
    public boolean singleMode = false;
    public Activity hostActivity;

    /**
     * These three lists are parallel: index i in each describes the same pick, and index i is also
     * the position of that pick's view in selectedContainer. Adding, removing or reordering must
     * touch all three and the strip together, or a delete will drop the wrong entry.
     */
    public List<Long> selectedIds = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();
    public List<Integer> selectedOrientations = new ArrayList<>();

    /**
     * Cap on the number of footer strip children, checked in onItemClick and shown in maxText.
     * With the default 10, the eleventh tap shows the gallery_no_more toast.
     */
    public int maxSelect = 10;

    public interface GalleryListener { }

    /**
     * Clears single mode. With a listener, it also turns off replace mode on the details fragment,
     * removes the gallery fragment by its tag, and, if no sticker bitmaps are stored, asks the
     * EditActivity to drop the fragment tagged photoFragment. It returns false on every path.
     */
    public boolean handleBack() {
        this.singleMode = false;
        GalleryListener listener = this.listener;

        if (listener != null) {
            DetailsListener detailsListener = (DetailsListener) listener;
            AddPhotoDetailsFragment photoDetailsFragment = detailsListener.fragment;
            // Replace mode is turned off so that the next confirm adds new stickers instead of
            // swapping the bitmap of one.
            photoDetailsFragment.replaceMode = false;

            // The fragment is looked up by tag rather than by using this, so the removal acts on
            // whatever instance the manager holds under galleryFragment; the instanceof check
            // skips the removal when the tag is missing.
            Fragment galleryFragment = photoDetailsFragment.activity.getSupportFragmentManager().findFragmentByTag("galleryFragment");
            if (galleryFragment instanceof GalleryFragment) {
                detailsListener.fragment.activity.getSupportFragmentManager().beginTransaction().remove(galleryFragment).commit();
            }

            // No stickers were added: go back to the photo screen
            if (detailsListener.fragment.stickerBitmaps.size() == 0 && AppUtils.isEditActivity(detailsListener.fragment.activity)) {
                ((EditActivity) detailsListener.fragment.activity).removeFragmentByTag("photoFragment");
            }
        }
        return false;
    }

    /**
     * Linear search over every album except the last. The last entry holds folder cells whose ids
     * are cover ids, and those would also match the same photo's id. The method returns (album
     * index, item index) of the first cell with that image id, or null. Because each photo sits in
     * one bucket, the first match is the only one among the photo albums.
     */
    public Point findItemPosition(long itemId) {
        for (int albumIdx = 0; albumIdx < albums.size() - 1; albumIdx ++) {
            List<GridViewItem> albumItems = albums.get(albumIdx).items;
            for (int i2 = 0; i2 < albumItems.size(); i2 ++) {
                if (((GridViewItem) albumItems.get(i2)).imageId == itemId) {
                    return new Point(albumIdx, i2);
                }
            }
        }

        return null;
    }

    /**
     * With no picks, it shows a centered long toast and stops. Otherwise it rebuilds GridViewItems
     * from the parallel lists and hands them to the details fragment. In replace mode, the first
     * item's bitmap replaces the selected sticker's image; otherwise each item becomes a new
     * StickerView placed by the table below. The gallery fragment is then removed by tag. Without
     * a listener, this fragment removes itself and ignores any exception.
     */
    public void confirmSelection() {
        int count = this.selectedIds.size();

        if (count <= 0) {
            // A toast duration of 1 is Toast.LENGTH_LONG and a gravity of 17 is Gravity.CENTER;
            // the offsets are halved from the toast's defaults.
            Toast toast = Toast.makeText(this.context, String.format(this.getString(R.string.gallery_message_select_one), Integer.valueOf(1)), 1);
            toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
            return;
        }

        long[] selectedIds = new long[count];

        for (int i = 0; i < count; i ++) {
            selectedIds[i] = this.selectedIds.get(i).longValue();
        }

        int[] orientations = new int[count];

        for (int i = 0; i < count; i ++) {
            orientations[i] = this.selectedOrientations.get(i).intValue();
        }

        GalleryListener listener = this.listener;

        if (listener != null) {

            // Cells are rebuilt in pick order from the three parallel lists, so index i of
            // gridItems matches index i of selectedIds.
            List<GridViewItem> gridItems = new ArrayList<>();
            for (int i = 0; i < this.selectedIds.size(); i ++) {
                GridViewItem gridViewItem = new GridViewItem(this.hostActivity, "", 0, false, ((Long) this.selectedIds.get(i))
                        .longValue(), ((Integer) this.selectedOrientations.get(i)).intValue(), (String) this.selectedPaths.get(i));
                gridItems.add(gridViewItem);
            }

            DetailsListener detailsListener = (DetailsListener) listener;
            AddPhotoDetailsFragment photoDetailsFragment = detailsListener.fragment;

            // Replace mode uses only the first pick's bitmap.
            if (photoDetailsFragment.replaceMode) {
                Bitmap bitmap = gridItems.get(0).getBitmap();
                if (photoDetailsFragment.replaceMode) {
                    StickerView selectedSticker = photoDetailsFragment.selectedSticker;
                    if (selectedSticker != null) {
                        // Swap the picture but keep the sticker's position and scale
                        Matrix stickerMatrix = selectedSticker.getStickerMatrix();
                        photoDetailsFragment.selectedSticker.setBitmapSticker(bitmap);
                        photoDetailsFragment.selectedSticker.setMatix(stickerMatrix);
                    }
                    photoDetailsFragment.replaceMode = false;
                }

                photoDetailsFragment.replaceMode = false;
            } else {

                // Sorting reorders gridItems before layout, so the slot of the placement table
                // that a photo gets depends on the comparator, not on pick order.
                Collections.sort(gridItems, new PhotoHeightDescendingComparator(photoDetailsFragment));

                // These two bitmaps are stored on the details fragment and passed to every new
                // StickerView below.
                photoDetailsFragment.maskBitmap = BitmapFactory.decodeResource(photoDetailsFragment.getResources(), R.drawable.ic_delete);

                photoDetailsFragment.frameBitmap = BitmapFactory.decodeResource(photoDetailsFragment.getResources(), R.drawable.ic_zoom);

                List<Matrix> matrix = new ArrayList<>();

                // Page geometry from the edit view: canterPt is the point from getMappedCenter,
                // avW the available width, offY the top offset, and avH the height from offY down
                // to the mapped corner. For example, a corner y of 1100 and an offY of 100 give an
                // avH of 1000.
                PointF canterPt = photoDetailsFragment.editView.getMappedCenter();

                float avW = photoDetailsFragment.editView.availableWidth;
                float offY = photoDetailsFragment.editView.offsetY;
                float avH = photoDetailsFragment.editView.getMappedCorner().y - offY;

                // The label lets counts with no layout leave before the sticker loop. That loop
                // reads matrix.get(i) for every item and needs one matrix per item.
                placement:
                {
                    // Every case sizes each photo the same way. scaleTo is pageWidth / 2.5 for a
                    // landscape photo and pageWidth / 4 otherwise, and only a photo wider than
                    // scaleTo is shrunk. scaleY works out to scaleTo / width, the same as scale,
                    // so the aspect ratio is kept. For example, a 2000 x 1000 photo on a 1000-wide
                    // page gives a scaleTo of 400 and a scale and scaleY of 0.2, which makes a 400
                    // x 200 sticker. The cases differ only in where each index is translated.
                    switch (gridItems.size()) {
                        // One photo, centered on canterPt in both axes.
                        case 1: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = ((float) bitmap.getHeight()  / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }
                                float pX;
                                pX = AppUtils.centerStart(bitmap.getWidth(), scale, 2.0F, canterPt.x);

                                // Continuing the example, a photo 200 high after scaling has its
                                // top 100 above canterPt.y.
                                float pY = canterPt.y - (bitmap.getHeight() * scaleY) / 2f;

                                matrix1.postTranslate(pX, pY);
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        // Two photos on one row at canterPt.y. Both start from gap(...) times (i +
                        // 1), and the second is pushed further right by its own scaled width.
                        case 2: {

                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = ((float) bitmap.getHeight() / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }
                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F) * (i + 1);
                                if (i == 0) {

                                    float pY = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pY, matrix1, pX);
                                } else {

                                    pX += bitmap.getWidth() * scale;

                                    float pY = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pY, matrix1, pX);
                                }
                                matrix.add(matrix1);

                            }
                        }
                        break;
                        // Three photos. The first two share a top row at avH / 5 + offY, and the
                        // third is placed with translateBelow at an x from centerStart. For
                        // example, an avH of 1000 and an offY of 100 put the row at y 300.
                        case 3: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                float pY = (avH / 5) + offY;

                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = ((float) bitmap.getHeight() / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }

                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F);

                                // Here i is 0, so pX * (1 + i) is just pX.
                                if (i == 0) {

                                    matrix1.postTranslate(pX * (1f + i), pY);
                                }

                                if (i == 1) {

                                    AppUtils.translateAfter(bitmap.getWidth(), scale, pX * (i + 1), matrix1, pY);
                                }
                                if (i == 2) {
                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, AppUtils.centerStart(bitmap.getWidth(), scale, 2.0F, canterPt.x));
                                }
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        // Four photos in two rows. Indexes 0 and 1 share the top row at avH / 5 +
                        // offY, and indexes 2 and 3 are placed by translateBelow, with index 3
                        // starting at the scaled width plus 2 * pX.
                        case 4: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                float pY = (avH / 5) + offY;

                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = ((float) bitmap.getHeight()  / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }

                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F);

                                if (i == 0) {
                                    matrix1.postTranslate(pX * (1f + i), pY);
                                }
                                if (i == 1) {

                                    AppUtils.translateAfter(bitmap.getWidth(), scale, pX * (i + 1), matrix1, pY);
                                }
                                if (i == 2) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, pX);
                                }
                                if (i == 3) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, bitmap.getWidth() * scale + pX * 2.0f);
                                }
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        // Five photos. The top row moves up to avH / 7.5 + offY, index 2 is
                        // centered on canterPt, and indexes 3 and 4 go to the lower row via
                        // translateBelow.
                        case 5: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                // For example, an avH of 1000 and an offY of 100 put this row at
                                // about y 233.
                                float pY = (avH / 7.5f) + offY;

                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = (((float) bitmap.getHeight()) / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }

                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F);

                                if (i == 0) {
                                    matrix1.postTranslate(pX * (1f + i), pY);
                                }
                                if (i == 1) {

                                    AppUtils.translateAfter(bitmap.getWidth(), scale, pX * (i + 1), matrix1, pY);
                                }
                                if (i == 2) {
                                    // Only index 2 replaces pX with the centered start x; indexes
                                    // 3 and 4 compute their own gap value.
                                    pX = AppUtils.centerStart(bitmap.getWidth(), scale, 2.0F, canterPt.x);

                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                if (i == 3) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, pX);
                                }
                                if (i == 4) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, bitmap.getWidth() * scale + pX * 2.0f);
                                }
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        // Six photos: two on the top row, two on the center line at canterPt.y and
                        // two on the lower row. The right-hand photo of each lower pair starts at
                        // the scaled width plus 2 * pX.
                        case 6: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                float pY = (avH / 7.5f) + offY;

                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = (((float) bitmap.getHeight()) / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }

                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F);

                                if (i == 0) {
                                    matrix1.postTranslate(pX * (1f + i), pY);
                                }
                                if (i == 1) {

                                    AppUtils.translateAfter(bitmap.getWidth(), scale, pX * (i + 1), matrix1, pY);
                                }
                                if (i == 2) {

                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                if (i == 3) {
                                    pX = bitmap.getWidth() * scale + pX * 2.0f;

                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                if (i == 4) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, pX);
                                }
                                if (i == 5) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, bitmap.getWidth() * scale + pX * 2.0f);
                                }
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        // Seven photos: the six-photo layout plus index 6 on the center line at
                        // the same x rule as index 3.
                        case 7: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                float pY = (avH / 7.5f) + offY;

                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = (((float) bitmap.getHeight()) / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }

                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F);

                                if (i == 0) {
                                    matrix1.postTranslate(pX * (1f + i), pY);
                                }
                                if (i == 1) {

                                    AppUtils.translateAfter(bitmap.getWidth(), scale, pX * (i + 1), matrix1, pY);
                                }
                                if (i == 2) {
                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX * 1f);
                                }
                                if (i == 3) {
                                    pX = bitmap.getWidth() * scale + pX * 2.0f;

                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                if (i == 4) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, pX * 1f);
                                }
                                if (i == 5) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, bitmap.getWidth() * scale + 2.0f * pX);
                                }
                                if (i == 6) {
                                    pX = bitmap.getWidth() * scale + pX * 2.0f;

                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        // Eight photos: the six-photo layout plus two photos on the center line,
                        // turned by +20 and -20 degrees.
                        case 8: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                float pY = (avH / 7.5f) + offY;

                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = (((float) bitmap.getHeight()) / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scale = 1.0f;
                                    scaleY = 1.0f;
                                }

                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F);

                                if (i == 0) {
                                    matrix1.postTranslate(pX * (1f + i), pY);
                                }
                                if (i == 1) {

                                    AppUtils.translateAfter(bitmap.getWidth(), scale, pX * (i + 1), matrix1, pY);
                                }
                                if (i == 2) {
                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX * 1f);
                                }
                                if (i == 3) {
                                    pX = bitmap.getWidth() * scale + pX * 2.0f;

                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                if (i == 4) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, pX * 1f);
                                }
                                if (i == 5) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, bitmap.getWidth() * scale + 2.0f * pX);
                                }
                                if (i == 6) {

                                    // The top edge is half the scaled height above canterPt.y, so
                                    // the photo is vertically centered before it is turned.
                                    float pYN = canterPt.y - (bitmap.getHeight() * scaleY) / 2f;

                                    matrix1.postTranslate(bitmap.getWidth() * scale + 2.0f * pX, pYN);

                                    float degree = 20f;

                                    // postRotate runs after the translation, so the pivot is in
                                    // page coordinates. Here the pivot is half the scaled width
                                    // and half the scaled height from the page origin.
                                    matrix1.postRotate(degree, (bitmap.getWidth() * scale) / 2f, (bitmap.getHeight() * scaleY) / 2f);
                                }
                                if (i == 7) {

                                    float pYN = canterPt.y - (bitmap.getHeight() * scaleY) / 2f;

                                    matrix1.postTranslate(pX * 1f + bitmap.getWidth() * scale, pYN);

                                    float degree = -20f;

                                    // The mirror turn uses a different pivot: x is half of (scaled
                                    // width plus 2 * pX), and y is canterPt.y minus a quarter of
                                    // the scaled height.
                                    matrix1.postRotate(degree, (bitmap.getWidth() * scale + pX * 2.0f) / 2f, canterPt.y - bitmap.getHeight() * scaleY / 2f / 2f);
                                }
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        // Nine to eleven photos share one layout. The branches for i == 9 and i ==
                        // 10 only run when that many photos exist.
                        case 9:
                        case 10:
                        case 11: {
                            for (int i = 0; i < gridItems.size(); i ++) {
                                float scale;
                                float scaleY;

                                Bitmap bitmap = gridItems.get(i).getBitmap();

                                float scaleTo;
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 2.5f;
                                } else {
                                    scaleTo = photoDetailsFragment.editView.pageWidth / 4f;
                                }
                                float pY = (avH / 7.5f) + offY;

                                Matrix matrix1 = new Matrix();

                                if (bitmap.getWidth() > scaleTo) {
                                    scale = scaleTo / bitmap.getWidth();
                                    scaleY = (((float) bitmap.getHeight()) / bitmap.getWidth()) * scaleTo / bitmap.getHeight();
                                    matrix1.preScale(scale, scaleY);
                                } else {
                                    matrix1.preScale(1.0f, 1.0f);
                                    scaleY = 1.0f;
                                    scale = 1.0f;
                                }

                                float pX = AppUtils.gap(bitmap.getWidth(), scale, 2.0F, avW, 3.0F);

                                if (i == 0) {
                                    matrix1.postTranslate(pX * (1f + i), pY);
                                }
                                if (i == 1) {

                                    AppUtils.translateAfter(bitmap.getWidth(), scale, pX * (i + 1), matrix1, pY);
                                }
                                if (i == 2) {
                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX * 1f);
                                }
                                if (i == 3) {
                                    pX = bitmap.getWidth() * scale + pX * 2.0f;

                                    float pYN = canterPt.y;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                if (i == 4) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, pX * 1f);
                                }
                                if (i == 5) {

                                    AppUtils.translateBelow(avH, 1.5f, offY, matrix1, bitmap.getWidth() * scale + 2.0f * pX);
                                }
                                if (i == 6) {
                                    float pYN = canterPt.y;

                                    pX = bitmap.getWidth() * scale + 2.0f * pX;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                if (i == 7) {
                                    float pYN = canterPt.y;

                                    pX = pX + bitmap.getWidth() * scale;

                                    AppUtils.translateCentered(bitmap.getHeight(), scaleY, 2.0F, pYN, matrix1, pX);
                                }
                                // Indexes 8 to 10 take their x from offsetAfter with 30. Index 8
                                // sits one scaled height above the centered top edge, and indexes
                                // 9 and 10 sit one scaled height below it.
                                if (i == 8) {

                                    pX = AppUtils.offsetAfter(bitmap.getWidth(), scale, pX * 2f, 30.0F);

                                    float pYN = AppUtils.centerStart(bitmap.getHeight(), scaleY, 2.0F, canterPt.y);
                                    pYN = pYN - bitmap.getHeight() * scaleY;

                                    matrix1.postTranslate(pX, pYN);
                                }
                                if (i == 9) {
                                    pX = AppUtils.offsetAfter(bitmap.getWidth(), scale, pX * 1f, 30.0F);

                                    float pYN = AppUtils.centerStart(bitmap.getHeight(), scaleY, 2.0F, canterPt.y);
                                    pYN = pYN + bitmap.getHeight() * scaleY;

                                    matrix1.postTranslate(pX, pYN);
                                }
                                if (i == 10) {

                                    pX = AppUtils.offsetAfter(bitmap.getWidth(), scale, pX * 1f, 30.0F);

                                    float pYN = AppUtils.centerStart(bitmap.getHeight(), scaleY, 2.0F, canterPt.y);
                                    pYN = pYN + bitmap.getHeight() * scaleY;

                                    matrix1.postTranslate(pX, pYN);
                                }
                                matrix.add(matrix1);
                            }
                        }
                        break;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            // No layout for these counts: nothing is added
                            break placement;
                    }

                    // Runs for every case that left the switch through break. The matrix list
                    // holds one entry per item, in gridItems order. Each sticker is selected, then
                    // added to the container, and then its saved bitmap is stored keyed by the
                    // sticker; handleBack checks stickerBitmaps for size 0.
                    for (int i = 0; i < gridItems.size(); i ++) {
                        Matrix matrix1 = matrix.get(i);
                        Bitmap bitmap = gridItems.get(i).getBitmap();

                        // Each sticker gets its own bitmap from getBitmap and shares the
                        // fragment's mask and frame bitmaps.
                        StickerView sticker = new StickerView(photoDetailsFragment.context, bitmap,
                                null, photoDetailsFragment.maskBitmap, photoDetailsFragment.frameBitmap, "", "",
                                R.drawable.ic_addition, R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
                        sticker.setTextAndStickerSelectedListner(new StickerViewCallback(photoDetailsFragment.textAndStickerViewContainer));
                        sticker.setStickerViewEditModeListener(photoDetailsFragment.stickerListener);
                        // The matrix carries both the scale and the placement computed above.
                        sticker.setMatix(matrix1);
                        photoDetailsFragment.selectSticker(sticker);
                        photoDetailsFragment.textAndStickerViewContainer.addView(sticker);
                        photoDetailsFragment.stickerBitmaps.put(sticker, sticker.getSavedStickerBitmap());
                    }
                }
            }

            // Runs after both the replace path and the placement path, including counts 12 to 15,
            // which add nothing.
            Fragment galleryFragment = detailsListener.fragment.activity.getSupportFragmentManager().findFragmentByTag("galleryFragment");
            if (galleryFragment instanceof GalleryFragment) {
                detailsListener.fragment.activity.getSupportFragmentManager().beginTransaction().remove(galleryFragment).commit();
            }
            return;
        }

        // Only reached without a listener. commitAllowingStateLoss and the empty catch let the
        // removal be attempted even after state is saved or when getActivity returns null.
        try {
            this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the Activity overload of onAttach; from here on, context and hostActivity point at the
     * same activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = this.getActivity();
        this.hostActivity = this.getActivity();
    }

    /**
     * Inflates the chooser layout, wires the shared ClickHandler to the back, next, footer count,
     * delete-all, remove-all and count views, and shows the selection cap. The grid and the
     * adapters are bound in onStart, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_chooser, container, false);

        backButton = view.findViewById(R.id.gallery_header_back_button);
        backButton.setOnClickListener(this.clickHandler);
        selectedContainer = view.findViewById(R.id.selected_image_linear);
        footerCountButton = view.findViewById(R.id.button_footer_count);
        deleteAllText = view.findViewById(R.id.gallery_delete_all);
        removeAllText = view.findViewById(R.id.gallery_remove_all);
        maxText = view.findViewById(R.id.gallery_max);
        nextButton = view.findViewById(R.id.gallery_next);
        countText = view.findViewById(R.id.tv_count);
        spinnerGroup = view.findViewById(R.id.spinnerGroup);
        spinnerLabel = view.findViewById(R.id.textSpinnerGroup);
        spinnerIcon = view.findViewById(R.id.imageSpinnerGroup);
        albumRecycler = view.findViewById(R.id.recyclerGroupAlbum);

        footerCountButton.setOnClickListener(this.clickHandler);
        deleteAllText.setOnClickListener(this.clickHandler);
        nextButton.setOnClickListener(this.clickHandler);
        countText.setOnClickListener(this.clickHandler);
        removeAllText.setOnClickListener(this.clickHandler);
        albumSpinner = (Spinner) view.findViewById(R.id.spinner_lv);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_to_left_for_start);
        albumSpinner = (Spinner) view.findViewById(R.id.spinner_lv);

        // For example, with a maxSelect of 10, gallery_lib_max is formatted with 10.
        maxText.setText(String.format(this.getString(R.string.gallery_lib_max), new Object[]{Integer.valueOf(this.maxSelect)}));
        return view;
    }

    /**
     * Rebuilds everything from MediaStore each time the fragment starts, so albums and their
     * GridViewItems are new objects after every start. It saves the old grid's scroll state first,
     * groups rows into albums, appends the folder-list entry, restores the selectedCount marks of
     * current picks, and then binds adapters and listeners.
     */
    @Override
    public void onStart() {
        super.onStart();
        // This must run before gridView is reassigned below, or the scroll state of the grid the
        // user saw would be lost.
        if (gridView != null) {
            try {
                gridState = gridView.onSaveInstanceState();
            } catch (Exception ex) {
            }
        }
        albums = new ArrayList<>();
        List<Integer> bucketIds = new ArrayList<>();

        // Newest-first order by DATE_MODIFIED means that each bucket's first row, which becomes
        // its cover, is its most recently modified image, and that albums appear in order of their
        // newest image.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.DATA,
                }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        // moveToFirst fails on an empty result, which then takes the else branch just like a null
        // cursor.
        if (cursor != null && cursor.moveToFirst()) {

            int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                AlbumItem album = new AlbumItem();
                int bucketId = cursor.getInt(bucketIdColumn);
                album.bucketId = bucketId;
                // bucketIds mirrors albums index for index, so indexOf gives the album to add to.
                // For example, if buckets are seen in the order 7, 3, then bucket 3 maps to album
                // 1.
                if (bucketIds.contains(bucketId)) {
                    // Photo of a bucket seen before: add it to that album
                    album = albums.get(bucketIds.indexOf(album.bucketId));
                    album.photoIds.add(Long.valueOf(cursor.getLong(idColumn)));
                    album.photoPaths.add(String.valueOf(cursor.getString(dataColumn)));
                } else {
                    String bucketName = cursor.getString(nameColumn);
                    // Rows of a bucket with a null name or the name 0 are skipped. The continue
                    // jumps to moveToNext, so no orientation is added and the parallel lists stay
                    // aligned. The bucket id is not recorded, so each later row of that bucket is
                    // tested and skipped the same way.
                    if (bucketName == null || bucketName.equalsIgnoreCase("0")) {
                        continue;
                    }
                    bucketIds.add(Integer.valueOf(bucketId));
                    album.bucketName = bucketName;
                    // The first row seen for a bucket, which is the newest under the sort,
                    // supplies the cover id and the cover path.
                    album.coverId = cursor.getLong(idColumn);

                    album.photoIds.add(Long.valueOf(album.coverId));

                    album.photoPaths.add(String.valueOf(cursor.getString(dataColumn)));
                    album.coverPath = cursor.getString(dataColumn);
                    albums.add(album);
                }

                // Every accepted row adds one id, one path and one orientation, which keeps the
                // three AlbumItem lists the same length.
                album.orientations.add(Integer.valueOf(cursor.getInt(orientationColumn)));
            } while (cursor.moveToNext());

            // One folder cell per album, built from the photo count, the cover id, the cover path
            // and the first row's orientation, passing true where photo cells pass false.
            List<GridViewItem> albumItems = new ArrayList<>();
            for (int i = 0; i < albums.size(); i++) {
                albumItems.add(new GridViewItem(
                        hostActivity,
                        albums.get(i).bucketName,
                        albums.get(i).photoIds.size(),
                        true,
                        albums.get(i).coverId,
                        albums.get(i).orientations.get(0),
                        albums.get(i).coverPath)
                );
            }

            // The extra last entry holds the list of album folders
            albums.add(new AlbumItem());
            ((AlbumItem) AppUtils.getFromEnd(albums, 1)).items = albumItems;

            // Fills each real album's items from its parallel lists; the bound stops before the
            // folder-list entry, whose lists are empty.
            for (int i = 0; i < albums.size() - 1; i++) {
                albums.get(i).items = getAlbumItems(i);
            }
        } else {

            // With no cursor rows, albums is still empty here. This branch therefore adds only an
            // empty folder-list entry, and the loop below runs zero times, so later code can
            // always read a last entry.
            List<GridViewItem> albumItems = new ArrayList<>();
            for (int i = 0; i < albums.size(); i++) {
                albumItems.add(new GridViewItem(
                        hostActivity,
                        albums.get(i).bucketName,
                        albums.get(i).photoIds.size(),
                        true,
                        albums.get(i).coverId,
                        albums.get(i).orientations.get(0),
                        albums.get(i).coverPath)
                );
            }

            albums.add(new AlbumItem());
            ((AlbumItem) AppUtils.getFromEnd(albums, 1)).items = albumItems;

            for (int i = 0; i < albums.size() - 1; i++) {
                albums.get(i).items = getAlbumItems(i);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        // Reapplies the marks of picks kept from before this start. Each kept id raises
        // selectedCount on its cell in the new items, once for each time it was picked.
        if (selectedIds != null && !selectedIds.isEmpty()) {
            for (int i = 0; i < selectedIds.size(); i++) {
                Point location = findItemPosition(selectedIds.get(i));
                if (location != null) {
                    GridViewItem item = albums.get(location.x).items.get(location.y);
                    item.selectedCount = item.selectedCount + 1;
                }
            }
        }

        this.gridView = (GridView) getView().findViewById(R.id.gridView);
        // The grid starts on the folder list, matching the initial showingAlbums of true.
        galleryAdapter = new GalleryGridAdapter(context, ((AlbumItem) AppUtils.getFromEnd(albums, 1)).items, gridView);

        gridView.setAdapter(galleryAdapter);
        gridView.setOnItemClickListener(this);
        List<GridViewItem> spinnerItems = this.albums.size() > 0 ? ((AlbumItem) AppUtils.getFromEnd(this.albums, 1)).items : new ArrayList<>();
        this.spinnerAdapter = new GallerySpinnerAdapter(this.context, spinnerItems, null);
        this.albumAdapter = new GalleryAdapter(this.context, ((AlbumItem) AppUtils.getFromEnd(this.albums, 1)).items, null, new GalleryCallback(this));
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext(), 1, false));
        this.albumRecycler.setLayoutManager(layoutManager);
        this.albumRecycler.setHasFixedSize(true);
        this.albumRecycler.setAdapter((RecyclerView.Adapter) this.albumAdapter);
        this.albumSpinner.setAdapter(this.spinnerAdapter);
        this.albumSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) (new GallerySpinnerListener(this)));
        this.spinnerGroup.setOnClickListener((View.OnClickListener) (new GalleryToggleListener(this)));
        // The folder recycler is shown and the grid hidden on every start.
        this.albumRecycler.setVisibility(View.VISIBLE);
        (this.gridView).setVisibility(View.GONE);
        // If an album was open and its index is still in range, the grid goes back to that album's
        // new items. The saved scroll state is applied in a posted runnable, so it runs later on
        // the UI thread, after this method returns and the adapter is notified.
        if (!this.showingAlbums && this.albums != null && this.selectedAlbumIndex < this.albums.size() && this.selectedAlbumIndex >= 0) {
            this.galleryAdapter.items = ((AlbumItem) this.albums.get(this.selectedAlbumIndex)).items;
            if (this.gridView != null) {
                (this.gridView).post(new Runnable() {
                    @Override
                    public void run() {
                        if (gridState != null) {
                            (gridView).onRestoreInstanceState(gridState);
                        }
                    }
                });
            }
        }

        // Notifies after the items may have been swapped to the open album.
        this.galleryAdapter.notifyDataSetChanged();
    }

    /**
     * A grid tap does one of two things. While folders show, the tap position indexes albums
     * directly, because the folder list was built in album order, and the grid switches to that
     * album's cells. Once an album is open, a tap adds that photo to the picks, subject to
     * maxSelect and singleMode.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.showingAlbums) {
            // Photo cells use three columns.
            this.gridView.setNumColumns(3);
            galleryAdapter.items = ((AlbumItem) this.albums.get(position)).items;
            galleryAdapter.notifyDataSetChanged();
            gridView.smoothScrollToPosition(0);
            // Flipped after the items are swapped, so the next tap is read as a photo pick in
            // selectedAlbumIndex.
            this.showingAlbums = false;
            this.selectedAlbumIndex = position;

        } else {
            // The cap counts strip views, whose number equals the size of each pick list.
            if (this.selectedContainer.getChildCount() >= this.maxSelect) {
                Toast toast = Toast.makeText(this.context, (CharSequence) String.format(this.getString(R.string.gallery_no_more), new Object[]{Integer.valueOf(this.maxSelect)}), 1);
                toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
                return;
            }

            // In single mode a second pick is refused with a short toast, even while below
            // maxSelect.
            if (this.singleMode && selectedIds != null && selectedIds.size() >= 1) {
                String msg = String.format(this.getString(R.string.gallery_no_more), new Object[]{Integer.valueOf(1)});
                Toast.makeText(this.hostActivity, msg, Toast.LENGTH_SHORT).show();
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(this.context);
            Bitmap bitmap = null;
            // Each pick gets its own footer item. Its delete icon shares clickHandler, which finds
            // the pick by the item's index in the strip.
            View myView = inflater.inflate(R.layout.layout_footer_item, (ViewGroup) null);
            ImageView errorswapimageview_delete = myView.findViewById(R.id.imageView_delete);
            errorswapimageview_delete.setOnClickListener(this.clickHandler);
            ImageView imageView = myView.findViewById(R.id.imageView);

            // Checks that both indexes are in range; if either is not, nothing is added and the
            // inflated view is dropped.
            if (this.selectedAlbumIndex >= 0 && this.selectedAlbumIndex < this.albums.size()
                    && position >= 0 && position < this.albums.get(this.selectedAlbumIndex).photoIds.size()) {

                long id_ = ((AlbumItem) this.albums.get(this.selectedAlbumIndex)).photoIds.get(position);

                // Appends in the same order to all three lists and, below, to the strip, which
                // keeps index i aligned across them.
                this.selectedIds.add(Long.valueOf(id_));

                String s = ((AlbumItem) this.albums.get(this.selectedAlbumIndex)).photoPaths.get(position);
                this.selectedPaths.add(s);

                this.selectedOrientations.add(((AlbumItem) this.albums.get(this.selectedAlbumIndex)).orientations.get(position));

                Context context = this.context;
                int ror = ((AlbumItem) this.albums.get(this.selectedAlbumIndex)).orientations.get(position);

                if (context != null) {
                    Bitmap pic = null;
                    try {
                        // Any failure while fetching the thumbnail leaves pic null, and the footer
                        // item is then added with no image.
                        pic = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id_, MediaStore.Images.Thumbnails.MINI_KIND, (BitmapFactory.Options) null);
                    } catch (Exception ex) {
                    }

                    if (pic != null) {
                        Matrix matrix = new Matrix();
                        // Only 90, 180 and 270 rotate. Any other nonzero value still goes through
                        // createBitmap with an unrotated matrix.
                        if (ror != 0) {
                            float rotate;
                            if (ror == 90) {
                                rotate = 90.0F;
                                matrix.postRotate(rotate);
                            } else if (ror == 180) {
                                rotate = 180.0F;
                                matrix.postRotate(rotate);
                            } else if (ror == 270) {
                                rotate = 270.0F;
                                matrix.postRotate(rotate);
                            }

                            bitmap = Bitmap.createBitmap(pic, 0, 0, pic.getWidth(), pic.getHeight(), matrix, true);
                        }

                        // createBitmap may return the source itself when nothing changes. For that
                        // reason pic is recycled only when a different bitmap was made, so the
                        // bitmap shown is never the one recycled.
                        if (bitmap == null) {
                            bitmap = pic;
                        } else if (bitmap != pic) {
                            pic.recycle();
                        }
                    }
                }

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }

                this.selectedContainer.addView(myView);
                // These counters are read from the strip; with three picks they show 3, (3) and
                // ADD (3).
                this.footerCountButton.setText(AppUtils.newBuilder("").append(this.selectedContainer.getChildCount()).toString());
                this.deleteAllText.setText(AppUtils.newBuilder("(").append(this.selectedContainer.getChildCount()).append(")").toString());
                String selects = "ADD (" + this.selectedContainer.getChildCount() + ")";
                this.countText.setText((CharSequence) selects);
                // galleryAdapter.items is the open album's cell list, so the same position gives
                // the cell just tapped. Picking the same photo again raises its count each time.
                GridViewItem selectedItem = this.galleryAdapter.items.get(position);
                selectedItem.selectedCount = selectedItem.selectedCount + 1;
                // view is the tapped grid cell, so its count label is updated directly without a
                // rebind.
                TextView countText = view.findViewById(R.id.textViewSelectedItemCount);
                View chooseText = view.findViewById(R.id.choose);

                countText.setText(AppUtils.newBuilder("").append(this.galleryAdapter.items.get(position).selectedCount).toString());
                // The count and the choose mark appear on a cell's first pick.
                if (countText.getVisibility() == View.INVISIBLE) {
                    countText.setVisibility(View.VISIBLE);
                    chooseText.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Builds fresh photo cells for one album from its parallel lists, with an empty name, a count
     * of 0, and false where folder cells pass true. The three lists must have equal length, which
     * the onStart loop keeps.
     */
    public final List<GridViewItem> getAlbumItems(int albumIndex) {
        List<GridViewItem> newList = new ArrayList<>();

        List<Long> photoIds = albums.get(albumIndex).photoIds;
        List<String> photoPaths = albums.get(albumIndex).photoPaths;
        List<Integer> orientations = albums.get(albumIndex).orientations;

        for (int i = 0; i < photoIds.size(); i++) {
            newList.add(new GridViewItem(hostActivity, "", 0, false
                    , photoIds.get(i), orientations.get(i), photoPaths.get(i)));
        }

        return newList;
    }

    /**
     * Dispatches by view id with separate if checks, so each tap runs the block whose id matches.
     */
    public class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int buttonId = view.getId();
            int position;

            Point location;

            // handleBack's return value is ignored here.
            if (buttonId == R.id.gallery_header_back_button) {
                GalleryFragment.this.handleBack();
            }

            if (buttonId == R.id.imageView_delete) {
                // The delete icon sits inside a footer item whose parent is the strip. If either
                // parent is missing, the icon is detached and nothing is changed.
                View parentItem = (View) view.getParent();
                if (parentItem == null || parentItem.getParent() == null) {
                    return;
                }

                ViewGroup parentContainer = (ViewGroup) parentItem.getParent();

                // The footer item's index in the strip equals the pick's index in the parallel
                // lists.
                position = parentContainer.indexOfChild(parentItem);

                GalleryFragment.this.selectedContainer.removeView(parentItem);
                GalleryFragment.this.footerCountButton.setText(AppUtils.newBuilder("").append(GalleryFragment.this.selectedContainer.getChildCount()).toString());
                GalleryFragment.this.deleteAllText.setText(AppUtils.newBuilder("(").append(GalleryFragment.this.selectedContainer.getChildCount()).append(")").toString());
                GalleryFragment.this.countText.setText(AppUtils.newBuilder("(").append(GalleryFragment.this.selectedContainer.getChildCount()).append(")").toString());

                // position is an int, so List.remove(int) removes by index and returns the stored
                // Long. Passing a boxed value instead would call remove(Object) and search by
                // value.
                long id = GalleryFragment.this.selectedIds.remove(position);

                GalleryFragment.this.selectedOrientations.remove(position);
                GalleryFragment.this.selectedPaths.remove(position);

                // Finds the cell in the current albums so its count can be lowered. A null result,
                // such as for a photo that is no longer listed, skips the count update.
                location = GalleryFragment.this.findItemPosition(id);
                if (location != null) {
                    GridViewItem gridItem = GalleryFragment.this.albums.get(location.x).items.get(location.y);
                    // selectedCount is kept per cell, so it can drop from 2 to 1 and stay visible.
                    gridItem.selectedCount -= 1;

                    int updatedCount = GalleryFragment.this.albums.get(location.x).items.get(location.y).selectedCount;

                    // The reference comparison tells whether that album is the one the grid shows;
                    // only then is a visible cell patched in place.
                    if (GalleryFragment.this.albums.get(location.x).items == GalleryFragment.this.galleryAdapter.items) {
                        // getChildAt counts from the first visible cell.
                        View cell = GalleryFragment.this.gridView.getChildAt(location.y - GalleryFragment.this.gridView.getFirstVisiblePosition());
                        // For example, with a first visible position of 12, item 15 is child 3.
                        // The range check keeps off-screen items from being touched.
                        if (GalleryFragment.this.gridView.getFirstVisiblePosition() <= location.y && location.y <= GalleryFragment.this.gridView.getLastVisiblePosition() && cell != null) {
                            TextView selectedCountText = cell.findViewById(R.id.textViewSelectedItemCount);
                            selectedCountText.setText("" + updatedCount);
                            // A cell with no picks left hides both the count and the choose mark.
                            if (updatedCount <= 0 && selectedCountText.getVisibility() == View.VISIBLE) {
                                selectedCountText.setVisibility(View.INVISIBLE);

                                View choosetv = cell.findViewById(R.id.choose);
                                choosetv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // Remove-all empties the strip first and then lowers each picked cell's count once per
            // pick, so a photo picked twice drops by two. It then clears the three lists.
            if (buttonId == R.id.gallery_remove_all) {

                GalleryFragment fragment = GalleryFragment.this;

                LinearLayout selectedContainer = fragment.selectedContainer;
                if (selectedContainer == null) {
                    return;
                }

                // The views go before the lists, and the loop below still reads selectedIds, so
                // clearing the lists must stay after that loop.
                selectedContainer.removeAllViews();
                List<Long> selectedIds = fragment.selectedIds;
                if (selectedIds != null && selectedIds.size() > 0) {

                    for (int i = 0; i < fragment.selectedIds.size(); ++i) {

                        Point itemLocation = fragment.findItemPosition(fragment.selectedIds.get(i));

                        if (itemLocation != null) {

                            GridViewItem item = fragment.albums.get(itemLocation.x).items.get(itemLocation.y);

                            // Adding -1 lowers the count by one for this pick.
                            item.selectedCount = item.selectedCount + -1;

                            int newCount = fragment.albums.get(itemLocation.x).items.get(itemLocation.y).selectedCount;

                            if (fragment.albums.get(itemLocation.x).items == fragment.galleryAdapter.items) {
                                View cell = fragment.gridView.getChildAt(itemLocation.y - fragment.gridView.getFirstVisiblePosition());
                                if (fragment.gridView.getFirstVisiblePosition() <= itemLocation.y && itemLocation.y <= fragment.gridView.getLastVisiblePosition()
                                        && cell != null) {

                                    TextView selectedCountText = cell.findViewById(R.id.textViewSelectedItemCount);
                                    selectedCountText.setText("" + newCount);

                                    if (newCount <= 0 && selectedCountText.getVisibility() == View.VISIBLE) {
                                        selectedCountText.setVisibility(View.INVISIBLE);

                                        View chooseView = cell.findViewById(R.id.choose);
                                        chooseView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }

                // Cleared after the loop, leaving all three lists and the strip empty together.
                fragment.selectedIds.clear();
                fragment.selectedOrientations.clear();
                fragment.selectedPaths.clear();

                // With the strip empty, these show 0, (0) and ADD (0).
                fragment.footerCountButton.setText(AppUtils.newBuilder("").append(fragment.selectedContainer.getChildCount()).toString());
                fragment.deleteAllText.setText(AppUtils.newBuilder("(").append(fragment.selectedContainer.getChildCount()).append(")").toString());

                String selects = "ADD (" + fragment.selectedContainer.getChildCount() + ")";
                fragment.countText.setText(selects);

                // Shows the max hint and the delete-all count again.
                fragment.getView().findViewById(R.id.gallery_max).setVisibility(View.VISIBLE);
                fragment.deleteAllText.setVisibility(View.VISIBLE);
            }

            // The footer count, next and count views all confirm the current picks.
            if (buttonId == R.id.button_footer_count || buttonId == R.id.gallery_next) {
                GalleryFragment.this.confirmSelection();
            }

            if (buttonId == R.id.tv_count) {
                GalleryFragment.this.confirmSelection();
            }

        }
    }

    /**
     * Data for one bucket. photoIds, orientations and photoPaths are parallel, with one entry per
     * image row in newest-first order, and items holds the cells built from them. The extra last
     * entry in albums has empty lists and its items set to the folder cells.
     */
    public class AlbumItem {
        public int bucketId;
        public String bucketName;
        public long coverId;
        public List<GridViewItem> items;
        public String coverPath;
        public List<Long> photoIds = new ArrayList<>();
        public List<Integer> orientations = new ArrayList<>();
        public List<String> photoPaths = new ArrayList<>();
    }
}
