/*
 * Listener that decodes a tapped pattern entry, from its file or from its drawable resource, and
 * passes the bitmap to the owner's callback as pattern 0. It differs from BitmapLoader only in
 * first checking that a callback is set.
 */
package app.fit.color;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public class CheckedBitmapLoader implements PatternAdapter.PatternListener {
    public final PatternController owner;
    public final Activity activity;

    public CheckedBitmapLoader(PatternController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int pos) {

    }

    @Override
    public void onModelItemClicked(PatternItem item, int position) {

        // The check comes before decoding, so no bitmap is allocated when nothing would receive
        // it.
        if (owner.callback != null) {
            Bitmap bmp;
            if (item.fromFile) {
                bmp = BitmapFactory.decodeFile(item.filePath);
            } else {
                Resources res = activity.getResources();
                bmp = BitmapFactory.decodeResource(res, item.resId);
            }
            ((FitFragment.PatternCallback) owner.callback).onPatternChanged(0, bmp);
        }
    }
}
