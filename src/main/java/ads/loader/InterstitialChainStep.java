/*
 * Serves as the ShowCallback for one interstitial show. When that show continues, it shows up to
 * three more interstitials taken from the shared chainIds list. Each next show is started from the
 * previous show's onContinue. The activity, allowBack and showAll are passed unchanged to every
 * showInterstitial call. A failure at any step, or running out of ids, calls
 * closeListener.onClose. The show at index 3 reports to nextStep instead.
 */
package ads.loader;

import android.app.Activity;

public class InterstitialChainStep implements ShowCallback {
    public final ShowCallback nextStep;
    public final CloseListener closeListener;
    public final Activity activity;
    public final boolean allowBack;
    public final boolean showAll;

    public InterstitialChainStep(CloseListener closeListener, Activity activity, boolean allowBack, boolean showAll, ShowCallback nextStep) {
        this.closeListener = closeListener;
        this.activity = activity;
        this.allowBack = allowBack;
        this.showAll = showAll;
        this.nextStep = nextStep;
    }

    // Walks the chain ids from index 1 up to index 3, handing the last step to nextStep.
    @Override
    public void onContinue() {
        // Example: if chainIds has 3 entries, index 1 is shown, then index 2. After index 2
        // continues, 3 is not greater than 3, so onClose is called.
        if (AdConfig.getInstance().chainIds.size() > 1) {
            AdLoaderHelper.showInterstitial(activity, allowBack, AdConfig.getInstance().chainIds.get(1), showAll, new ShowCallback() {
                @Override
                public void onContinue() {
                    // The list size is read again at every step from the shared config, so changes
                    // made to chainIds during the chain affect the later steps.
                    if (AdConfig.getInstance().chainIds.size() > 2) {
                        AdLoaderHelper.showInterstitial(activity, allowBack, AdConfig.getInstance().chainIds.get(2), showAll, new ShowCallback() {
                            @Override
                            public void onContinue() {
                                if (AdConfig.getInstance().chainIds.size() > 3) {
                                    // Only this show hands both of its outcomes to nextStep. This
                                    // class does not call closeListener after it.
                                    AdLoaderHelper.showInterstitial(activity, allowBack, AdConfig.getInstance().chainIds.get(3), showAll, nextStep);
                                } else if (closeListener != null) {
                                    closeListener.onClose();
                                }
                            }

                            @Override
                            public void onFailed() {
                                if (closeListener != null) {
                                    closeListener.onClose();
                                }
                            }
                        });
                    } else if (closeListener != null) {
                        closeListener.onClose();
                    }
                }

                @Override
                public void onFailed() {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
        } else if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onFailed() {
        // If the show this step is attached to fails, the chain ends at once and no chain id is
        // tried.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
