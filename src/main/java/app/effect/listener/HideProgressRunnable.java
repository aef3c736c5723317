/*
 * Posted by ImageSetProgressRunnable 100 ms after a preview is set; it hides the row's loading
 * indicator without freeing its layout space.
 */
package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class HideProgressRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;

    public HideProgressRunnable(TypeEffectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
