/*
 * Decodes one background image from the app's assets on a worker thread and stores it in the
 * fragment's sourceBitmap. It then posts a RefreshBackgroundRunnable to the preview view, so the
 * canvas update happens on the UI thread.
 */
package app.background;

import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class AssetLoadTask implements Runnable {
    public final String assetPath;
    public final BackgroundFragment fragment;

    public AssetLoadTask(BackgroundFragment backgroundFragment, String str) {
        this.fragment = backgroundFragment;
        this.assetPath = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BackgroundFragment backgroundFragment = this.fragment;
        String str = this.assetPath;
        Objects.requireNonNull(backgroundFragment);
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this task runs. Try-with-resources closes the asset stream in every case.
        try (InputStream inputStream = backgroundFragment.requireContext().getAssets().open(str)) {
            backgroundFragment.sourceBitmap = BitmapFactory.decodeStream(inputStream);
            backgroundFragment.previewImage.post(new RefreshBackgroundRunnable(backgroundFragment));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
