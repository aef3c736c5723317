package app.eraser;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

/**
 * Done button handler. A click does nothing unless the fragment has a listener, and that listener
 * must be a MaskFragment.EraserCallback or the cast throws.
 */
public final class DoneClickListener implements View.OnClickListener {
		public final EraserFragment eraser;

		@Override
		public final void onClick(View view) {
			EraserFragment eraser = this.eraser;
			EraserFragment.EraserListener listener = eraser.listener;
			if (listener != null) {
				// Hand the edited path and paint back to the mask screen, then remove this fragment
				Path destPath = eraser.eraserView.getDestPath();
				Paint destPaint = eraser.eraserView.getDestPaint();
				// Any other EraserListener implementation would fail this cast.
				MaskFragment maskFragment = ((MaskFragment.EraserCallback) listener).fragment;
				// Both fields are assigned before applyMask, so that call runs with the eraser's
				// path and paint.
				maskFragment.maskPath = destPath;
				maskFragment.maskPaint = destPaint;
				maskFragment.applyMask();
				// Its own back-stack entry goes, so the mask screen's Done pops the mask's.
				eraser.fragmentManager.getSupportFragmentManager().popBackStack();
			}

		}

		public DoneClickListener(EraserFragment eraser) {
			super();
			this.eraser = eraser;
		}
	}
