/*
 * Reports a fixed position, captured when the listener was built, to the adapter's listener on
 * each tap; it stays that value even if rows later move, and nothing happens while the listener is
 * null.
 */
package app.adapter;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

public final class TypeEffectClickListener implements View.OnClickListener {
    public final TypeEffectAdapter adapter;
    public final int position;

    public TypeEffectClickListener(TypeEffectAdapter typeEffectAdapter, int position) {
        this.adapter = typeEffectAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TypeEffectAdapter adapter = this.adapter;
        int position = this.position;
        EditToolAdapter.ItemSelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
