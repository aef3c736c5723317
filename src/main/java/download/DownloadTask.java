package download;

import android.content.Context;
import android.util.Log;

import com.solvalor.newpiceditorrepo.AppController;

import ads.net.HttpClientHolder;
import app.image.util.AppUtils;

import e.i.a.a.d_2;
import e.i.a.a.f_2;
import e.i.a.a.g_2;
import e.i.a.a.l_2;

import f.a.a.a.n0.g.j_2;
import f.a.a.a.r0.e_2;

import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Sends one asynchronous GET for the fixed JSON URL and records its request handle under the
 * context.
 */
public final class DownloadTask implements Runnable {
    public final DownloadJob task;

    public DownloadTask(final DownloadJob task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadJob job = this.task;
        // A null job fails here, before any network check.
        Objects.requireNonNull(job);
        // Offline, nothing is queued and the response handler is never called.
        if( AppUtils.isNetworkConnectedOrConnecting( AppController.appInstance ) ) {
            final long tick = System.currentTimeMillis();
            Context context = job.getContext();
            String url = "https://raw.githubusercontent.com/example-owner/example-repo/master/downloadinfo.json";
            f_2 handler = new DownloadResponseHandler(job);
            // The shared client is created on first use and reused by later runs.
            if (HttpClientHolder.client == null) {
                HttpClientHolder.client = new d_2();
                Log.v("Unity", "null client");
            }
            // Handles are tracked per context, so without one no request is sent.
            if (context != null) {
                d_2 client = HttpClientHolder.client;
                j_2 httpClient = client.b;
                e_2 httpContext = client.c;
                // Only when the client flag is set is the URL decoded and re-encoded to ASCII; if
                // that fails, url keeps the literal value.
                if (client.j) {
                    try {
                        String decoded = URLDecoder.decode("https://raw.githubusercontent.com/example-owner/example-repo/master/downloadinfo.json",
                                "UTF-8");
                        URL parsed = new URL(decoded);
                        String protocol = parsed.getProtocol();
                        String userInfo = parsed.getUserInfo();
                        String host = parsed.getHost();
                        int port = parsed.getPort();
                        String path = parsed.getPath();
                        String query = parsed.getQuery();
                        String ref = parsed.getRef();
                        url = new URI(protocol, userInfo, host, port, path, query, ref).toASCIIString();
                    } catch (Exception e) {
                        Log.e("AsyncHttpClient", "getUrlWithQueryString encoding URL", e);
                    }
                }
                g_2 request = new g_2(url);
                // This exception is not caught here and leaves run() before anything is submitted.
                if (handler.k() && !handler.j()) {
                    throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
                }
                handler.t(request.s());
                handler.u(request.o());
                e.i.a.a.e_2 asyncRequest = new e.i.a.a.e_2(httpClient, httpContext, request, handler);
                client.i.submit(asyncRequest);
                l_2 requestHandle = new l_2(asyncRequest);
                List list;
                // Lookup and insert share the map lock, so two runs for the same context cannot
                // each create and store a separate list.
                synchronized (client.d) {
                    list = client.d.get(context);
                    if (list == null) {
                        list = Collections.synchronizedList(new LinkedList<>());
                        client.d.put(context, list);
                    }
                }
                // The new handle goes in before the sweep, so it is dropped at once if its request
                // has already ended.
                list.add(requestHandle);
                // drop handles whose requests are gone, finished or cancelled
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    l_2 handle = (l_2) iterator.next();
                    e.i.a.a.e_2 pending = handle.a.get();
                    boolean discard = false;
                    // A handle survives only while its request is still referenced and both a()
                    // and i are false.
                    if (pending != null && !pending.a()) {
                        e.i.a.a.e_2 current = handle.a.get();
                        if (current == null || current.a() || current.i) {
                            discard = true;
                        }
                    } else {
                        discard = true;
                    }
                    if (discard) {
                        handle.a.clear();
                    }
                    if (discard) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
