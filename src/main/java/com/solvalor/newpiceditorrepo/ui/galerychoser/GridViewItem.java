package com.solvalor.newpiceditorrepo.ui.galerychoser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import app.image.util.AppUtils;

/**
 * One cell of the gallery grid: an album (title and photo count) or a photo (empty title). The
 * image is a media store id with its orientation and file path.
 */
public class GridViewItem {
    public Activity activity;
    public String title;
    public int count;
    public boolean isDirectory;
    public long imageId;
    public int orientation;
    public String path;
    public int selectedCount = 0;
    public Bitmap bitmap;

    public GridViewItem(Activity activity, String title, int count, boolean isDirectory, long imageId, int orientation, String path) {
        this.activity = activity;
        this.title = title;
        this.count = count;
        this.isDirectory = isDirectory;
        this.imageId = imageId;
        this.orientation = orientation;
        this.path = path;
    }

    /**
     * The media store's small thumbnail, turned upright.
     */
    public Bitmap loadThumbnail() {
        Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
        return thumb == null ? null : AppUtils.rotateBitmapIfNeeded(thumb, orientation);
    }

    /**
     * The photo itself, decoded once at most 1024 px on its long side and turned upright.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while ((longSide + options.inSampleSize - 1) / options.inSampleSize > 1024) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            bitmap = decoded == null ? null : AppUtils.rotateBitmapIfNeeded(decoded, orientation);
        }
        return bitmap;
    }
}
