/*
 * Empty RecyclerView view holder whose protected constructor hands the superclass a null item
 * view.
 */
package com.solvalor.newpiceditorrepo.ui.home;

import androidx.recyclerview.widget.RecyclerView;

public class CreationsAdapter$ViewHolder extends RecyclerView.ViewHolder
{
    protected CreationsAdapter$ViewHolder() {
        super(null);
    }
}
