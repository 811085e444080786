package app.sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers the emoji keyboard shows: those of the selected pack. A sticker is sent only
 * while a pack is selected.
 */
public final class StickerRegistry {
    public static final List<StickerItem> stickers = new ArrayList<>();
    public static String selectedPack;

    private StickerRegistry() {
    }

    /** Shows the given pack's stickers. */
    public static synchronized void selectPack(String packId, List<StickerItem> items) {
        selectedPack = packId;
        stickers.clear();
        if (items != null) {
            stickers.addAll(items);
        }
    }

    public static synchronized void clear() {
        selectedPack = null;
        stickers.clear();
    }
}
