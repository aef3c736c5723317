package com.photo.frame.collageFunction.textsticker;

import android.graphics.Matrix;

/**
 * The matrix type the sticker views take in DecorateView.setMatrix.
 */
public class MyMatrix extends Matrix {

    public MyMatrix() {
    }

    public MyMatrix(Matrix src) {
        super(src);
    }
}
