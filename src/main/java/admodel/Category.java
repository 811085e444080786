package admodel;

/**
 * A category of video ads.
 */
public class Category {
    public int id;
    public String name;
}
