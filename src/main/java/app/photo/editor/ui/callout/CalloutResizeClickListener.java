package app.photo.editor.ui.callout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;

/**
 * A tap on the preview bubble moves the focus to the input and opens the keyboard.
 */
public class CalloutResizeClickListener implements View.OnClickListener {
    public final CalloutFragment fragment;

    public CalloutResizeClickListener(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.inputText.requestFocus();
        InputMethodManager manager = (InputMethodManager) fragment.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(fragment.inputText, InputMethodManager.SHOW_IMPLICIT);
    }
}
