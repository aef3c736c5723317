package app.ads.drawing.shape;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * A polygon region: its rings of corner points, and whether the outline is closed.
 */
public class Region {
    public ArrayList<PointF[]> rings;
    public boolean closed;

    public Region(ArrayList<PointF[]> rings) {
        this.rings = rings;
    }
}
