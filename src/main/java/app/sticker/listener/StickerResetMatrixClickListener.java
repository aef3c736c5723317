/*
 * Resets the open quad warp view's corners. It takes the editor's src2 array as the new flat
 * destination and copies its eight values into the four [x, y] rows of dstPoints. It then hands
 * the source and destination arrays back to the editor and redraws. Nothing happens when no warp
 * view is open or getSrc2 returns null.
 */
package app.sticker.listener;

import android.view.View;

import app.background.text.QuadWarpView;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

public final class StickerResetMatrixClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerResetMatrixClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuadWarpView quadWarpView = ((StickerFragment) this.fragment.presenter.view).quadWarpView;
        if (quadWarpView != null) {
            quadWarpView.dstPointsFlat = null;
            quadWarpView.dstPointsFlat = quadWarpView.editor.getSrc2();
            if (quadWarpView.dstPointsFlat != null) {
                // The flat array is x0,y0,x1,y1,...: index 2k is corner k's x and 2k+1 its y, so
                // indices 6 and 7 fill corner 3.
                quadWarpView.dstPoints[0][0] = quadWarpView.dstPointsFlat[0];
                quadWarpView.dstPoints[0][1] = quadWarpView.dstPointsFlat[1];
                quadWarpView.dstPoints[1][0] = quadWarpView.dstPointsFlat[2];
                quadWarpView.dstPoints[1][1] = quadWarpView.dstPointsFlat[3];
                quadWarpView.dstPoints[2][0] = quadWarpView.dstPointsFlat[4];
                quadWarpView.dstPoints[2][1] = quadWarpView.dstPointsFlat[5];
                quadWarpView.dstPoints[3][0] = quadWarpView.dstPointsFlat[6];
                quadWarpView.dstPoints[3][1] = quadWarpView.dstPointsFlat[7];
                // The editor gets both arrays only after dstPoints is filled, so the redraw sees
                // matching data.
                quadWarpView.editor.setSrc2(quadWarpView.srcPointsFlat);
                quadWarpView.editor.setDst2(quadWarpView.dstPointsFlat);
                quadWarpView.invalidate();
            }
        }
    }
}
