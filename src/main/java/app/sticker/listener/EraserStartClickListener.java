/*
 * Switches the sticker screen into erasing: it opens the eraser panel, builds a fresh EraserView
 * around the selected sticker, configures it from saved settings, the sticker's alpha and the
 * image matrix, and adds it to the eraser frame. The sticker itself is then made transparent, undo
 * and redo are shown but disabled, and the size and hardness seek bars are synced to the new
 * eraser.
 */
package app.sticker.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.solvalor.newpiceditorrepo.ui.sticker.StickerFragment;

import eraser.EraserView;
import app.image.util.AppUtils;

public final class EraserStartClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public EraserStartClickListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment stickerFragment = (StickerFragment) this.fragment.presenter.view;
        stickerFragment.hideAllOptionPanels();
        stickerFragment.llOptionEraser.setVisibility(View.VISIBLE);
        stickerFragment.btnShopSticker.setVisibility(View.INVISIBLE);
        stickerFragment.eraserView = null;
        stickerFragment.eraserView = new EraserView(stickerFragment.getActivity(), stickerFragment.selectedSticker);
        // Size and hardness come from the private "setting" preferences, each defaulting to 50
        // when not yet stored.
        SharedPreferences sharedPreferences = stickerFragment.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        int size = sharedPreferences.getInt("size", 50);
        int hardness = sharedPreferences.getInt("hardness", 50);
        // width / 5 is integer division done before the float subtraction, so a 1003-pixel-wide
        // base bitmap gives 200.
        stickerFragment.eraserView.setSizeEraser((int) AppUtils.scaleValue(stickerFragment.selectedSticker.baseBitmap.getWidth() / 5 - 0.0F, size, 100.0F, 0.0F));
        // The eraser takes the sticker's alpha here, before the sticker's own alpha is set to 0
        // below; in the other order it would receive 0.
        stickerFragment.eraserView.setBitmapAlpha(stickerFragment.selectedSticker.getBitmapAlpha());
        stickerFragment.eraserView.setHardnessEraser(hardness);
        stickerFragment.eraserView.setPipMatrix(stickerFragment.imageMatrix);
        stickerFragment.eraserView.setCallbackListener(new EraserCallbackListener(stickerFragment));
        stickerFragment.eraserView.setUndoRedoStageChangeListener(stickerFragment.undoRedoStageChangeListener);
        stickerFragment.flEraserSticker.addView(stickerFragment.eraserView);
        stickerFragment.flEraserSticker.setVisibility(View.VISIBLE);
        // The sticker itself is hidden while the eraser overlay draws it
        stickerFragment.selectedSticker.setBitmapAlpha(0);
        // Undo and redo are made visible below but start disabled.
        stickerFragment.buttonUndo.setEnabled(false);
        stickerFragment.buttonRedo.setEnabled(false);
        stickerFragment.buttonRedo.setVisibility(View.VISIBLE);
        stickerFragment.buttonUndo.setVisibility(View.VISIBLE);
        // bringToFront raises each view to the top of its own parent's drawing order.
        stickerFragment.applyHeader.bringToFront();
        stickerFragment.llShop.bringToFront();
        // The seek bars are synced only after the eraser's size and hardness are set.
        stickerFragment.seekBarSize.setProgress(size);
        // Hardness is read back from the eraser rather than taken from the stored value.
        stickerFragment.seekBarHardness.setProgress(stickerFragment.eraserView.getHardness());
        stickerFragment.resetToolColors();
        stickerFragment.buttonDone.setVisibility(View.INVISIBLE);
    }
}
