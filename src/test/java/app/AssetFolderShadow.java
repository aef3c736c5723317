package app;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Test set-up (robolectric.properties): Robolectric lists an asset folder of the APK with the files of all its
 * sub-folders ("brush1/b1_01.png"), where a device lists the folder's own entries ("brush1"). This keeps the
 * first name of each entry, once, as a device does.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class AssetFolderShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager10.nativeList(ptr, path);
        if (entries == null) {
            return null;
        }
        Set<String> names = new LinkedHashSet<>();
        for (String entry : entries) {
            names.add(entry.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
