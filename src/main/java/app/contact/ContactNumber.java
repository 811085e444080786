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


}
