package app;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test set-up (robolectric.properties): Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36
 * (WallpaperDescription), so on SDK 35 WallpaperManager cannot even load. This one keeps the bitmap that is set.
 */
@Implements(value = WallpaperManager.class, isInAndroidSdk = false)
public class WallpaperShadow {
    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }
}
