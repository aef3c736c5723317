/*
 * Click handler that reports a fixed row position to the ItemSelectionListener of a
 * TypeEffectAdapter.
 */
package app.adapter;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class EffectClickListener implements View.OnClickListener {
    public final int position;
    public final TypeEffectAdapter adapter;

    public EffectClickListener(TypeEffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        TypeEffectAdapter adapter = this.adapter;
        int i = this.position;
        // The listener is read at click time, so one set after this handler was made still gets
        // the call; when it is null the tap is ignored.
        EditToolAdapter.ItemSelectionListener itemSelectionListener = adapter.listener;
        if (itemSelectionListener != null) {
            itemSelectionListener.onItemSelected(i);
        }
    }
}
