/*
 * Keeps the fragment's text state in step with the input: after every edit it marks the text as
 * changed, stores it in resString and copies it into the preview view.
 */
package app.photo.editor.ui.callout;

import android.text.Editable;
import android.text.TextWatcher;

import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;

/**
 * Typed text becomes the preview's text and the text sent on Done.
 */
public class CalloutTextWatcher implements TextWatcher {
    public final CalloutFragment fragment;

    public CalloutTextWatcher(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Once this is set, a later tap on the input no longer clears what was typed.
        fragment.hasTextChanged = true;
        fragment.resString = s.toString();
        fragment.resizeTextView.setText(fragment.resString);
    }
}
