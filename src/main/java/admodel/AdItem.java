package admodel;

/**
 * A video ad that earns credit when watched: what the ad lists and the player show.
 */
public class AdItem {
    public int id;
    public String thumbnail;
    public String title;
    public String description;
    public String minCredit;
    public String maxCredit;
    public String logoUrl;
}
