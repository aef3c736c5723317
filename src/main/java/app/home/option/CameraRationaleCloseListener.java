/*
 * Runs after the interstitial closes. If the cameraPermissions list is already held, capture
 * starts at once. Otherwise a WeakCameraCallback is parked and permissions are requested with code
 * 10, which BaseHomeActivity.onRequestPermissionsResult matches to run and clear that callback.
 */
package app.home.option;

import androidx.core.app.ActivityCompat;

import ads.loader.CloseListener;
import app.permission.PermissionUtils;

// Home option screen button action.
public final class CameraRationaleCloseListener
        implements CloseListener {

    public final BaseHomeActivity activity;
    public final int requestCode;

    public CameraRationaleCloseListener(BaseHomeActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClose() {
        BaseHomeActivity home = activity;
        int requestCode = this.requestCode;
        String[] permissions = PermissionState.cameraPermissions;
        if (PermissionUtils.hasPermissions(home, permissions)) {
            home.captureImageFromCamera(requestCode, home);
        } else {
            // Stored before the request so it exists when the result arrives; there is a single
            // slot, so a newer request replaces an older pending one.
            PermissionState.pendingCameraCallback = new PermissionState.WeakCameraCallback(home, requestCode, home);
            ActivityCompat.requestPermissions(home, permissions, 10);
        }
    }
}
