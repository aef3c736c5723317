/*
 * Gives every RecyclerView item a fixed 20-pixel left offset and no other spacing; the spacing
 * constructor argument is not used.
 */
package listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public SpacingDecoration(int spacing) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set( 20,0, 0,0);
    }
}
