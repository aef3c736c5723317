/*
 * Click handler that holds one row position and passes it, on each click, to the selection
 * listener of a TypeEffectAdapter.
 */
package app.adapter;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class StyleClickListener implements View.OnClickListener {
    public final int position;
    public final TypeEffectAdapter adapter;

    public StyleClickListener(TypeEffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        TypeEffectAdapter adapter = this.adapter;
        int i = this.position;
        // The listener is looked up on each click, and a null listener makes the click do nothing.
        // The position stays as it was when the handler was built, even if rows move.
        EditToolAdapter.ItemSelectionListener itemSelectionListener = adapter.listener;
        if (itemSelectionListener != null) {
            itemSelectionListener.onItemSelected(i);
        }
    }
}
