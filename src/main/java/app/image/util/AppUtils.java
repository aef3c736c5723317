/*
 * Static helpers for an image editor. They size bitmap samples from free memory, fit and read
 * Android Matrix values, rotate, crop and decode bitmaps, share files through a FileProvider, and
 * show dialogs and toasts. They also tint seek bars, check preconditions for ad sessions, and do
 * small arithmetic and Canvas/Path steps for drawing icons. Most methods stand alone, with a few
 * chains: decodeRotatedBitmap reads the tag with getExifOrientation, maps it to degrees in
 * correctOrientation and rotates with rotateBitmapIfNeeded; getShareUri copies into a folder from
 * getFileInDirectory and getOrCreateDirectory; loadBitmapAsync hands decoding to a BitmapLoader
 * thread.
 */
package app.image.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.beauty.scale.ImageUpdateListener;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solvalor.newpiceditorrepo.AppController;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import com.google.android.material.circularreveal.CircularRevealCompat;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.resources.MaterialResources;
import com.iab.omid.library.ScriptInjector;
import com.iab.omid.library.adsession.AdSession;
import com.iab.omid.library.adsession.Owner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and one constant; isNetworkAvailable reads the app-wide context from
 * AppController, while every other method takes what it needs as arguments.
 */
public final class AppUtils {

    /**
     * Lowercase suffixes, compared with endsWith after the input is lowercased, so "PHOTO.JPG"
     * matches "jpg"; shared by isImageFile and getShareUri.
     */
    private static final String[] IMAGE_FILE_EXTENSIONS = new String[] {"png", "jpg", "jpeg", "gif", "bmp"};

    /**
     * Returns false when there is no active network or it is not connected, otherwise the
     * network's own availability flag; a connecting network counts as down here.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) AppController.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo == null){
            return false ;
        }
        if(!activeNetworkInfo.isConnected()){
            return false ;
        }
        return activeNetworkInfo.isAvailable();
    }

    /**
     * Estimate in bytes of memory still usable: the VM's maximum heap, minus the heap in use
     * (total minus free), minus the native heap allocated. For example, a max of 256 MB, total
     * 100, free 20 and native 30 gives 256 - 80 - 30 = 146 MB; large native use can make it
     * negative.
     */
    public static double getAvailableMemory() {
        return (Double.valueOf(Runtime.getRuntime().maxMemory()) -
                (Double.valueOf(Runtime.getRuntime().totalMemory()) -
                        Double.valueOf(Runtime.getRuntime().freeMemory())) - Double
                .valueOf(android.os.Debug.getNativeHeapAllocatedSize()));
    }

    /**
     * Side length for each of noOfImages tiles, taking sqrt(available / (30 × count)) and capping
     * it at the even grid split. For example, 120,000,000 bytes and 4 images give sqrt(1,000,000)
     * = 1000, while a 1500 canvas gives 1500 / 2 = 750, so 750 is returned.
     */
    public static int calculateSampleSize(final int noOfImages, float canvasLength) {
        int sampleSize = (int) Math.sqrt((getAvailableMemory()) /
                ((double)((30.0f) * noOfImages)));

        // Reached when the estimate is zero or negative, or NaN from the square root of a negative
        // number, since the int cast of NaN is 0; the grid split then stands in for the memory
        // bound.
        if (sampleSize <= 0) {
            sampleSize = (int) ((canvasLength / (double) Math.sqrt(noOfImages)));
        }
        // The cap is canvasLength / sqrt(count), the side a square grid of count tiles would get
        // on the canvas.
        return Math.min(sampleSize, (int) ((canvasLength / (double) Math.sqrt(noOfImages))

        ));
    }

    /**
     * Same estimate for a single image, sqrt(available / 30), capped at canvasLength. For example,
     * 30,000,000 bytes give 1000, so a 2048 canvas returns 1000; a non-positive estimate returns
     * the canvas length.
     */
    public static int calculateMaxSampleSize(float canvasLength) {

        int sampleSize = (int) Math.sqrt((getAvailableMemory()) /
                ((double)((30.0f))));

        if (sampleSize > 0) {
            return (int) Math.min(sampleSize, canvasLength);
        }
        return (int) canvasLength;
    }

    /**
     * Scale-then-centre matrix that fits the whole bitmap inside width × height and keeps its
     * aspect ratio: the branches pick the width ratio when the bitmap is relatively wider than the
     * target, else the height ratio. For example, a 400×200 bitmap in a 300×600 target is portrait
     * with a horizontal bitmap, so scale 0.75 gives 300×150, dx 0 and dy 225.
     */
    public static Matrix getFitMatrix(Bitmap bitmap, int width, int height) {
        Matrix result = new Matrix();
        float scale;

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        final boolean portral = width / (float) height < 1;
        final boolean bitmapHorizontal = srcWidth > srcHeight;

        if(portral) {
            if(bitmapHorizontal || !(width / (float) height > srcWidth / (float) srcHeight)) {
                scale = width / (float) srcWidth;
            } else {
                scale = height / (float) srcHeight;
            }
        } else {
            if(!bitmapHorizontal || width / (float) height > srcWidth / (float) srcHeight) {
                scale = height / (float) srcHeight;
            } else {
                scale = width / (float) srcWidth;
            }
        }

        result.postScale(scale, scale);
        // Offsets are truncated to whole pixels before the translation, so an odd leftover loses
        // up to half a pixel of centring.
        int dx = (int) ((width - srcWidth * scale) / 2);
        int dy = (int) ((height - srcHeight * scale) / 2);
        result.postTranslate(dx, dy);
        return result;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * t = 0 gives a and t = 1 gives b; values outside 0..1 extrapolate. For example, lerp(10, 20,
     * 0.25) is 12.5.
     */
    public static float lerp(float a, float b, float t) {
        return (1 - t) * a + t * b;
    }

    /**
     * Length of the first column (scaleX, skewY), which is the scale factor of a matrix built only
     * from uniform scaling, rotation and translation. For example, scale 2 rotated 90° has scaleX
     * 0 and skewY 2, giving 2.
     */
    public static float getUniformScale(Matrix matrix) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public static float getTranslateX(Matrix matrix) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return (float) matrixValues[Matrix.MTRANS_X];
    }

    public static float getTranslateY(Matrix matrix) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return (float) matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * Identical computation to getUniformScale.
     */
    public static float getScale(Matrix matrix) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same effect as hideKeyboard, but a missing focused view surfaces as a NullPointerException
     * that is caught and printed instead of being checked first.
     */
    public static void hideKeyboardSafely(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive suffix test against IMAGE_FILE_EXTENSIONS; the suffix alone is compared,
     * with no dot required before it.
     */
    public static boolean isImageFile(String filename) {
        for (int i = 0; i < IMAGE_FILE_EXTENSIONS.length; i++) {
            if (filename.toLowerCase().endsWith (IMAGE_FILE_EXTENSIONS[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a 0..100 progress linearly onto minValue..maxValue. For example, progress 25 with 0 and
     * 2 gives 0.5; progress above 100 extrapolates past maxValue.
     */
    public static float getProgressValue(int seekBarProggress, float minValue, float maxValue) {
        return minValue + ((float) maxValue - minValue) * seekBarProggress / 100.f;
    }

    /**
     * Null and already recycled bitmaps are skipped, so repeated calls on the same bitmap are
     * harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Both colour arguments are colour resource ids resolved through ContextCompat; SRC_IN keeps
     * each drawable's alpha and replaces its colour.
     */
    public static void tintSeekBarWithColors(Context mActivity, SeekBar seekBar, int progressColor, int thumbColorId) {
        seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mActivity, progressColor), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(ContextCompat.getColor(mActivity, thumbColorId), PorterDuff.Mode.SRC_IN);
    }

    public static void tintSeekBar(Context mActivity, SeekBar seekBar) {
        seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(ContextCompat.getColor(mActivity, R.color.white), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Returns the text after the last dot, or empty when there is no dot or the only dot is the
     * first character. For example, "a.tar.gz" gives "gz" and ".nomedia" gives "".
     */
    public static String getFileExtension(String filename) {
        String extension = "";
        int i = filename.lastIndexOf('.');
        if (i > 0) {
            extension = filename.substring(i + 1);
        }
        return extension;
    }

    /**
     * From Android N on, unless forceFileUri is set, returns a content URI from the
     * "<package>.provider" FileProvider, first copying the file into the app's files directory
     * under a fixed temporary name. Older versions, or forceFileUri, return a plain file URI of
     * the original. Returns null when the copy fails.
     */
    public static Uri getShareUri(Context context, File file, boolean forceFileUri) {
        Uri shareUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !forceFileUri) {
            // A file named tmppic141218.jpg is passed to the provider directly without being
            // copied.
            if (!file.getName().equals("tmppic141218.jpg")) {
                String fileNameWithoutExtn;
                String extension = AppUtils.getFileExtension(file.getName());

                boolean imageFile = false;
                // The extension is lowercased only for the match and keeps its case in the copy's
                // name; a non-image extension is copied under a .jpg name.
                for (int i = 0; i < IMAGE_FILE_EXTENSIONS.length; i++) {
                    if (extension.toLowerCase().endsWith(IMAGE_FILE_EXTENSIONS[i])) {
                        imageFile = true;
                        break;
                    }
                }

                if(imageFile) {
                    fileNameWithoutExtn = "tmppic1412" + "." + extension;
                } else {
                    fileNameWithoutExtn = "tmppic1412.jpg";
                }

                // Empty sub folders make the copy land directly in getFilesDir(); an earlier copy
                // with the same name is overwritten, so each call replaces the previous shared
                // file.
                File myFile = getFileInDirectory(fileNameWithoutExtn, context, "", "");
                // copy the file into the app's files directory so it can be shared through the provider
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new FileOutputStream(myFile)) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The partial copy is removed before returning null.
                    myFile.delete();
                    return null;
                }
                // From here the copy, not the source, is the file handed to the provider.
                file = myFile;
            }
            shareUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        } else {
            shareUri = Uri.fromFile(file);
        }
        return shareUri;
    }

    /**
     * Only the three rotate tags are honoured. Flip, transpose and transverse tags,
     * ORIENTATION_NORMAL and unknown values all map to 0 degrees, which hands back the input
     * bitmap itself.
     */
    public static Bitmap correctOrientation(Bitmap bitmap, int orientation) {
        int rotationDegree = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationDegree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationDegree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationDegree = 270;
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                break;
        }
        Bitmap result = rotateBitmapIfNeeded(bitmap, rotationDegree);
        return result;
    }

    /**
     * Returns src itself for 0; 90, 180 and 270 become a rotation, and any other angle leaves the
     * matrix as identity and still goes through createBitmap.
     */
    public static Bitmap rotateBitmapIfNeeded(Bitmap src, int rotationDegree) {
        Matrix matrix = new Matrix();
        if(rotationDegree == 0) {
            return src;
        } else if(rotationDegree == 90) {
            matrix.postRotate(90);
        } else if(rotationDegree == 180) {
            matrix.postRotate(180);
        } else if(rotationDegree == 270) {
            matrix.postRotate(270);
        }

        // The whole source rectangle is rotated, so width and height swap for 90 and 270;
        // filtering is on, and the source is not recycled.
        Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return result;
    }

    // Returns null when no rotation is requested.
    public static Bitmap rotateBitmap(Bitmap src, int rotationDegree) {
        Matrix matrix = new Matrix();
        if(rotationDegree == 0) {
            return null;
        } else if(rotationDegree == 90) {
            matrix.postRotate(90);
        } else if(rotationDegree == 180) {
            matrix.postRotate(180);
        } else if(rotationDegree == 270) {
            matrix.postRotate(270);
        }

        // The source is left untouched and not recycled, so the caller owns both bitmaps
        // afterwards.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Each call starts its own thread with no handle to cancel it; BitmapLoader decodes off the UI
     * thread and calls the listener back on the activity's UI thread.
     */
    public static void loadBitmapAsync(int width, int height, String filename, ImageUpdateListener listener, Activity activity) {
        Thread bitmapLoader = new Thread(new BitmapLoader(listener, width, height, activity, filename));
        bitmapLoader.start();
    }

    /**
     * Decodes the whole file at full resolution, asking for a mutable bitmap, then rotates it by
     * its orientation tag. Returns null only when reading the tag throws IOException, for example
     * for a missing file.
     */
    public static Bitmap decodeRotatedBitmap(String filePath) {

        int exifOrientation = 0;
        try {
            // Read first, so a file that can't be opened ends before any decoding work.
            exifOrientation = AppUtils.getExifOrientation(filePath);
            BitmapFactory.Options mutableOptions = new BitmapFactory.Options();
            mutableOptions.inMutable = true;
            final Bitmap bitmap = BitmapFactory.decodeFile(filePath, mutableOptions);
            return AppUtils.correctOrientation(bitmap, exifOrientation);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Above Android M the tag is read from an open stream; otherwise the path constructor is used
     * while try-with-resources still holds the stream. A missing tag yields ORIENTATION_NORMAL; a
     * failure to open the file propagates as IOException.
     */
    public static int getExifOrientation(String filePath) throws IOException {
        ExifInterface exifInterface = null;
        try (FileInputStream in = new FileInputStream(filePath)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                exifInterface = new ExifInterface(in);
            } else {
                exifInterface = new ExifInterface(filePath);
            }
        }
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        return orientation;
    }

    /**
     * Unlike isNetworkAvailable, a network that is still connecting counts as up, and the context
     * comes from the caller.
     */
    public static boolean isNetworkConnectedOrConnecting(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            // no connectivity service or no active network
            return false;
        }
    }

    /**
     * AppCompat dialog: the title is set only when it is non-empty. The negative button's label
     * comes from a string resource and its listener does nothing, so pressing it only dismisses
     * the dialog.
     */
    public static void showAlertDialog(final Activity activity,
                                       final String stringTitle,
                                       final String stringMessage,
                                       final String stringDoneButton,
                                       final boolean cancelable,
                                       boolean showNegativeButton,
                                       DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (!TextUtils.isEmpty(stringTitle)) {
            builder.setTitle(stringTitle);
        }
        builder.setMessage(stringMessage);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(stringDoneButton, onClickListener);

        if (showNegativeButton) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
            builder.setNegativeButton(R.string.negative_dialog_button, listener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Framework android.app.AlertDialog counterpart of showAlertDialog with the same message,
     * cancelable flag and buttons.
     */
    public static void showSimpleDialog(final Activity activity,
                                        final String stringTitle,
                                        final String stringMessage,
                                        final String stringDoneButton,
                                        final boolean cancelable,
                                        boolean showNegativeButton,
                                        DialogInterface.OnClickListener onClickListener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        // the title is not shown in this dialog
        builder.setMessage(stringMessage);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(stringDoneButton, onClickListener);

        if (showNegativeButton) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
            builder.setNegativeButton(R.string.negative_dialog_button, listener);
        }
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Resolves the string resource up front and shows it for Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, int stringId) {
        Toast.makeText(context, context.getResources().getString(stringId), Toast.LENGTH_LONG).show();
    }

    /**
     * Crops away border rows and columns whose pixels all equal 0 (fully transparent black); a
     * transparent pixel with non-zero colour bits counts as content. Each later scan is limited by
     * the bounds already found. For example, a 10×10 bitmap with only pixel (3, 4) set gives
     * smallX 3, smallY 4, largeX 4 and largeY 5, a 1×1 crop. A fully transparent bitmap keeps its
     * full bounds.
     */
    public static Bitmap trimTransparentEdges(Bitmap src) {
        int imgHeight = src.getHeight();
        int imgWidth  = src.getWidth();

        int smallX=0;
        int largeX=imgWidth;
        int smallY=0;
        int largeY=imgHeight;

        // Row-major ARGB array in which pixel (x, y) sits at x + width × y, which is the indexing
        // every loop below uses.
        int pixels[] = new int[imgWidth * imgHeight];

        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

        // leftmost column with a non-transparent pixel
        outer:
        for(int i = 0; i < imgWidth; i++) {
            for(int j = 0; j < imgHeight; j++) {
                if(pixels[i + imgWidth * j] != 0) {
                    smallX=i;
                    break outer;
                }
            }
        }

        // topmost row with a non-transparent pixel
        outer:
        for(int i = 0; i < imgHeight; i++) {
            for(int j = smallX; j < imgWidth; j++) {
                if(pixels[j + imgWidth * i] != 0) {
                    smallY = i;
                    break outer;
                }
            }
        }

        // right edge, exclusive
        outer:
        for(int i = imgWidth - 1; i >= smallX; i--) {
            for(int j = imgHeight - 1; j >= smallY; j--) {
                if(pixels[i + imgWidth * j] != 0) {
                    largeX = i + 1;
                    break outer;
                }
            }
        }

        // bottom edge, exclusive
        outer:
        for(int i = imgHeight - 1; i >= smallY; i--) {
            for(int j = imgWidth - 1; j >= smallX; j--) {
                if(pixels[j + imgWidth * i] != 0) {
                    largeY = i + 1;
                    break outer;
                }
            }
        }

        // Ends are exclusive, so the size is end minus start; an edge that is never found stays at
        // the full size, which keeps both dimensions above zero.
        return Bitmap.createBitmap(src, smallX, smallY, largeX-smallX, largeY-smallY);
    }

    /**
     * Plays a 700 ms zoom-out-left animation and sets the view GONE after the same 700 ms. The
     * Handler binds to the calling thread's Looper, so call this from a thread that has one, such
     * as the main thread.
     */
    public static void animateHide(final View view) {
        YoYo.with(Techniques.ZoomOutLeft)
                .duration(700)
                .playOn(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        },700);

    }

    /**
     * Depth-first: children are removed before their directory, since File.delete fails on a
     * non-empty directory; a failed delete is ignored and a missing path does nothing.
     */
    public static void deleteRecursively(String fileName) {
        File fileOrDirectory = new File(fileName);
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child.getAbsolutePath());
                }
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * Only builds a File handle and creates no file, though the directory itself is created on the
     * way; null when the directory can't be resolved, for example with a null context.
     */
    public static File getFileInDirectory(String filename, Context context, String subFolder, String subSubFolder) {
        File cacheDir = getOrCreateDirectory(context, subFolder, subSubFolder);
        if (cacheDir != null) {
            return new File(cacheDir, filename);
        }
        return null;
    }

    /**
     * The sub folder strings are joined onto the files directory by plain concatenation, so "/img"
     * and "" give filesDir/img, while "img" without a slash gives a sibling named "filesimg". When
     * getFilesDir() is null it falls back to "<dataDir>/files" from package info, and any
     * exception there yields null.
     */
    public static File getOrCreateDirectory(final Context context, String subFolder, String subSubFolder ){
        if(context == null)
            return null;

        File result = null;
        File androidDataDir = context.getFilesDir();
        if (androidDataDir == null) {
            String dir = null;
            try {
                dir = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir + "/files";
            }
            catch (final Exception e) {

            }
            if (dir != null) {
                result = new File(dir + subFolder + subSubFolder);
                // The fallback path creates only the last level with mkdir, while the main branch
                // uses mkdirs for all missing parents; neither checks whether creation succeeded.
                if (!result.exists())
                    result.mkdir();
            }
        }
        else {
            result = new File(androidDataDir.getAbsolutePath() + subFolder + subSubFolder);
            if (!result.exists())
                result.mkdirs();
        }
        return result;

    }

    /**
     * Circular reveal of animView centred at (x, y) that ends at radius size. The widget's
     * RevealInfo must be set before this is called.
     */
    public static Animator createRevealAnimator(final CircularRevealWidget animView, float x, float y, float size) {
        return CircularRevealCompat.createCircularReveal(animView, x, y, size);
    }

    /**
     * Delegates to the Material library helper, which resolves the entry at index of the typed
     * array, including references to colour state lists.
     */
    public static ColorStateList getColorStateListCompat(Context context, TypedArray a, int index) {
        return MaterialResources.getColorStateList(context, a, index);
    }

    public static Drawable getDrawableCompat(Context context, TypedArray a, int index) {
        return MaterialResources.getDrawable(context, a, index);
    }

    /**
     * isStarted is checked before isFinished, so a session failing both reports "not started".
     */
    public static void assertStartedAndNotFinished(final AdSession session) {
        if (!session.isStarted) {
            throw new IllegalStateException("AdSession is not started");
        }

        if (session.isFinished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void assertNotFinished(final AdSession session) {
        if (session.isFinished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Throws unless the session's impression owner is Owner.NATIVE.
     */
    public static void assertNativeImpression(final AdSession session) {
        boolean isNativeSession = Owner.NATIVE == session.impressionOwner;
        if (!isNativeSession) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Every call logs at error level under the fixed tag OMIDLIB, with the calling method's name
     * as the message and the exception's stack trace.
     */
    public static void logError(String callingMethod, Exception e) {
        Log.e("OMIDLIB", callingMethod, e);
    }

    /**
     * Throws IllegalArgumentException with no message.
     */
    public static void checkArgument(boolean argument) {
        if (!argument) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean isEditActivity(Activity callback) {
        if(callback instanceof EditActivity) {
            return true;
        }
        return false;
    }

    /**
     * Null and "" both fail through TextUtils.isEmpty.
     */
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws AssertionError, which is an Error, so catch (Exception) blocks around a call do not
     * intercept it.
     */
    public static void assertCondition(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    /**
     * Returns the first reason the view can't be seen, checked in this order: not attached,
     * INVISIBLE, GONE, any other non-VISIBLE value, then alpha exactly 0; null when none apply.
     * Size, on-screen position and the parents' visibility are not examined.
     */
    public static String getViewHiddenReason(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        int visibility = view.getVisibility();
        if (visibility == View.INVISIBLE) {
            return "viewInvisible";
        }
        if (visibility == View.GONE) {
            return "viewGone";
        }
        if (visibility != View.VISIBLE) {
            return "viewNotVisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }

    /**
     * Builds a US-locale SimpleDateFormat from the DateFormat style ints 0 to 3 (FULL, LONG,
     * MEDIUM, SHORT), and styles 0 and 1 share the time pattern that includes the zone. For
     * example, (2, 3) gives "MMM d, yyyy h:mm a". Any other value for either argument throws
     * IllegalArgumentException.
     */
    public static DateFormat getUsDateTimeFormat(int dateStyle, int timeStyle) {
        String datePattern;
        switch (dateStyle) {
            case 0:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                datePattern = "MMMM d, yyyy";
                break;
            case 2:
                datePattern = "MMM d, yyyy";
                break;
            case 3:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        String timePattern;
        switch (timeStyle) {
            case 0:
            case 1:
                timePattern = "h:mm:ss a z";
                break;
            case 2:
                timePattern = "h:mm:ss a";
                break;
            case 3:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }

        return new SimpleDateFormat(datePattern + " " + timePattern, Locale.US);
    }

    /**
     * Maps six integer codes onto PorterDuff modes; any other code returns fallbackTintMode
     * unchanged.
     */
    public static PorterDuff.Mode toPorterDuffMode(int attr, PorterDuff.Mode fallbackTintMode) {
        switch (attr) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return fallbackTintMode;
        }
    }

    /**
     * Rejects a null or empty second argument with IllegalArgumentException before both strings
     * reach ScriptInjector, which places the script content into that HTML.
     */
    public static String injectScript(String script, String contentUrl) {
        checkNotEmpty(contentUrl, "HTML is null or empty");
        return ScriptInjector.injectScriptContentIntoHtml(script, contentUrl);
    }

    /**
     * The delay animator's length is the largest startDelay + duration among the items. For
     * example, children of (0 ms, 300 ms) and (200 ms, 400 ms) give 600 ms, and an empty list
     * gives 0 ms. The caller's list is modified, so it must be mutable and it gains one element.
     */
    public static void playTogether(AnimatorSet animatorSet, List<Animator> items) {
        int itemCount = items.size();

        long duration = 0;
        for(int i=0;i<itemCount;++i) {
            Animator animator = items.get(i);
            duration = Math.max(duration, animator.getStartDelay()
                    + animator.getDuration());
        }

        Animator delayAnimator = ValueAnimator.ofInt(0, 0);
        delayAnimator.setDuration(duration);

        // Put an empty animator first whose duration covers the longest child, so the set lasts that long.
        items.add(0, delayAnimator);

        animatorSet.playTogether(items);
    }

    /**
     * Compares loopers by identity; a thread without a looper has myLooper() null and fails as
     * well.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be invoked from the main thread.");
        }
    }

    /**
     * Returns obj so the call can wrap an expression; on null the message gets " should not be
     * null!" appended, so "bitmap" becomes "bitmap should not be null!".
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) throw new IllegalArgumentException(message + " should not be null!");
        return obj;
    }

    // Icon drawing steps (app.graphics.icon, app.icons): resets the stroke paint and sets anti-alias on both.
    public static void resetPaints(android.graphics.Paint stroke, android.graphics.Paint fill, boolean strokeAntiAlias, boolean fillAntiAlias) {
        // The fill paint keeps its colour, style and other settings; only its anti-alias flag
        // changes.
        stroke.reset();
        stroke.setAntiAlias(strokeAntiAlias);
        fill.setAntiAlias(fillAntiAlias);
    }

    // Start that centres a part of the given size in the total, plus a padding.
    public static float centerOffset(float total, float size, float divisor, float padding) {
        // With divisor 2 this centres: total 100, size 40 and padding 5 give 35.
        return (total - size) / divisor + padding;
    }

    public static void translateCentered(float total, float size, float divisor, float padding, android.graphics.Canvas canvas, float dx) {
        // The horizontal move is dx as given; only the vertical move is centred. For example,
        // (100, 40, 2, 0, canvas, 10) translates by (10, 30).
        canvas.translate(dx, centerOffset(total, size, divisor, padding));
    }

    // The matrix maps design units by scale; the canvas, saved first, scales by factor.
    public static void applyScale(float scale, float factor, Matrix matrix, android.graphics.Canvas canvas) {
        matrix.setScale(scale, scale);
        // Leaves one save on the canvas stack that a later restore, such as setColorAndRestore,
        // must balance.
        canvas.save();
        canvas.scale(factor, factor);
    }

    public static void startPath(android.graphics.Path path, float x, float y, float x2, float y2) {
        // Clears any earlier contours so the path holds only this single segment from (x, y) to
        // (x2, y2).
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
    }

    public static void beginPath(android.graphics.Canvas canvas, android.graphics.Path path, float x, float y) {
        // Pushes a canvas save as well as restarting the path, so each call needs a matching
        // restore.
        canvas.save();
        path.reset();
        path.moveTo(x, y);
    }

    public static void colorSaveAndMove(String color, android.graphics.Paint paint, android.graphics.Canvas canvas, android.graphics.Path path, float x, float y) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, in which
        // case no save happens; otherwise the colour is set before the canvas save and the path
        // start.
        paint.setColor(android.graphics.Color.parseColor(color));
        beginPath(canvas, path, x, y);
    }

    // An empty coloured group.
    public static void setColorAndSaveRestore(String color, android.graphics.Paint paint, android.graphics.Canvas canvas) {
        paint.setColor(android.graphics.Color.parseColor(color));
        canvas.save();
        canvas.restore();
    }

    /**
     * Closes a group opened by beginPath or colorSaveAndMove; restoring more often than saving
     * makes Canvas throw IllegalStateException.
     */
    public static void setColorAndRestore(String color, android.graphics.Paint paint, android.graphics.Canvas canvas) {
        paint.setColor(android.graphics.Color.parseColor(color));
        canvas.restore();
    }

    /**
     * Shows value followed by suffix, e.g. (50, " %") gives "50 %".
     */
    public static void setValueText(int value, String suffix, TextView view) {
        view.setText(value + suffix);
    }

    /**
     * Moves the SeekBar to progress and returns an empty builder for the label text.
     */
    public static StringBuilder startValueText(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * a × b / divisor + offset, e.g. a range of 255 times progress 40 over 100 gives 102.
     */
    public static float scaleValue(float a, float b, float divisor, float offset) {
        return a * b / divisor + offset;
    }

    /**
     * Start coordinate that centres size × scale on center (divisor 2).
     */
    public static float centerStart(float size, float scale, float divisor, float center) {
        return center - size * scale / divisor;
    }

    /**
     * How far the rotation a + rotation is from b + target, for snapping to right angles.
     */
    public static float angleDistance(float a, float b, float rotation, float target) {
        return Math.abs(a - (b + target) + rotation);
    }

    /**
     * (a - b) × c + d: with c = a - b and d = dx², the squared distance dy² + dx².
     */
    public static float squaredDistance(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /**
     * Blur radius that shrinks as hardness rises: (full - hardness) × size × factor / divisor.
     */
    public static float computeBlurRadius(int full, float hardness, float size, float factor, int divisor) {
        // An int full minus a float hardness, so fractional hardness is kept. For example, (100,
        // 40, 20, 1, 100) gives 60 × 20 / 100 = 12.
        return (full - hardness) * size * factor / divisor;
    }

    /**
     * Spacing left over when count items of size × scale share total, split into gaps parts.
     */
    public static float gap(float size, float scale, float count, float total, float gaps) {
        // For example, 3 items of size 100 at scale 1 in a total of 500 with 4 gaps leave (500 -
        // 300) / 4 = 50.
        return (total - size * scale * count) / gaps;
    }

    /**
     * Moves matrix to x and centres the scaled height on centerY.
     */
    public static void translateCentered(float height, float scale, float divisor, float centerY, Matrix matrix, float x) {
        matrix.postTranslate(x, centerY - height * scale / divisor);
    }

    /**
     * Moves matrix past an item of width × scale plus x, at y.
     */
    public static void translateAfter(float width, float scale, float x, Matrix matrix, float y) {
        matrix.postTranslate(width * scale + x, y);
    }

    /**
     * Moves matrix to x and to height / divisor below top.
     */
    public static void translateBelow(float height, float divisor, float top, Matrix matrix, float x) {
        matrix.postTranslate(x, height / divisor + top);
    }

    /**
     * The same x offset as translateAfter plus a margin. For example, width 80, scale 0.5, x 10
     * and margin 4 give 54.
     */
    public static float offsetAfter(float width, float scale, float x, float margin) {
        return width * scale + x + margin;
    }

    /**
     * Counts from the end: 1 is the last element.
     */
    public static <T> T getFromEnd(List<T> list, int fromEnd) {
        // A fromEnd of 0, a negative value, or one larger than the size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    public static int applyDimension(int unit, float value) {
        // Uses the system display metrics rather than an app context, and the int cast truncates
        // toward zero. For example, 10 dp at density 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Adds region to shapes and returns a fresh ring list for the next region.
     */
    public static <T> ArrayList<PointF[]> extend(List<T> shapes, T region) {
        shapes.add(region);
        return new ArrayList<>();
    }
}
