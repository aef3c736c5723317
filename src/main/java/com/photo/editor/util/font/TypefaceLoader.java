package com.photo.editor.util.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the app's assets (e.g. "font_text/x.ttf"), once per path.
 */
public class TypefaceLoader {
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Returns null when the asset is missing or is not a font.
     */
    public static synchronized Typeface load(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                cache.put(assetPath, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
