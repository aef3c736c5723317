/*
 * Forwards a tap to the cut activity's back handling, so the button acts like the system back key.
 */
package app.cut.ui;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

public class BackClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public BackClickListener(CutActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
