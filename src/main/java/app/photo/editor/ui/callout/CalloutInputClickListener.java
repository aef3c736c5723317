package app.photo.editor.ui.callout;

import android.view.View;

import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;

/**
 * The first tap on the input clears the starting text, so typing replaces it.
 */
public class CalloutInputClickListener implements View.OnClickListener {
    public final CalloutFragment fragment;

    public CalloutInputClickListener(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.hasTextChanged) {
            fragment.inputText.setText("");
        }
    }
}
