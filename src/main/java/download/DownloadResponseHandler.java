package download;

import android.content.Context;

import e.i.a.a.h_2;

import ads.loader.AdLoaderHelper;
import ads.util.AdUtils;

import f.a.a.a.e_2;

public class DownloadResponseHandler extends h_2 {

    public final DownloadJob owner;

    public DownloadResponseHandler(final DownloadJob owner) {
        super();
        this.owner = owner;
    }

    /**
     * Status, headers, body and error are all ignored; every outcome preloads ads and updates ad
     * state with false and 0.
     */
    @Override
    public void v(final int statusCode, final e_2[] headers, final String result, final Throwable t) {
        final Context c = owner.getContext();
        AdLoaderHelper.preloadAllAds( c );
        AdUtils.update(c, false, 0);
    }
}
