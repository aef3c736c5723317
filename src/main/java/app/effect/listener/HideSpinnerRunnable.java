/*
 * Posted by ImageSetRunnable 100 ms after a preview is set; it makes the row's loading indicator
 * invisible while keeping its space.
 */
package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class HideSpinnerRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;

    public HideSpinnerRunnable(TypeEffectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
