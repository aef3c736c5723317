package app.model;

/**
 * Marks a labelled range; start and end are stored unchecked, in any order.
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
