/*
 * Keeps at most one active callout: the fragment's selectedCallout field is the shared selection
 * that the colour, font and opacity handlers act on. Selecting one switches the screen from the
 * add and move masks to the option footer.
 */
package app.background.callout.details;

import android.view.View;

import app.background.canvas.CalloutView;

import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;

/**
 * A touched callout becomes the selection: the previous one is deactivated and the option footer
 * is shown for the new one.
 */
public class CalloutViewHandler implements CalloutView.CalloutViewListener {
    public final CalloutDetailsFragment fragment;

    public CalloutViewHandler(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCalloutSelected(CalloutView calloutView) {
        // Touching the callout that is already selected skips the deactivation; with no earlier
        // selection there is nothing to clear.
        if (fragment.selectedCallout != null && fragment.selectedCallout != calloutView) {
            fragment.selectedCallout.active = false;
            fragment.selectedCallout.invalidate();
        }
        fragment.selectedCallout = calloutView;
        // active makes CalloutView draw its dashed frame on the next onDraw, which invalidate
        // schedules.
        calloutView.active = true;
        calloutView.invalidate();
        // These four are set whatever was open before, so the footer is the only one of them left
        // visible.
        fragment.maskMove.setVisibility(View.INVISIBLE);
        fragment.layoutAddMenu.setVisibility(View.INVISIBLE);
        fragment.supportFooter.setVisibility(View.VISIBLE);
        fragment.maskOption.setVisibility(View.INVISIBLE);
    }
}
