/*
 * Immutable pair of a home activity and a boolean flag, both set once in the constructor and never
 * changed.
 */
package app.home.option;

import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

public final class ActivityFlagHolder {

    public final StartHomeActivity activity;
    public final boolean flag;

    public ActivityFlagHolder(StartHomeActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
