package app.sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker packs kept in memory; the share screen empties it when it resets the saved packs.
 */
public final class StickerStore {
    public static List<Object> stickers = new ArrayList<>();
}
