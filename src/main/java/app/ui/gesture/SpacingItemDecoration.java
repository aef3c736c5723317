/*
 * Item decoration that puts the same spacing on all four sides of every RecyclerView item, so
 * neighbouring items end up twice that apart: 8 px gives a 16 px gap.
 */
package app.ui.gesture;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing, boolean spacingOnEdges) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        outRect.set(0, 0, 0, 0);
        outRect.bottom = this.spacing;
        outRect.right = this.spacing;
        outRect.left = this.spacing;
        outRect.top = this.spacing;
    }
}
