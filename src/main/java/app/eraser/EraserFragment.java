/*
 * Hosts an erasing editor: onCreate keeps the host activity, and onCreateView inflates the layout,
 * adds an EraserView built from the mask and source bitmaps, and wires Cancel and Done to
 * listeners that receive this fragment. Both listeners read listener, eraserView and
 * fragmentManager from it, so a click has an effect only once listener is set. onDestroyView
 * clears the view references that onCreateView filled.
 */
package app.eraser;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.photo.editor.ui.canvas.EraserView;

/**
 * Callers must set sourceBitmap, maskBitmap, maskPath and transformMatrix before onCreateView runs, because it
 * builds the EraserView from them.
 */
public class EraserFragment extends Fragment {
	public Bitmap sourceBitmap;
	public ImageButton cancelButton;
	public ImageButton doneButton;
	public EraserFragment.EraserListener listener;
	public Bitmap maskBitmap;
	public Path maskPath;
	public Matrix transformMatrix;
	public EraserView eraserView;
	/**
	 * Holds the host activity, not a fragment manager; the click listeners call
	 * getSupportFragmentManager on it to pop the back stack.
	 */
	public FragmentActivity fragmentManager;
	public RelativeLayout rootLayout;
	public View rootView;

	@Override
	public void onDestroyView() {
		// Cleared before the superclass call so the fragment stops holding the view hierarchy once
		// its view is gone; onCreateView builds a new EraserView the next time.
		this.eraserView = null;
		this.rootView = null;
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Kept for onCreateView and for both click listeners, so it must be set before the view is created.
		this.fragmentManager = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		this.rootView = inflater.inflate(R.layout.fragment_eraser_image, container, false);
		this.rootLayout = this.rootView.findViewById(R.id.rootImage);
		this.doneButton = this.rootView.findViewById(R.id.buttonDone);
		this.cancelButton = this.rootView.findViewById(R.id.buttonCancel);
		// The activity kept by onCreate serves as the view's context; the stored path and matrix
		// are applied afterwards, in that order.
		this.eraserView = new EraserView(this.fragmentManager, this.maskBitmap, this.sourceBitmap);
		this.eraserView.setDestPath(this.maskPath);
		this.eraserView.setupMatrix(this.transformMatrix);
		this.rootLayout.addView(this.eraserView);
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		this.doneButton.setOnClickListener(new DoneClickListener(this));
		return this.rootView;
	}

	public interface EraserListener {
	}
}
