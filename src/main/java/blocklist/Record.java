/*
 * Pairs a label with an index that stays -1 until assigned.
 */
package blocklist;

public class Record {
    public int index = -1;
    public String label;
}
