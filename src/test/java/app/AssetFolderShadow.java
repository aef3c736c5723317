package app;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric 4.18's AssetManager.list("draw") answers the files deep under the folder
 * ("round/round_1.png"); Android answers its children, sorted ("round", "square"). Tests of screens
 * that list asset folders use this shadow: @Config(shadows = AssetFolderShadow.class).
 */
@Implements(AssetManager.class)
public class AssetFolderShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] deep = ShadowArscAssetManager14.nativeList(ptr, path);
        if (deep == null) {
            return null;
        }
        TreeSet<String> children = new TreeSet<>();
        for (String name : deep) {
            children.add(name.split("/")[0]);
        }
        return children.toArray(new String[0]);
    }
}
