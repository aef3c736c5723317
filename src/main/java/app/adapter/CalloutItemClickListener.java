/*
 * Forwards a tap on a callout item to the adapter's listener, cast to CalloutHost, with the
 * holder's current adapter position; that listener must implement CalloutHost.
 */
package app.adapter;

import android.view.View;

import app.photo.editor.ui.callout.CalloutHost;

public final class CalloutItemClickListener implements View.OnClickListener {
    public final CalloutAdapter.CalloutViewHolder holder;

    public CalloutItemClickListener(CalloutAdapter.CalloutViewHolder calloutViewHolder) {
        this.holder = calloutViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ((CalloutHost) holder.adapter.listener).onCalloutSelected(holder.getAdapterPosition());
    }
}
