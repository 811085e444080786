package app.contact;

/**
 * Plain data row for the number list. number is the value the long click copies.
 */
public class ContactNumber {
    public String number;
    public String label;
    public int type;
    public int status;
    public int count;
    /** The number as stored for the contact, which the subscriber check uses. */
    public String phoneNumber;
    /** Shown for numbers of app users only (View.VISIBLE or View.GONE). */
    public int subscriberIconVisibility;
    public int secondaryActionVisibility;
    public int subscriberActionVisibility;


}
