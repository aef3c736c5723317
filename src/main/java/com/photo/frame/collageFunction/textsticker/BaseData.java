package com.photo.frame.collageFunction.textsticker;

import android.graphics.Matrix;

/**
 * Placement of a sticker view: matrix maps the sticker onto the screen. On every touch-up the
 * screen fragment stores its image transform through setMatrix, so that later moves of the image
 * can carry the sticker along (getBaseMatrix followed by the new image transform).
 */
public class BaseData {
    public transient Matrix matrix = new Matrix();
    public transient MyMatrix originMatrix;
    public transient MyMatrix savedMatrix;

    /**
     * Keeps the image transform the sticker now sits on, and the sticker matrix at this moment.
     */
    public void setMatrix(Matrix imageMatrix) {
        originMatrix = new MyMatrix(imageMatrix);
        savedMatrix = new MyMatrix(matrix);
    }

    /**
     * The image transform stored by the last setMatrix; null before the first touch-up.
     */
    public MyMatrix getOriginMatrix() {
        return originMatrix;
    }

    /**
     * The sticker matrix in image coordinates: the saved matrix followed by the inverse of the
     * stored image transform.
     */
    public MyMatrix getBaseMatrix() {
        MyMatrix base = new MyMatrix(savedMatrix != null ? savedMatrix : matrix);
        Matrix inverse = new Matrix();
        if (originMatrix != null && originMatrix.invert(inverse)) {
            base.postConcat(inverse);
        }
        return base;
    }
}
