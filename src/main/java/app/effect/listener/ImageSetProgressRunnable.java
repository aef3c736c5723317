/*
 * Posted by ViewModePreviewRunnable to the UI thread. It sets the rendered preview on the row's
 * image view, then hides the loading indicator 100 ms later through HideProgressRunnable.
 */
package app.effect.listener;

import android.graphics.Bitmap;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class ImageSetProgressRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;
    public final Bitmap bitmap;

    public ImageSetProgressRunnable(TypeEffectAdapter.ViewHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        holder.imvEffect.setImageBitmap(bitmap);
        holder.imvLoading.postDelayed(new HideProgressRunnable(holder), 100);
    }
}
