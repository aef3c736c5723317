/*
 * Adapts a FitFragment to RatioAdapter.Host by holding it, with no behaviour of its own.
 */
package app.fit;

import app.album.RatioAdapter;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public class FitFragmentCallback implements RatioAdapter.Host {
	public final FitFragment fragment;

	public FitFragmentCallback(FitFragment fragment) {
		this.fragment = fragment;
	}
}
