package app.eraser;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.solvalor.newpiceditorrepo.ui.mask.MaskFragment;

/**
 * Cancel button handler. A click does nothing unless the fragment has a listener, and that
 * listener must be a MaskFragment.EraserCallback or the cast throws.
 */
public final class CancelClickListener implements View.OnClickListener {
		public final EraserFragment eraser;

		@Override
		public final void onClick(View view) {
			EraserFragment eraser = this.eraser;
			EraserFragment.EraserListener listener = eraser.listener;
			if (listener != null) {
				// Hand the edited path and paint back to the mask screen, then remove this fragment
				Path destPath = eraser.eraserView.getDestPath();
				Paint destPaint = eraser.eraserView.getDestPaint();
				// The cast assumes the only EraserListener in use is MaskFragment.EraserCallback.
				MaskFragment maskFragment = ((MaskFragment.EraserCallback) listener).fragment;
				// Both fields are assigned before applyMask, so that call runs with the eraser's
				// path and paint.
				maskFragment.maskPath = destPath;
				maskFragment.maskPaint = destPaint;
				maskFragment.applyMask();
				FragmentTransaction transaction = eraser.fragmentManager.getSupportFragmentManager().beginTransaction();
				transaction.hide(eraser);
				transaction.commit();
			}

		}

		public CancelClickListener(EraserFragment eraser) {
			super();
			this.eraser = eraser;
		}
	}
