package download;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;

import ads.loader.AdLoaderHelper;
import ads.util.AdUtils;

import cz.msebera.android.httpclient.Header;

public class DownloadResponseHandler extends JsonHttpResponseHandler {

    public final DownloadJob owner;

    public DownloadResponseHandler(final DownloadJob owner) {
        super();
        this.owner = owner;
    }

    /**
     * Runs when the download fails (or its body is not JSON). Status, headers, body and error are
     * all ignored; it preloads ads and updates ad state with false and 0.
     */
    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String result, final Throwable t) {
        final Context c = owner.getContext();
        AdLoaderHelper.preloadAllAds( c );
        AdUtils.update(c, false, 0);
    }
}
