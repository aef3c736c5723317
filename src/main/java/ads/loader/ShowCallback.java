/*
 * Show result callback. InterstitialChainStep moves to the next interstitial on onContinue and
 * closes on onFailed.
 */
package ads.loader;

public interface ShowCallback {
    void onContinue();
    void onFailed();
}
