/*
 * Confirm handler for the fragment discard dialog. With a host activity, it removes the fragment
 * in a transaction and, for EditActivity, clears the tool menu selection and calls finishIfEdited.
 * With no host it only stores the fragment's current activity as host.
 */
package app.base;

import android.content.DialogInterface;

import app.adapter.EditToolAdapter;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import androidx.fragment.app.FragmentActivity;

public final class DiscardDialogListener implements DialogInterface.OnClickListener {
    public final BaseMvpFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentActivity inverseActivity = fragment.host;
        if (inverseActivity != null) {
            inverseActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            if (fragment.host instanceof EditActivity) {
                EditToolAdapter adapter = ((EditActivity) fragment.host).menuAdapter;
                // -1 matches no adapter position, and notifyDataSetChanged redraws the menu
                // without a highlight.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                ((EditActivity) fragment.host).finishIfEdited();
            }
            return;
        }
        fragment.host = fragment.getActivity();
    }

    public DiscardDialogListener(BaseMvpFragment fragment) {
        this.fragment = fragment;
    }
}
