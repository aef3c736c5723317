package app.photo.editor.util;

import beauty.shop.hair.color.changer.different.hair.colors.R;

/**
 * Icons of the cut-out tools, indexed by tool position: the dispersion tools (stretch, size,
 * direction, fade, blur) and the two tabs of the cut screen (eraser, blur).
 */
public class CutPalette {
    public static final int[] normalIcons = {R.drawable.ic_stretch, R.drawable.ic_size, R.drawable.ic_direction, R.drawable.ic_fade, R.drawable.ic_blur};
    public static final int[] selectedIcons = {R.drawable.ic_stretch_active, R.drawable.ic_size_active, R.drawable.ic_direction_active, R.drawable.ic_fade_active, R.drawable.ic_blur_active};
    public static final int[] selectedTabs = {R.drawable.ic_eraser_active, R.drawable.ic_blur_active};
    public static final int[] unselectedTabs = {R.drawable.ic_eraser, R.drawable.ic_blur};
}
