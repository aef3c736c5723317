/*
 * Fills one effect-menu row's GL preview once that row's surface exists. The callback is built
 * with the item listener, the row's view holder and the row position. When the surface is created,
 * it loads the fragment's scaled bitmap into the row's GL view and applies the filter config
 * chosen for that position.
 */
package app.effect.listener;


import com.solvalor.newpiceditorrepo.adapter.TypeEffectAdapter;

import app.constants.AppConstants;

import org.wysaid.view.ImageGLSurfaceView;

public class MenuFilterLoadCallback implements
        ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final TypeEffectItemListener itemListener;
    public final TypeEffectAdapter.ViewHolder holder;
    public final int position;

    public MenuFilterLoadCallback(TypeEffectItemListener itemListener, TypeEffectAdapter.ViewHolder holder, int position) {
        this.itemListener = itemListener;
        this.holder = holder;
        this.position = position;
    }

    // Shows the item's filter preview at half intensity, then clears the loading indicator
    @Override
    public void surfaceCreated() {
        holder.imageGL.setImageBitmap(itemListener.fragment.scaledBitmap);
        // menuIndexes turns the row position into an index into FILTER_CONFIGS, so rows can be
        // listed in a different order from the configs.
        holder.imageGL.setFilterWithConfig(
                AppConstants.FILTER_CONFIGS[itemListener.fragment.menuIndexes.get(position)]
        );
        holder.imageGL.setFilterIntensity(0.5f);
        // The indicator is cleared through a runnable posted on the indicator view itself, 100 ms
        // after the filter and intensity are set.
        holder.imvLoading.postDelayed(new ClearLoadingRunnable(holder), 100);
    }
}
