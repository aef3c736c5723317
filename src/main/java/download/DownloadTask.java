/*
 * Runs on the main looper, posted by DownloadJob, and sends the request only while the device
 * reports a network connected or connecting; failures go to DownloadResponseHandler, which
 * preloads ads.
 */
package download;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solvalor.newpiceditorrepo.AppController;
import com.solvalor.newpiceditorrepo.network.APIClient;

import ads.net.HttpClientHolder;
import app.image.util.AppUtils;

import java.util.Objects;

/**
 * Sends one asynchronous GET for downloadinfo.json on the configured server (APIClient.getServerUrl).
 */
public final class DownloadTask implements Runnable {
    public final DownloadJob task;

    public DownloadTask(final DownloadJob task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadJob job = this.task;
        // A null job fails here with NullPointerException before any network check.
        Objects.requireNonNull(job);
        // With no network nothing is sent, so no response handler callback runs.
        if( AppUtils.isNetworkConnectedOrConnecting( AppController.appInstance ) ) {
            final long tick = System.currentTimeMillis();
            Context context = job.getContext();
            String url = APIClient.getServerUrl(context) + "downloadinfo.json";
            AsyncHttpResponseHandler handler = new DownloadResponseHandler(job);
            // The shared client in HttpClientHolder is created on first use and reused by later
            // runs.
            if (HttpClientHolder.client == null) {
                HttpClientHolder.client = new AsyncHttpClient();
                Log.v("Unity", "null client");
            }
            HttpClientHolder.client.get(context, url, handler);
        }
    }
}
