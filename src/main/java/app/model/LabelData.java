package app.model;

/**
 * One menu entry: start is its icon, end its active (selected) icon, label its text.
 */
public class LabelData {
    public int start, end;
    public String label;

    public LabelData(int startSelection, int endSelection, String message) {
        this.start = startSelection;
        this.label = message;
        this.end = endSelection;
    }
}
