package app.fit.color;

/**
 * One aspect-ratio choice of the fit screen. ratio is "x:y"; ratioX and ratioY 0 keep the photo's
 * own ratio.
 */
public class RatioItem {
    public String name;
    public String ratio;
    public int ratioX;
    public int ratioY;

    public RatioItem(String name, String ratio, int ratioX, int ratioY) {
        this.name = name;
        this.ratio = ratio;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
