package app.base;

import android.content.DialogInterface;

import app.adapter.EditToolAdapter;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import c.o.a.a_2;
import c.o.a.c_2;
import c.o.a.i_2;

/**
 * Discard action for BaseMvpFragment.showDiscardDialog; it repeats the steps of
 * BaseMvpFragment.ensureHost.
 */
public final class DiscardDialogListener implements DialogInterface.OnClickListener {
    public final BaseMvpFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        c_2 inverseActivity = fragment.host;
        if (inverseActivity != null) {
            i_2 manager = (i_2) inverseActivity.s();
            a_2 transaction = new a_2(manager);
            transaction.i(fragment);
            transaction.d();
            if (fragment.host instanceof EditActivity) {
                EditToolAdapter adapter = ((EditActivity) fragment.host).menuAdapter;
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                ((EditActivity) fragment.host).finishIfEdited();
            }
            return;
        }
        // With no host nothing is committed on this click; host is only re-read so a later call
        // can proceed.
        fragment.host = fragment.j();
    }

    public DiscardDialogListener(BaseMvpFragment fragment) {
        this.fragment = fragment;
    }
}
