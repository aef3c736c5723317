/*
 * Posted by EffectPreviewRunnable with its rendered preview. It sets the preview on the row's
 * image view and hides the loading indicator after 100 ms; a null bitmap clears the image.
 */
package app.effect.listener;

import android.graphics.Bitmap;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class ImageSetRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;
    public final Bitmap bitmap;

    public ImageSetRunnable(TypeEffectAdapter.ViewHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        holder.imvEffect.setImageBitmap(bitmap);
        holder.imvLoading.postDelayed(new HideSpinnerRunnable(holder), 100);
    }
}
