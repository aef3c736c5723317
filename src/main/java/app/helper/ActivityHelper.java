package app.helper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Ends a step of an activity: onDone when it succeeded, onCancel when it was given up.
 */
public abstract class ActivityHelper {
    public final AppCompatActivity activity;

    public ActivityHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public abstract void onDone();

    public abstract void onCancel();
}
