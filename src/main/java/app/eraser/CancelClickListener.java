package app.eraser;

import android.view.View;

/**
 * Cancel button handler. A click does nothing unless the fragment has a listener.
 */
public final class CancelClickListener implements View.OnClickListener {
		public final EraserFragment eraser;

		@Override
		public final void onClick(View view) {
			EraserFragment eraser = this.eraser;
			EraserFragment.EraserListener listener = eraser.listener;
			if (listener != null) {
				// Drop the edits: the mask screen keeps its path and result. The fragment leaves by
				// its own back-stack entry, so the next eraser starts from the mask's path.
				eraser.fragmentManager.getSupportFragmentManager().popBackStack();
			}

		}

		public CancelClickListener(EraserFragment eraser) {
			super();
			this.eraser = eraser;
		}
	}
