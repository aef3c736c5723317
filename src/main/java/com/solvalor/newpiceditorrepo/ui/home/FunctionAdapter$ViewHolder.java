/*
 * Empty RecyclerView view holder whose protected constructor passes a null item view to the
 * superclass.
 */
package com.solvalor.newpiceditorrepo.ui.home;

import androidx.recyclerview.widget.RecyclerView;

public class FunctionAdapter$ViewHolder extends RecyclerView.ViewHolder
{
    protected FunctionAdapter$ViewHolder() {
        super(null);
    }
}
