/*
 * Posted from onActivityResult to show the newly decoded sourceBitmap in the preview ImageView on
 * the UI thread; the background canvas is left unchanged.
 */
package app.background;

public final class ShowBitmapRunnable implements Runnable {
    public final BackgroundFragment fragment;

    public ShowBitmapRunnable(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BackgroundFragment backgroundFragment = this.fragment;
        backgroundFragment.previewImage.setImageBitmap(backgroundFragment.sourceBitmap);
    }
}
