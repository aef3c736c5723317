/*
 * Empty ViewGroup.OnHierarchyChangeListener, so adding or removing child views triggers no work;
 * the constructor ignores the fragment it is given.
 */
package ui.text.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

public class EmptyHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewRemoved(View view, View view2) {
    }

    @Override
    public void onChildViewAdded(View view, View view2) {
    }

    public EmptyHierarchyListener(TextFragment textFragment) {
    }
}
