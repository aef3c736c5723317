/*
 * Listener that, when a pattern entry is tapped, decodes that entry's image and hands the bitmap
 * to the owning controller's callback as pattern 0. Plain item clicks are ignored.
 */
package app.fit.color;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public class BitmapLoader implements PatternAdapter.PatternListener {
    public final PatternController owner;
    public final Activity activity;

    public BitmapLoader(PatternController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int pos) {
    }

    @Override
    public void onModelItemClicked(PatternItem item, int position) {
        Bitmap bmp;
        // fromFile picks the source: filePath for items built from a directory, resId for bundled
        // drawables. When BitmapFactory cannot decode the source, the callback receives null.
        if (item.fromFile) {
            bmp = BitmapFactory.decodeFile(item.filePath);
        } else {
            Resources res = activity.getResources();
            bmp = BitmapFactory.decodeResource(res, item.resId);
        }
        ((FitFragment.PatternCallback) owner.callback).onPatternChanged(0, bmp);
    }
}
