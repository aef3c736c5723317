/*
 * Hides the row's loading indicator when run, keeping its layout space because it uses INVISIBLE
 * rather than GONE.
 */
package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class HideLoadingRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;

    public HideLoadingRunnable(TypeEffectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
