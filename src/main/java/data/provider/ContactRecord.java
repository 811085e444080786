package data.provider;

/**
 * One mobile top-up as the top-up log (topuplog table) keeps it; ActionRunnable task 8 stores it.
 */
public class ContactRecord {
    /** The top-up's id at the top-up server. */
    public int id;
    /** The number topped up. */
    public String name;
    /** The amount, as the server gives it. */
    public String number;
    /** The top-up's state at the server. */
    public int type;
    /** Epoch milliseconds of the top-up. */
    public long updatedAt;
}
