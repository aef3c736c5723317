/*
 * Feeds wheel scrolls to the perspective canvas. The canvas mode picks where the new degree goes:
 * mode -1 stores it as horizontalDegree and -2 as verticalDegree. In both cases the degree is
 * applied to the canvas and shown with a degree sign, and any other mode ignores the scroll.
 */
package app.ui.perspective;

import android.widget.Button;

import com.solvalor.newpiceditorrepo.custom.HorizontalProgressWheelView;
import com.solvalor.newpiceditorrepo.ui.perspective.PerspectiveFragment;

public class PerspectiveDegreeListener implements HorizontalProgressWheelView.ProgressWheelListener {
    public final PerspectiveFragment fragment;

    public PerspectiveDegreeListener(PerspectiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWheelScrolled(float oldDegree, float newDegree) {
        // Only newDegree is used; the old degree is ignored because the canvas receives an
        // absolute value.
        if (this.fragment.canvasView.getMode() == -1) {
            this.fragment.canvasView.setPerspective(newDegree);
            this.fragment.horizontalDegree = newDegree;
            // The (int) cast truncates toward zero, so 12.7 shows as "12 °" and -3.9 as "-3 °".
            this.fragment.resetDegree.setText(new StringBuilder().append((int)fragment.horizontalDegree).append(" °").toString());
        } else if (this.fragment.canvasView.getMode() == -2) {
            this.fragment.canvasView.setPerspective(newDegree);
            this.fragment.verticalDegree = newDegree;
            this.fragment.resetDegree.setText(new StringBuilder().append((int)fragment.verticalDegree).append(" °").toString());
        }
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }
}
