package gif;

/**
 * One GIF of the GIF list: where it is and its size. Sent as
 * "animated_gif:{{w=..;h=..;LINK=..}}", and shown from previewUrl (or link) in the list.
 */
public class GifItem {
    public String link;
    public String previewUrl;
    public int width;
    public int height;

    public GifItem() {
    }

    public GifItem(String link, String previewUrl, int width, int height) {
        this.link = link;
        this.previewUrl = previewUrl;
        this.width = width;
        this.height = height;
    }

    public String displayUrl() {
        return previewUrl != null && previewUrl.length() > 0 ? previewUrl : link;
    }
}
