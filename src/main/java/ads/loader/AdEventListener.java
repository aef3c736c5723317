/*
 * Declares two callbacks, onProceed and onAdLoaded, for implementers.
 */
package ads.loader;

public interface AdEventListener {
    void onProceed();
    void onAdLoaded();
}
