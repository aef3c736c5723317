/*
 * Static catalog of pattern artwork: one row of icon drawables and, for each of six groups, the
 * drawable IDs of its patterns. Two helpers turn these into PatternItem lists for the picker. One
 * builds items from the icon row. The other builds items from the image files found in a directory
 * on disk.
 */
package app.fit.color;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.image.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PatternCatalog {
    /**
     * Holds eight icon drawables; buildIconItems uses entry 0 and entries 2 to 7.
     */
    public static final int[] iconResIds = {
            R.drawable.no_pattern,
            R.drawable.ic_color_pen,
            R.drawable.pattern_icon_g1,
            R.drawable.pattern_icon_g2,
            R.drawable.pattern_icon_g3,
            R.drawable.pattern_icon_g4,
            R.drawable.pattern_icon_g5,
            R.drawable.pattern_icon_g6,
    };

    /**
     * One row per group, and the rows differ in length: the first holds 16 drawables and each of
     * the other five holds 12. Code that walks a row must use that row's own length.
     */
    public static final int[][] patternResIds = {
            {R.drawable.pattern_g1_01,
                    R.drawable.pattern_g1_02,
                    R.drawable.pattern_g1_03,
                    R.drawable.pattern_g1_04,
                    R.drawable.pattern_g1_05,
                    R.drawable.pattern_g1_06,
                    R.drawable.pattern_g1_07,
                    R.drawable.pattern_g1_08,
                    R.drawable.pattern_g1_09,
                    R.drawable.pattern_g1_10,
                    R.drawable.pattern_g1_11,
                    R.drawable.pattern_g1_12,
                    R.drawable.pattern_g1_13,
                    R.drawable.pattern_g1_14,
                    R.drawable.pattern_g1_15,
                    R.drawable.pattern_g1_16,
            },
            {R.drawable.pattern_g2_01,
                    R.drawable.pattern_g2_02,
                    R.drawable.pattern_g2_03,
                    R.drawable.pattern_g2_04,
                    R.drawable.pattern_g2_05,
                    R.drawable.pattern_g2_06,
                    R.drawable.pattern_g2_07,
                    R.drawable.pattern_g2_08,
                    R.drawable.pattern_g2_09,
                    R.drawable.pattern_g2_10,
                    R.drawable.pattern_g2_11,
                    R.drawable.pattern_g2_12,
            },
            {R.drawable.pattern_g3_01,
                    R.drawable.pattern_g3_02,
                    R.drawable.pattern_g3_03,
                    R.drawable.pattern_g3_04,
                    R.drawable.pattern_g3_05,
                    R.drawable.pattern_g3_06,
                    R.drawable.pattern_g3_07,
                    R.drawable.pattern_g3_08,
                    R.drawable.pattern_g3_09,
                    R.drawable.pattern_g3_10,
                    R.drawable.pattern_g3_11,
                    R.drawable.pattern_g3_12,
            },
            {R.drawable.pattern_g4_01,
                    R.drawable.pattern_g4_02,
                    R.drawable.pattern_g4_03,
                    R.drawable.pattern_g4_04,
                    R.drawable.pattern_g4_05,
                    R.drawable.pattern_g4_06,
                    R.drawable.pattern_g4_07,
                    R.drawable.pattern_g4_08,
                    R.drawable.pattern_g4_09,
                    R.drawable.pattern_g4_10,
                    R.drawable.pattern_g4_11,
                    R.drawable.pattern_g4_12,
            },
            {R.drawable.pattern_g5_01,
                    R.drawable.pattern_g5_02,
                    R.drawable.pattern_g5_03,
                    R.drawable.pattern_g5_04,
                    R.drawable.pattern_g5_05,
                    R.drawable.pattern_g5_06,
                    R.drawable.pattern_g5_07,
                    R.drawable.pattern_g5_08,
                    R.drawable.pattern_g5_09,
                    R.drawable.pattern_g5_10,
                    R.drawable.pattern_g5_11,
                    R.drawable.pattern_g5_12,
            },
            {R.drawable.pattern_g6_01,
                    R.drawable.pattern_g6_02,
                    R.drawable.pattern_g6_03,
                    R.drawable.pattern_g6_04,
                    R.drawable.pattern_g6_05,
                    R.drawable.pattern_g6_06,
                    R.drawable.pattern_g6_07,
                    R.drawable.pattern_g6_08,
                    R.drawable.pattern_g6_09,
                    R.drawable.pattern_g6_10,
                    R.drawable.pattern_g6_11,
                    R.drawable.pattern_g6_12,
            },

    };

    // Skips the second icon (the color pen entry)
    public static ArrayList buildIconItems() {
        // The return type is a raw ArrayList, so callers get no element type checking from the
        // signature.
        ArrayList<PatternItem> icons = new ArrayList<>();

        // Entry 0 is added first and stays at position 0 of the returned list.
        PatternItem item = new PatternItem(iconResIds[0]);
        icons.add(item);

        // Starting at 2 leaves out index 1. With eight icons the loop adds indices 2 to 7, giving
        // seven items. List position p then maps to icon index p + 1 for every p of at least 1;
        // for example, position 1 is icon 2.
        for (int i = 2; i < iconResIds.length; i++) {
            PatternItem o = new PatternItem(iconResIds[i]);
            icons.add(o);
        }
        return icons;
    }

    /**
     * Each returned item stores its file's absolute path, carries group as its name and is marked
     * not selectable.
     */
    public static ArrayList<PatternItem> listFilePatterns(String path, String group) {
        ArrayList<PatternItem> patterns = new ArrayList<>();

        File dir = new File(path);
        File[] filelist = dir.listFiles();

        // listFiles returns null when path is not a readable directory. Both that case and an
        // empty directory give an empty list, never null.
        if (filelist == null || filelist.length <= 0) {
            return patterns;
        }
        // listFiles guarantees no order, so sorting by File's natural pathname order keeps the
        // item order the same from call to call.
        Arrays.sort(filelist);
        for (int i = 0; i < filelist.length; i++) {
            File file = filelist[i];
            // Only the file name is tested here, through AppUtils.isImageFile. Entries are kept or
            // skipped on that alone.
            if (AppUtils.isImageFile(file.getName())) {
                PatternItem o = new PatternItem(file.getAbsolutePath(), group, false);
                patterns.add(o);
            }
        }
        return patterns;
    }

}
