/*
 * Runs on the UI thread after AssetLoadTask decodes an image and hands sourceBitmap to the
 * fragment's canvas.
 */
package app.background;

public final class RefreshBackgroundRunnable implements Runnable {
    public final BackgroundFragment fragment;

    public RefreshBackgroundRunnable(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BackgroundFragment backgroundFragment = this.fragment;
        // sourceBitmap is read when this runs, not when it was posted, so a newer decode that
        // finished in between is the one applied.
        backgroundFragment.setBackgroundBitmap(backgroundFragment.sourceBitmap);
        // The sticker is placed only once, on the first background load
        if (backgroundFragment.needsStickerRestore) {
            backgroundFragment.addSticker(backgroundFragment.originalBitmap, null);
            backgroundFragment.needsStickerRestore = false;
        }
    }
}
