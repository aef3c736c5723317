/*
 * Runs when the close event fires after a save. On success it may open the share screen and may
 * finish the editor, and on failure it shows a short toast. It reads the choice and closeEditor
 * fields of the save task that created it.
 */
package app.editor.actions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import ads.loader.CloseListener;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.share.ShareActivity;

public final class SaveCloseCallback implements CloseListener {
    public final EditActivity.SaveImageTask owner;
    public final Boolean saveSucceeded;

    public SaveCloseCallback(EditActivity.SaveImageTask owner, Boolean saveSucceeded) {
        this.owner = owner;
        this.saveSucceeded = saveSucceeded;
    }

    @Override
    public final void onClose() {
        // saveSucceeded is a Boolean that is unboxed here, so it must not be null.
        if (saveSucceeded) {
            Intent intent = new Intent(owner.activity, ShareActivity.class);
            // The share screen opens only when a choice is set, but the editor can still finish
            // below without one.
            if (owner.choice != null) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CHOOSE", owner.choice);
                if (owner.closeEditor) {
                    // fromAct is set to 1 only when the editor is also being closed.
                    bundle.putInt("fromAct", 1);
                }
                intent.putExtras(bundle);
                owner.activity.startActivity(intent);
                owner.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            if (owner.closeEditor) {
                owner.activity.finish();
            }
        } else {
            Toast.makeText(owner.activity, "Cannot save this photo", Toast.LENGTH_SHORT).show();
        }
    }
}
