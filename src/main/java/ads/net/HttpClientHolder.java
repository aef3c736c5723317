package ads.net;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The one HTTP client the remote-config download shares; made on first use.
 */
public class HttpClientHolder {
    public static AsyncHttpClient client;
}
