/*
 * Listener that forwards plain item clicks to the owning controller's callback as an item
 * selection by position, and does nothing when no callback is set. Model item clicks are ignored.
 */
package app.fit.color;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public class CallbackRelay implements PatternAdapter.PatternListener {
    public final PatternController owner;

    public CallbackRelay(PatternController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(int pos) {
        // The field is read once so the null check and the call use the same reference.
        PatternController.Callback callback = owner.callback;
        if (callback != null) {
            ((FitFragment.PatternCallback) callback).onItemSelected(pos);
        }
    }

    @Override
    public void onModelItemClicked(PatternItem item, int position) {

    }
}
