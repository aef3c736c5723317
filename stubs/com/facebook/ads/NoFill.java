// Stand-in for Facebook Audience Network (the served 5.1.0 lacks the load-config calls the code makes):
// it answers as a network with no ad to give, so every load ends in onError and nothing is shown.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the no-fill answer of a load to the main looper, as the SDK answers asynchronously. */
final class NoFill {
    private NoFill() {
    }

    static void post(final Ad ad, final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
