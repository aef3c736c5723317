/*
 * One picker entry, backed either by a drawable resource ID or by an image file path. fromFile
 * records which; only file-backed entries get a name and a selectable flag.
 */
package app.fit.color;

public class PatternItem {
    public int resId;
    public String filePath;
    public boolean fromFile = false;
    public String name;
    public boolean selectable;

    public PatternItem(int resId) {
        this.resId = resId;
        fromFile = false;
    }

    public PatternItem(String filePath, String name, boolean s) {
        this.filePath = filePath;
        fromFile = true;
        this.name = name;
        selectable = s;
    }

    public String getName() {
        // name is null for resource-built items, so this call throws on them. The marker
        // _default_frame is shown as "Default".
        if (name.equals("_default_frame")) return "Default";
        return name;
    }
}
