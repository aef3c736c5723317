/*
 * Starts or resumes erasing on the selected sticker. A new EraserView is laid over the sticker in
 * the sticker container and takes over its alpha, while the sticker itself is drawn fully
 * transparent. The eraser is then wired to the fragment's seek bars and to the undo and redo
 * buttons. If an attached eraser already exists and the sticker is marked not editable, only the
 * hidden panel is shown again.
 */
package app.editor.overlay;

import android.view.View;
import android.widget.Toast;

import eraser.EraserView;

public final class EnableEditListener
        implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.stickerView == null) {
            // Erasing needs a selected sticker, and stickerView is null when there is none.
            Toast.makeText(fragment.context, "Select photo", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (!this.fragment.stickerView.editable && fragment.currentSticker != null
                    && fragment.currentSticker.getParent() != null) {
                // The eraser is still over the sticker, only its panel was hidden: show it again.
                fragment.stickerEditLayout.setVisibility(View.VISIBLE);
                return;
            }
            // editable false marks the sticker as being under an eraser, which is the flag the
            // resume check above reads.
            this.fragment.stickerView.editable = false;
            EraserView sticker = new EraserView(this.fragment.getActivity(), this.fragment.stickerView);
            fragment.currentSticker = sticker;
            // Alpha moves to the eraser and the sticker drops to 0, so the image is seen once,
            // through the eraser.
            fragment.currentSticker.setBitmapAlpha(fragment.stickerView.getBitmapAlpha());
            fragment.currentSticker.setUndoRedoStageChangeListener(new UndoStageListener(fragment));
            fragment.stickerView.setBitmapAlpha(0);
            fragment.stickerContainer.addView(sticker);
            // The seek bars start from the eraser's own size and hardness, so their positions
            // match its state.
            fragment.sizeSeekBar.setProgress(fragment.currentSticker.getSizeEraser());
            fragment.hardnessSeekBar.setProgress(fragment.currentSticker.getHardness());
            fragment.stickerEditLayout.setVisibility(View.VISIBLE);
            fragment.eraserUndoButton.setOnClickListener(new UndoListener(fragment));
            fragment.eraserRedoButton.setOnClickListener(new RedoListener(fragment));
        }
    }

    public EnableEditListener(EditorFragment  overlayFragment) {
        fragment = overlayFragment;
    }
}
