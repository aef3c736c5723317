/*
 * Hides the row's loading indicator when run; INVISIBLE keeps its layout space, so the row does
 * not reflow.
 */
package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class ClearLoadingRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;

    public ClearLoadingRunnable(TypeEffectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
