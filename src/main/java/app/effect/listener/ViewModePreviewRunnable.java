/*
 * TypeEffectItemListener runs this on its single preview worker to render one row. It puts the
 * fragment's shared preview view in a mode chosen by row position, takes its bitmap, and posts
 * ImageSetProgressRunnable so the image is set on the UI thread.
 */
package app.effect.listener;

import android.graphics.Bitmap;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

/**
 * Renders the preview of one focus view mode and shows it in the item's image view.
 */
public final class ViewModePreviewRunnable implements Runnable {
    public final TypeEffectItemListener owner;
    public final int position;
    public final TypeEffectAdapter.ViewHolder holder;

    public ViewModePreviewRunnable(TypeEffectItemListener effectItemListener, int position, TypeEffectAdapter.ViewHolder holder) {
        owner = effectItemListener;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        EffectFragment fragment = owner.fragment;
        Bitmap bitmap = null;
        // Positions map to modes in reverse order: 0 gives mode 3, 1 gives 2, 2 gives 1 and 3
        // gives 0.
        switch (position) {
            case 0:
                fragment.previewView.setModeView(3);
                bitmap = fragment.previewView.getBitmap();
                break;
            case 1:
                fragment.previewView.setModeView(2);
                bitmap = fragment.previewView.getBitmap();
                break;
            case 2:
                fragment.previewView.setModeView(1);
                bitmap = fragment.previewView.getBitmap();
                break;
            case 3:
                fragment.previewView.setModeView(0);
                bitmap = fragment.previewView.getBitmap();
                break;
        }
        // Positions past 3 leave bitmap null, and the null is still posted, which clears the row's
        // image.
        holder.imvEffect.post(new ImageSetProgressRunnable(holder, bitmap));
    }
}
