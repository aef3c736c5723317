/*
 * Declares the same two callbacks as AdEventListener, in reverse order.
 */
package ads.loader;

public interface AdLifecycleListener {
    void onAdLoaded();

    void onProceed();
}
