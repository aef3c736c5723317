/*
 * Orders items by sortKey, which only the four-argument constructor sets (kind 2); the
 * two-argument one sets order and label with kind 0. compareTo throws NullPointerException when
 * either sortKey is null.
 */
package app.model;

public class SortableItem implements Comparable<SortableItem>{
    public int kind;
    public String title;
    public String label;
    public int order;

    @Override
    public int compareTo(SortableItem another) {
        return sortKey.compareTo(another.sortKey);
    }

    public SortableItem(String title, String label, String sortKey,String s) {
        this.kind = 2;
        this.title = title;
        this.sortKey = sortKey;
    }
    public SortableItem(int order,String label){
        this.order=order;
        this.label=label;
        kind = 0;
    }
    public SortableItem() {
    }
    public String sortKey;
}
