/*
 * The single callback the chain steps call when a show sequence ends.
 */
package ads.loader;

public interface CloseListener {
    void onClose();
}
