package app.permission;

/**
 * A request that waits for a permission; run once the permission is granted.
 */
public interface PermissionCallback {
    void onGranted();
}
