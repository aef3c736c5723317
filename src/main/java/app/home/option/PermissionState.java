/*
 * Static state for the permission round trip: the permission lists checked before picking or
 * capturing, and one pending-callback slot per flow. A close listener stores a callback and
 * requests permissions; BaseHomeActivity.onRequestPermissionsResult runs it when granted and nulls
 * the slot either way. Each callback reaches the home activity through a WeakReference and does
 * nothing once that reference is cleared.
 */
package app.home.option;

import android.Manifest;
import android.app.Activity;

import app.permission.PermissionCallback;

import java.lang.ref.WeakReference;

/**
 * Permission lists and pending permission requests of the home screens.
 */
public final class PermissionState {

    public static final String[] galleryPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds the same two storage permissions as the gallery list.
     */
    public static final String[] cameraPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Holds the pending gallery request until the permission result arrives
    public static PermissionCallback pendingGalleryCallback;

    // Holds the pending camera request until the permission result arrives
    public static PermissionCallback pendingCameraCallback;

    // Gallery launcher executed after permission result.
    public static final class WeakGalleryCallback
            implements PermissionCallback {

        /**
         * Read in onGranted; if it has been cleared, the callback returns without launching
         * anything.
         */
        public final WeakReference<BaseHomeActivity> homeRef;
        public final int requestCode;
        /**
         * The activity the picker is started from; the shown callers pass the same object as home.
         */
        public final Activity activity;

        public WeakGalleryCallback(BaseHomeActivity home, int requestCode, Activity activity) {
            this.homeRef = new WeakReference<>(home);
            this.requestCode = requestCode;
            this.activity = activity;
        }

        @Override
        public void onGranted() {
            BaseHomeActivity home = homeRef.get();
            if (home == null) return;
            home.pickImageFromGallery(requestCode, activity);
        }
    }

    // Camera launcher executed after permission result.
    public static final class WeakCameraCallback
            implements PermissionCallback {

        public final WeakReference<BaseHomeActivity> homeRef;
        public final int requestCode;
        /**
         * The activity the camera is started from; the shown callers pass the same object as home.
         */
        public final Activity activity;

        public WeakCameraCallback(BaseHomeActivity home, int requestCode, Activity activity) {
            this.homeRef = new WeakReference<>(home);
            this.requestCode = requestCode;
            this.activity = activity;
        }

        @Override
        public void onGranted() {
            BaseHomeActivity home = homeRef.get();
            if (home == null) return;
            home.captureImageFromCamera(requestCode, activity);
        }
    }
}
