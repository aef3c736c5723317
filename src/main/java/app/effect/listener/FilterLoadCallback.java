/*
 * When a row's GL surface is created, it shows the fragment's scaled bitmap through that row's
 * filter config at half intensity. It then hides the row's loading indicator after 100 ms.
 */
package app.effect.listener;

import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

import app.constants.AppConstants;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterLoadCallback implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final TypeEffectItemListener owner;

    public FilterLoadCallback(TypeEffectItemListener effectItemListener, TypeEffectAdapter.ViewHolder holder, int position) {
        owner = effectItemListener;
        this.holder = holder;
        this.position = position;
    }

    public final TypeEffectAdapter.ViewHolder holder;
    public final int position;

    @Override
    public void surfaceCreated() {
        holder.imageGL.setImageBitmap(owner.fragment.scaledBitmap);
        // Two lookups pick the config: the row position indexes hiddenIndexes, and that value
        // indexes FILTER_CONFIGS, so row 2 uses FILTER_CONFIGS[hiddenIndexes[2]].
        String config = AppConstants.FILTER_CONFIGS[owner.fragment.hiddenIndexes[position]];
        holder.imageGL.setFilterWithConfig(config);
        holder.imageGL.setFilterIntensity(0.5f);
        holder.imvLoading.postDelayed(new HideLoadingRunnable(holder), 100);
    }
}
