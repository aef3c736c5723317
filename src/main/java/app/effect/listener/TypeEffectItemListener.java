package app.effect.listener;

import android.view.View;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives the preview runnables and callbacks access to the owning fragment, and starts the one that
 * fills a row's thumbnail.
 */
public class TypeEffectItemListener implements TypeEffectAdapter.ItemListener {
    /** One worker, as the rendered previews share the fragment's preview views. */
    public static final ExecutorService PREVIEW_WORKER = Executors.newSingleThreadExecutor();
    public final EffectFragment fragment;

    public TypeEffectItemListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Filters (mode 0) and blur presets (mode 2) are drawn by the row's GL view; distort (mode 1)
     * and glitch (mode 5) previews are rendered off the UI thread; art rows show the plain picture.
     */
    @Override
    public void onBind(TypeEffectAdapter.ViewHolder holder, int position) {
        switch (fragment.currentMode) {
            case 0:
                holder.imageGL.setSurfaceCreatedCallback(new MenuFilterLoadCallback(this, holder, position));
                break;
            case 2:
                holder.imageGL.setSurfaceCreatedCallback(new FilterLoadCallback(this, holder, position));
                break;
            case 1:
                PREVIEW_WORKER.execute(new ViewModePreviewRunnable(this, position, holder));
                break;
            case 5:
                PREVIEW_WORKER.execute(new EffectPreviewRunnable(this, position, holder));
                break;
            default:
                holder.imvEffect.setImageBitmap(fragment.scaledBitmap);
                holder.imvLoading.setVisibility(View.INVISIBLE);
        }
    }
}
