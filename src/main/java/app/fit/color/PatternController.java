/*
 * Drives the pattern picker of a fit screen. It holds the empty-state view, the tab strip and the
 * RecyclerView passed to its constructor, plus a list of per-tab adapters and a callback that
 * every use casts to FitFragment.PatternCallback. loadImage decodes a downsampled photo, undoes
 * its EXIF orientation, keeps the result and installs it in the fragment's preview. onTabSelected
 * either swaps the RecyclerView's adapter or clears the pattern, and resets the preview mode that
 * loadImage sets. The listener classes in this package reach the controller through its public
 * callback field and onTabSelected.
 */
package app.fit.color;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.airbnb.lottie.LottieAnimationView;
import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

import app.ads.AdManager;
import app.dialog.LoadingDialog;
import app.ads.recycler.AdRecyclerAdapter;
import app.image.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

public class PatternController {
    public LinearLayout tabContainer;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public PatternAdapter patternTabs;
    public Activity activity;
    public LoadingDialog loadingDialog;
    public LoadingDialog.DialogListener dialogListener = new LoadingDialog.DialogListener() {
    };
    /**
     * Holds the last image decoded by loadImage. The next loadImage call recycles it first, even
     * when that call then fails to decode, so callers must not keep drawing it.
     */
    public Bitmap bitmap;

    /**
     * Tab 0 is handled before the final branch of onTabSelected, so the comparison with this value
     * there is always true.
     */
    public static final int DEFAULT_TAB = 0;

    static {
        new ArrayList<>();
    }

    /**
     * Assigned by the constructor. Each use casts it to FitFragment.PatternCallback, so any other
     * implementation fails with ClassCastException.
     */
    public Callback callback;

    /**
     * Holds one adapter per tab and is indexed by tab number. Tab -1 uses entry 0.
     */
    public ArrayList<AdRecyclerAdapter> adapters = new ArrayList<>();

    /**
     * Decodes imagePath at reduced size, applies its EXIF orientation, stores the result in bitmap
     * and shows it in the fragment's preview. If decoding or rotation fails, nothing new is shown
     * and the field still points at the recycled previous bitmap.
     */
    public void loadImage(String imagePath) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        // 800 is used as is when there is no activity. Otherwise it is replaced by
        // AppUtils.applyDimension with COMPLEX_UNIT_DIP. maxSize is half of the value, for example
        // 400 with the fallback.
        int reqSize = 800;
        if (activity != null) {
            reqSize = AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 800.0F);
        }
        int maxSize = reqSize / 2;
        Bitmap bmp = null;
        int orientation = 0;
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            // A default of 0, ExifInterface.ORIENTATION_UNDEFINED, is kept when the file has no
            // readable EXIF data. That value falls to the default case, so the image is left
            // unrotated.
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        bmp = AdManager.decodeSampledBitmap(imagePath, maxSize);
        if (bmp != null) {
            // Rotate/flip the decoded image according to its EXIF orientation
            Bitmap tmp = null;
            // Each orientation case builds a matrix and copies bmp through it with filtering on.
            // ORIENTATION_NORMAL and unknown values reuse bmp itself.
            Matrix m = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL: {
                    tmp = bmp;
                }
                break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
                    m.setScale(-1, 1);
                    try {
                        tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        // On OutOfMemoryError both bmp and tmp end up null, so the display step
                        // below is skipped.
                        bmp = null;
                    }
                }
                break;
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    m.setRotate(180);
                    try {
                        tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bmp = null;
                    }
                }
                break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                    // Rotating by 180 and then mirroring horizontally amounts to a vertical flip.
                    m.setRotate(180);
                    m.postScale(-1, 1);
                    try {
                        tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bmp = null;
                    }
                }
                break;
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    m.setRotate(90);
                    try {
                        tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bmp = null;
                    }
                }
                break;
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    m.setRotate(-90);
                    try {
                        tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bmp = null;
                    }
                }
                break;
                case ExifInterface.ORIENTATION_TRANSPOSE: {
                    // A 90 degree rotation followed by a horizontal mirror gives the transpose.
                    m.setRotate(90);
                    m.postScale(-1, 1);
                    try {
                        tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bmp = null;
                    }
                }
                break;
                case ExifInterface.ORIENTATION_TRANSVERSE: {
                    // A -90 degree rotation followed by a horizontal mirror gives the transverse.
                    m.setRotate(-90);
                    m.postScale(-1, 1);
                    try {
                        tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bmp = null;
                    }
                }
                break;
                default: {
                    tmp = bmp;
                }
            }
            // tmp is the same object as bmp in the normal and default cases. The source is
            // recycled only when a separate rotated copy exists; recycling it in those two cases
            // would destroy the image about to be shown.
            if (tmp != null && tmp != bmp) {
                bmp.recycle();
                bmp = tmp;
            }
        }
        if (bmp != null) {
            bitmap = bmp;
            // Replace the fit view's current image and redraw it
            FitFragment.PatternCallback patternCallback = (FitFragment.PatternCallback) callback;
            FitFragment fragment = patternCallback.fitFragment;
            FitFragment.PreviewView previewView = fragment.previewView;
            // Records whether the preview exists right now. When it does not, the new image is
            // only kept in bitmap.
            fragment.viewNotReady = previewView == null;
            if (previewView != null) {
                Bitmap oldBitmap = previewView.backgroundBitmap;
                if (oldBitmap != null) {
                    // The preview's old background is recycled before setImage replaces the
                    // content.
                    oldBitmap.recycle();
                }
            }
            FitFragment currentFragment = patternCallback.fitFragment;
            FitFragment.PreviewView currentView = currentFragment.previewView;
            if (currentView != null) {
                currentView.setImage(currentFragment.imageSource, false);
                FitFragment.PreviewView view = patternCallback.fitFragment.previewView;
                // mode is set to 1 before invalidate so the redraw uses it. onTabSelected sets it
                // back to 0.
                view.mode = 1;
                view.invalidate();
            }
        }
    }

    /**
     * Builds a LoadingDialog and an AlertDialog whose layout runs the Lottie animation
     * loading.json. Does nothing when activity is null.
     */
    public void showLoading() {
        if (activity != null) {
            loadingDialog = new LoadingDialog(activity);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View v = inflater.inflate(R.layout.layout_dialog_loading, null);
            builder.setView(v);
            LottieAnimationView animationView = v.findViewById(R.id.animation_view);
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimation("loading.json");
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            Handler handler = new Handler(Looper.getMainLooper());

        }
    }

    /**
     * Handles a tab index. -1 reattaches the first adapter; 0 clears the pattern through
     * onPatternChanged(-1, null); any other value shows the adapter at that index. Nothing happens
     * without a callback, and the fragment's previewView must be non-null.
     */
    public void onTabSelected(int tab) {
        if (callback != null) {
            ((FitFragment.PatternCallback) callback).fitFragment.previewView.mode = 0;
            if (tab == -1) {
                if (adapters != null && !adapters.isEmpty()) {
                    // For tab -1 the adapter at index 0 is refreshed, attached and then notified,
                    // in that order.
                    adapters.get(0).refresh();
                    recyclerView.setAdapter(adapters.get(0));
                    adapters.get(0).notifyDataSetChanged();
                }

                if (tabContainer != null) {
                    tabContainer.setVisibility(View.VISIBLE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (tab == 0) {
                ((FitFragment.PatternCallback) callback).onPatternChanged(-1, null);
            } else {
                if (tab != DEFAULT_TAB) {
                    // Only emptiness is checked, so tab must be below adapters.size() or get
                    // throws IndexOutOfBoundsException.
                    if (adapters != null && !adapters.isEmpty()) {
                        // A different adapter is attached and then refreshed. If the adapter is
                        // already attached, it is refreshed and then explicitly notified.
                        if (adapters.get(tab) != recyclerView.getAdapter()) {
                            recyclerView.setAdapter(adapters.get(tab));
                            adapters.get(tab).refresh();
                        } else {
                            adapters.get(tab).refresh();
                            adapters.get(tab).notifyDataSetChanged();
                        }

                        // The tab strip is shown and the empty view hidden, as in the -1 case.
                        if (tabContainer != null) {
                            tabContainer.setVisibility(View.VISIBLE);
                        }
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Argument order matters: the first LinearLayout, v, becomes emptyView and the second, t,
     * becomes tabContainer.
     */
    public PatternController(FragmentActivity a, Callback c, LinearLayout v, LinearLayout t, RecyclerView container) {
        this.callback = c;
        tabContainer = t;
        emptyView = v;
        recyclerView = container;
        new ArrayList<>();
        activity = a;
    }

    /**
     * The interface is empty; every caller passes a FitFragment.PatternCallback, which the code
     * casts to.
     */
    public interface Callback {

    }

}
