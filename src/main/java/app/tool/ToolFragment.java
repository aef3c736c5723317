package app.tool;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/**
 * A tool screen that hands its result back to the editor through an OnResultListener.
 */
public class ToolFragment extends Fragment {

    public interface OnResultListener {
        void onBitmapReady(Bitmap bitmap);

        void onCancel();
    }
}
