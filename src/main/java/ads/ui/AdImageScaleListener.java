/*
 * Sets center-crop scaling on each ImageView added directly to the watched view group, then
 * requests a layout so the new scale applies. The constructor keeps no state, and removals do
 * nothing.
 */
package ads.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AdImageScaleListener implements ViewGroup.OnHierarchyChangeListener {

    public AdImageScaleListener(AdFragment fragment) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.requestLayout();
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
