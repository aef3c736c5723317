/*
 * Opens the system chooser for any image type through a GET_CONTENT intent, started from the
 * FitFragment with request code 111, so the fragment's onActivityResult receives the chosen
 * picture under that code.
 */
package app.fit;

import android.content.Intent;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.fit.FitFragment;

public final class GalleryPickListener implements View.OnClickListener {
		public final FitFragment fragment;

		@Override
		public final void onClick(View view) {
			FitFragment fragment = this.fragment;
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction("android.intent.action.GET_CONTENT");
			fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 111);
		}

		public GalleryPickListener(FitFragment fragment) {
			super();
			this.fragment = fragment;
		}
	}
