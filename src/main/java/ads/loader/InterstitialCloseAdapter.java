/*
 * Turns a ShowCallback outcome into a close: onContinue and onFailed both call
 * CloseListener.onClose, and a null listener makes both do nothing.
 */
package ads.loader;

public class InterstitialCloseAdapter implements ShowCallback {
    public final CloseListener closeListener;

    public InterstitialCloseAdapter(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onContinue() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onFailed() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
