/*
 * Supplies bitmaps to the native filter library. Given a name, it opens that file under the effect
 * folder of the activity's assets and decodes it. When the library calls back with the loaded
 * image, it recycles that bitmap.
 */
package app.editor.actions;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Loads images requested by the native filter library from the "effect" assets folder.
 */
public class AssetImageLoader implements CGENativeLibrary.LoadImageCallback {
    public final EditActivity activity;

    public AssetImageLoader(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap loadImage(String name, Object arg) {
        AssetManager assetMgr = activity.getAssets();
        InputStream open;
        try {
            open = assetMgr.open("effect/" + name);
        } catch (IOException e) {
            // A missing or unopenable asset returns null instead of throwing.
            return null;
        }
        try {
            // decodeStream also returns null when the data cannot be decoded.
            return BitmapFactory.decodeStream(open);
        } finally {
            try {
                open.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void loadImageOK(Bitmap bmp, Object arg) {
        // Recycling frees the pixels, so the bitmap cannot be drawn after this callback.
        bmp.recycle();
    }
}
