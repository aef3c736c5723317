package app.photo.editor.ui.callout;

import androidx.core.content.ContextCompat;

import app.adapter.CalloutAdapter;

import com.solvalor.newpiceditorrepo.ui.callout.CalloutFragment;

/**
 * CalloutFragment's side of the bubble list: a picked bubble becomes the preview's background and
 * the one sent on Done.
 */
public class CalloutHost implements CalloutAdapter.CalloutListener {
    public final CalloutFragment fragment;

    public CalloutHost(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    public void onCalloutSelected(int position) {
        fragment.backgroundResId = CalloutFragment.calloutDrawables[position];
        fragment.resizeTextView.setBackground(ContextCompat.getDrawable(fragment.hostActivity, fragment.backgroundResId));
    }
}
