/*
 * Listener that passes each clicked position straight to the owner's onTabSelected, where -1 and 0
 * are special tabs. Model item clicks are ignored.
 */
package app.fit.color;

public class TabSelectRelay implements PatternAdapter.PatternListener {
    public final PatternController owner;

    public TabSelectRelay(PatternController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(int pos) {
        owner.onTabSelected(pos);
    }

    @Override
    public void onModelItemClicked(PatternItem item, int position) {

    }
}
