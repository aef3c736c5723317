package ads.util;

import android.content.Context;

/**
 * Ad config helpers. The config is kept in the SharedPreferences named prefsName.
 */
public class AdUtils {
    public static String prefsName;
    public static String overlayId = "";

    public static boolean isEmpty(String value) {
        return value == null || value.equals("");
    }

    /**
     * The config value under key, or "" when there is none.
     */
    public static String readConfig(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setOverlayId(String id) {
        overlayId = id;
    }

    /**
     * Records in the config whether a remote config was taken, and its version.
     */
    public static void update(Context context, boolean configLoaded, int configVersion) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean("config_loaded", configLoaded).putInt("config_version", configVersion).apply();
    }
}
