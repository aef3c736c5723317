/*
 * Marker interface for the sticker screen's MVP view; it adds nothing to MvpView.
 */
package app.sticker.listener;

import app.base.MvpView;

public interface StickerCallbacks extends MvpView {}
