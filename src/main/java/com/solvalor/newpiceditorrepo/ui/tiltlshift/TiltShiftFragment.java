/*
 * Builds a TiltShiftView from sourceBitmap plus a copy blurred at half strength, then wires the
 * swap, cancel and done buttons and the blur slider to it. setupViews must run before
 * bindListeners, because the slider listener is attached to the SeekBar that setupViews looks up.
 * sourceBitmap must be set before either method runs, since blur reads it.
 */
package com.solvalor.newpiceditorrepo.ui.tiltlshift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.background.canvas.FocalEffectView;
import app.background.canvas.TiltShiftView;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.image.util.AppUtils;
import app.ui.tiltshift.listeners.TiltShiftSwapListener;

/**
 * Tilt-shift tool: sourceBitmap stays sharp in a band that the finger moves and is blurred above
 * and below; the slider sets the blur, the swap button blurs the band instead. Done puts the
 * result in the editor's history.
 */
public class TiltShiftFragment extends BaseMvpFragment implements MvpView {
    public Bitmap sourceBitmap;
    public TiltShiftView tiltShiftView;
    public SeekBar blurSeekBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tilt_shift;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupViews() {
        tiltShiftView = new TiltShiftView(getContext(), sourceBitmap, blur(50));
        ((FrameLayout) rootView.findViewById(R.id.tiltShiftContainer)).addView(tiltShiftView);
        blurSeekBar = rootView.findViewById(R.id.seekBarBlur);
    }

    @Override
    public void bindListeners() {
        rootView.findViewById(R.id.btnSwap).setOnClickListener(new TiltShiftSwapListener(this));
        rootView.findViewById(R.id.buttonCancel).setOnClickListener(v -> ensureHost());
        rootView.findViewById(R.id.buttonDone).setOnClickListener(v -> {
            // Done acts only when the host is an EditActivity: it pushes the view's result to
            // history and pops this fragment. Under any other host the tap does nothing.
            if (AppUtils.isEditActivity(getActivity())) {
                ((EditActivity) getActivity()).pushHistory(tiltShiftView.getResult());
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The blur is recomputed only when the thumb is released, not on each progress step,
            // because every call blurs the whole image.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After a swap the blurred copy sits in originalBitmap.
                if (tiltShiftView.inverted) {
                    tiltShiftView.originalBitmap = blur(seekBar.getProgress());
                } else {
                    tiltShiftView.blurredBitmap = blur(seekBar.getProgress());
                }
                tiltShiftView.invalidate();
            }
        });
    }

    /** sourceBitmap blurred by amount (0..100; 100 = 2% of the short side). */
    public Bitmap blur(int amount) {
        int w = sourceBitmap.getWidth(), h = sourceBitmap.getHeight();
        // One int per pixel, so memory grows with w*h: a 4000x3000 bitmap needs 12,000,000 ints
        // here, plus the new bitmap.
        int[] px = new int[w * h];
        sourceBitmap.getPixels(px, 0, w, 0, 0, w, h);
        // A new bitmap is made each time and sourceBitmap is left untouched, so it can be blurred
        // again later at another strength.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Radius example: a 1000x800 bitmap at amount 50 gives 50*800/5000 = 8, and amount 100
        // gives 16. Integer division floors, so with a short side of 200 any amount below 25 gives
        // radius 0 (24*200/5000 = 0).
        result.setPixels(FocalEffectView.blur(px, w, h, amount * Math.min(w, h) / 5000), 0, w, 0, 0, w, h);
        return result;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
