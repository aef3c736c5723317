/*
 * Posts a DownloadTask to the main thread's Handler so the request starts there; getContext
 * supplies the application context from AppController.appInstance.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvalor.newpiceditorrepo.AppController;

public class DownloadJob {

    public final Context getContext() {
        return AppController.appInstance.getApplicationContext();
    }

    public void scheduleDownload() {
        final Handler h = new Handler(Looper.getMainLooper());
        final DownloadTask task = new DownloadTask(this);
        h.post(task);
    }
}
