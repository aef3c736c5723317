/*
 * Wraps a CropBitmapCallback as a TransformImageView.ResultListener so that CropResultCallback can
 * reach the crop activity through it.
 */
package app.crop.listeners;

import app.crop.view.TransformImageView;

public class CropCallbackHolder implements TransformImageView.ResultListener {
    public CropCallbackHolder(CropBitmapCallback callback) {
        this.callback = callback;
    }
    public final CropBitmapCallback callback;

}
