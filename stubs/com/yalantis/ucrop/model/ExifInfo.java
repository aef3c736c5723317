// Stand-in for uCrop (com.yalantis:ucrop, not served here): the EXIF orientation of the loaded image.
package com.yalantis.ucrop.model;

public class ExifInfo {
    public final int exifOrientation;

    public ExifInfo(int exifOrientation) {
        this.exifOrientation = exifOrientation;
    }
}
