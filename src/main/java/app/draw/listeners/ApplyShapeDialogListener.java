/*
 * Commits the shape chosen in the dialog by copying the fragment's current shape bitmap and index
 * into the drawing view, then dismisses the dialog.
 */
package app.draw.listeners;

import android.content.DialogInterface;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class ApplyShapeDialogListener implements DialogInterface.OnClickListener {
    public final DrawImageFragment fragment;

    public ApplyShapeDialogListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both values are fragment state that ShapeSelectListener and the fill and stroke
        // listeners keep updating while the dialog is open.
        fragment.drawView.setShapeBitmap(fragment.shapeBitmap);
        fragment.drawView.setIndexShape(fragment.shapeIndex);
        dialogInterface.dismiss();
    }
}
