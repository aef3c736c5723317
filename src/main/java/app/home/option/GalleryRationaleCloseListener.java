/*
 * Runs after the interstitial closes. If the galleryPermissions list is already held, the picker
 * opens at once. Otherwise a WeakGalleryCallback is parked and permissions are requested with code
 * 8, which BaseHomeActivity.onRequestPermissionsResult matches to run and clear that callback.
 */
package app.home.option;

import androidx.core.app.ActivityCompat;

import ads.loader.CloseListener;
import app.permission.PermissionUtils;

// Home option screen button action.
public final class GalleryRationaleCloseListener
        implements CloseListener {

    public final BaseHomeActivity activity;
    public final int requestCode;

    public GalleryRationaleCloseListener(BaseHomeActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClose() {
        BaseHomeActivity home = activity;
        int requestCode = this.requestCode;
        String[] permissions = PermissionState.galleryPermissions;
        if (PermissionUtils.hasPermissions(home, permissions)) {
            home.pickImageFromGallery(requestCode, home);
        } else {
            // Stored before the request so it exists when the result arrives; there is a single
            // slot, so a newer request replaces an older pending one.
            PermissionState.pendingGalleryCallback = new PermissionState.WeakGalleryCallback(home, requestCode, home);
            ActivityCompat.requestPermissions(home, permissions, 8);
        }
    }
}
