package app.sticker;

/**
 * One sticker of a pack: its id (what "static_sticker:{{id}}" carries) and the image shown.
 */
public class StickerItem {
    public String stickerId;
    public String imageUrl;
    public String packId;

    public StickerItem() {
    }

    public StickerItem(String stickerId, String imageUrl, String packId) {
        this.stickerId = stickerId;
        this.imageUrl = imageUrl;
        this.packId = packId;
    }
}
