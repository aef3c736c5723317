/*
 * Routes sticker view events to the text fragment. Selection and change events reach the
 * fragment's textSelectionListener as onSelected and onDeselected. An edit request opens the text
 * library while a text view is selected. Taps and loaded data cause no action.
 */
package ui.text.listeners;

import com.solvalor.newpiceditorrepo.ui.text.TextFragment;
import com.photo.frame.collageFunction.textsticker.BaseData;
import photo.frame.decorate.DecorateView;
import com.photo.frame.sticker.text.ImageStickerView;
import com.photo.frame.sticker.text.StickerViewListener;

public class TextFragmentListener implements StickerViewListener {
    public final TextFragment fragment;

    public TextFragmentListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onStickerTapped(DecorateView decorateView) {
        if (this.fragment.textSelectionListener != null) {
            ImageStickerView imageStickerView = (ImageStickerView) decorateView;
        }
    }

    @Override
    public void onStickerSelected(DecorateView decorateView) {
        // The cast runs before the listener check, so any view that is not an ImageStickerView
        // throws ClassCastException even when no listener is set.
        ImageStickerView imageStickerView = (ImageStickerView) decorateView;
        if (this.fragment.textSelectionListener != null) {
            this.fragment.textSelectionListener.onSelected(imageStickerView);
        }
    }

    @Override
    public void onStickerEdit(DecorateView decorateView) {
        ImageStickerView imageStickerView = (ImageStickerView) decorateView;
        if (this.fragment.textSelectionListener != null) {
            // openTextLibrary runs only when both the selection listener and a selected text view
            // exist; the sticker passed in is not used.
            if (this.fragment.selectedTextView != null) {
                this.fragment.openTextLibrary();
            }
        }
    }

    @Override
    public void onDataLoaded(BaseData baseData) {
    }

    @Override
    public void onStickerChanged(DecorateView decorateView) {
        ImageStickerView imageStickerView = (ImageStickerView) decorateView;
        // A change event is reported to the listener as onDeselected for that same sticker.
        if (this.fragment.textSelectionListener != null) {
            this.fragment.textSelectionListener.onDeselected(imageStickerView);
        }
    }
}
