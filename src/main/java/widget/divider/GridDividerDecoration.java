/*
 * Reserves room below every grid cell and right of cells outside the last column, then paints the
 * two drawables into that room; a cell's column comes from its adapter position modulo spanCount.
 */
package widget.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines for a grid of spanCount columns: horizontalDivider under every cell, verticalDivider
 * right of every cell except those in the last column.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int spanCount;

    public GridDividerDecoration(Drawable horizontalDivider, Drawable verticalDivider, int spanCount) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.spanCount = spanCount;
    }

    private boolean isLastColumn(RecyclerView parent, View child) {
        // Position 5 with spanCount 3 gives 5 % 3 = 2 = spanCount - 1, so last column;
        // RecyclerView.NO_POSITION (-1) gives -1 in Java, never last.
        return parent.getChildAdapterPosition(child) % spanCount == spanCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right inset is the vertical drawable's intrinsic width and bottom inset the horizontal
        // one's intrinsic height, the same sizes onDraw paints.
        outRect.set(0, 0, isLastColumn(parent, view) ? 0 : verticalDivider.getIntrinsicWidth(), horizontalDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The horizontal line fills the bottom gap reserved by getItemOffsets, as wide as the
            // child.
            horizontalDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + horizontalDivider.getIntrinsicHeight());
            horizontalDivider.draw(canvas);
            if (!isLastColumn(parent, child)) {
                verticalDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + verticalDivider.getIntrinsicWidth(), child.getBottom());
                verticalDivider.draw(canvas);
            }
        }
    }
}
