/*
 * Makes the row holder's loading indicator invisible when run; the view keeps its space in the
 * layout, unlike GONE.
 */
package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class DismissLoadingRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;

    public DismissLoadingRunnable(TypeEffectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
