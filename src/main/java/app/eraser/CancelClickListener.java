package app.eraser;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import c.o.a.i_2;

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
				MaskFragment maskFragment = ((MaskFragment.EraserCallback) listener).this$0;
				// Both fields are assigned before applyMask, so that call runs with the eraser's
				// path and paint.
				maskFragment.maskPath = destPath;
				maskFragment.maskPaint = destPaint;
				maskFragment.applyMask();
				i_2 manager = (i_2) eraser.fragmentManager.s();
				c.o.a.a_2 transaction = new c.o.a.a_2(manager);
				transaction.h(eraser);
				transaction.d();
			}

		}

		public CancelClickListener(EraserFragment eraser) {
			super();
			this.eraser = eraser;
		}
	}
