// Stand-in for uCrop (com.yalantis:ucrop, not served here): size limits, format and files of a crop.
package com.yalantis.ucrop.model;

import android.graphics.Bitmap;

public class CropParameters {
    /**
     * uCrop keeps these values private behind getters, while this stub exposes them as public
     * final fields.
     */
    public final int maxResultImageSizeX, maxResultImageSizeY, compressQuality;
    public final Bitmap.CompressFormat compressFormat;
    public final String imageInputPath, imageOutputPath;
    public final ExifInfo exifInfo;

    public CropParameters(int maxResultImageSizeX, int maxResultImageSizeY, Bitmap.CompressFormat compressFormat, int compressQuality,
                          String imageInputPath, String imageOutputPath, ExifInfo exifInfo) {
        this.maxResultImageSizeX = maxResultImageSizeX;
        this.maxResultImageSizeY = maxResultImageSizeY;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.imageInputPath = imageInputPath;
        this.imageOutputPath = imageOutputPath;
        this.exifInfo = exifInfo;
    }
}
