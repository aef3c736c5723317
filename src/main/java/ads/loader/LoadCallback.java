/*
 * Load result callback: onLoaded receives the loaded ad object, and onFailed reports that no ad
 * loaded.
 */
package ads.loader;

public interface LoadCallback {
    void onLoaded(Object obj);
    void onFailed();
}
