package app;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists an asset folder of the resource package as every file below it ("bg1/a.png"); Android
 * lists its direct children ("bg1"). This gives the children, as Android does. Use: @Config(shadows = AssetListShadow.class).
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        Set<String> children = new LinkedHashSet<>();
        for (String name : all) {
            children.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
        }
        return children.toArray(new String[0]);
    }
}
