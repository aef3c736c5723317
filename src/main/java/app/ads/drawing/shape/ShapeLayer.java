package app.ads.drawing.shape;

import java.util.ArrayList;

/**
 * A layer made of regions; subclasses fill shapes in their constructors.
 */
public class ShapeLayer {
    public ArrayList<Region> shapes = new ArrayList<>();
}
