/*
 * Holds a row's title, drawable resource id and highlighted flag for ImageListAdapter, where a
 * highlighted item is never grayed.
 */
package imagelist;

public class ImageListItem {
    public String title;
    public int imageRes;
    public boolean highlighted;

    /**
     * Items built with this constructor are not highlighted, so ImageListAdapter grays them when
     * their title is the free call or video call string.
     */
    public ImageListItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
        this.highlighted = false;
    }
    public ImageListItem(String title, int imageRes, boolean highlighted) {
        this.title = title;
        this.imageRes = imageRes;
        this.highlighted = highlighted;
    }
}
