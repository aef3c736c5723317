/*
 * Wraps a native ad load so that a failure falls back through the shared chainIds list. Indexes 1,
 * 2 and 3 are tried in order, each with the same context, slotIndex and allowFallback. The first
 * success goes to nextCallback.onLoaded. Running out of ids goes to nextCallback.onFailed. The
 * load at index 3 is given nextCallback directly, so nextCallback receives both of its outcomes.
 */
package ads.loader;

import android.content.Context;

public class RewardChainStep implements LoadCallback {
    public final LoadCallback nextCallback;
    public final Context context;
    public final int slotIndex;
    public final boolean allowFallback;

    public RewardChainStep(LoadCallback nextCallback, Context context, int slotIndex, boolean allowFallback) {
        this.nextCallback = nextCallback;
        this.context = context;
        this.slotIndex = slotIndex;
        this.allowFallback = allowFallback;
    }

    /**
     * A success from the original load passes straight through, and no chain id is tried.
     */
    @Override
    public void onLoaded(Object obj) {
        if (nextCallback != null) {
            nextCallback.onLoaded(obj);
        }
    }

    // On failure, tries the chain ids from index 1 up to index 3, handing the last load to nextCallback.
    @Override
    public void onFailed() {
        // Example: if chainIds has 2 entries, index 1 is loaded. If that fails, 2 is not greater
        // than 2, so nextCallback.onFailed is called. Index 0 is never tried here.
        if (AdConfig.getInstance().chainIds.size() > 1) {
            AdLoaderHelper.loadNativeAd(context, AdConfig.getInstance().chainIds.get(1), slotIndex, allowFallback, new LoadCallback() {
                @Override
                public void onLoaded(Object obj) {
                    if (nextCallback != null) {
                        nextCallback.onLoaded(obj);
                    }
                }

                @Override
                public void onFailed() {
                    if (AdConfig.getInstance().chainIds.size() > 2) {
                        AdLoaderHelper.loadNativeAd(context, AdConfig.getInstance().chainIds.get(2), slotIndex, allowFallback, new LoadCallback() {
                            @Override
                            public void onLoaded(Object obj) {
                                if (nextCallback != null) {
                                    nextCallback.onLoaded(obj);
                                }
                            }

                            @Override
                            public void onFailed() {
                                if (AdConfig.getInstance().chainIds.size() > 3) {
                                    // This is the last fallback, and it reports its result to
                                    // nextCallback with no further chaining.
                                    AdLoaderHelper.loadNativeAd(context, AdConfig.getInstance().chainIds.get(3), slotIndex, allowFallback, nextCallback);
                                } else if (nextCallback != null) {
                                    nextCallback.onFailed();
                                }
                            }
                        });
                    } else if (nextCallback != null) {
                        nextCallback.onFailed();
                    }
                }
            });
        } else if (nextCallback != null) {
            nextCallback.onFailed();
        }
    }
}
