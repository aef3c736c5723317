package app.constants;

import android.os.Environment;

import beauty.shop.hair.color.changer.different.hair.colors.R;

/**
 * App-wide constants: the save root, the CGE filter rules of the effect menu and the mask tool's
 * texture, overlay and gradient images.
 */
public final class AppConstants {
    public static final String TAG = "PhotoEditor";

    /**
     * Saved pictures go to a folder named by R.string.save_folder under this directory.
     */
    public static final String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    /**
     * Mask-tool images. Entry 0 of each list stands for "none". textureModes gives the blend of
     * the texture with the same index: 0 screen, 1 multiply, 2 overlay.
     */
    public static final int[] textures = {R.drawable.mask_texture_0, R.drawable.mask_texture_1, R.drawable.mask_texture_2,
            R.drawable.mask_texture_3, R.drawable.mask_texture_4, R.drawable.mask_texture_5};
    public static final int[] textureModes = {0, 1, 2, 0, 1, 2};
    public static final int[] overlays = {R.drawable.mask_overlay_0, R.drawable.mask_overlay_1, R.drawable.mask_overlay_2,
            R.drawable.mask_overlay_3, R.drawable.mask_overlay_4, R.drawable.mask_overlay_5};
    public static final int[] gradients = {R.drawable.mask_gradient_0, R.drawable.mask_gradient_1, R.drawable.mask_gradient_2,
            R.drawable.mask_gradient_3, R.drawable.mask_gradient_4, R.drawable.mask_gradient_5};

    /**
     * CGE filter rules for ImageGLSurfaceView.setFilterWithConfig: eight tones, each combined
     * with ten looks, 80 rules in all (the effect menu needs at least 79).
     */
    public static final String[] FILTER_CONFIGS = new String[80];

    static {
        String[] tones = {"", "@adjust saturation 0 ", "@adjust saturation 1.6 ", "@adjust hue 20 ",
                "@curve R(0, 0)(255, 225)B(0, 30)(255, 255) ", "@curve R(0, 30)(255, 255)B(0, 0)(255, 220) ",
                "@adjust contrast 1.5 ", "@adjust exposure 0.4 "};
        String[] looks = {"@adjust brightness 0", "@vignette 0.1 0.9", "@adjust sharpen 1.5", "@adjust whitebalance 0.3 1",
                "@adjust whitebalance -0.3 1", "@style halftone 1.2", "@style edge 1 2", "@style emboss 1 2 2",
                "@adjust level 0.1 0.9 1", "@adjust shadowhighlight -100 100"};
        for (int i = 0; i < FILTER_CONFIGS.length; i++) {
            FILTER_CONFIGS[i] = tones[i / looks.length] + looks[i % looks.length];
        }
    }
}
