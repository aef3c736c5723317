/*
 * Handles the confirm button. Empty text is rejected with a centred long toast; otherwise the
 * fragment's text data goes to its listener, if one is set.
 */
package app.editor.text;

import android.view.View;
import android.widget.Toast;

import beauty.shop.hair.color.changer.different.hair.colors.R;

public final class TextConfirmListener implements View.OnClickListener {
    public final TextEditFragment owner;

    @Override
    public final void onClick(final View v) {
        final TextEditFragment f = this.owner;
        final String t = f.textData.text;
        if (t.compareToIgnoreCase("") == 0 || t.length() == 0) {
            // activity is filled from getActivity only when it is still null.
            if (f.activity == null) {
                f.activity = f.getActivity();
            }
            // A duration of 1 is Toast.LENGTH_LONG, and gravity 17 is Gravity.CENTER with the
            // default offsets halved.
            final Toast toast = Toast.makeText(f.activity, f.getString(R.string.canvas_text_enter_text), 1);
            toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
            return;
        }
        if (t.length() == 0) {
            f.textData.text = "";
        }
        else {
            f.textData.text = t;
        }
        // With no listener set, a confirm click does nothing further.
        if (f.listener != null) {
            f.listener.onTextConfirmed(f.textData);
        }
    }

    public TextConfirmListener(TextEditFragment t) {
        super();
        this.owner = t;
    }
}
