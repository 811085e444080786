/*
 * Holds a label and an index, which defaults to -1 until set.
 */
package blocklist;

public class Slot {
    public int index = -1;
    public String label;
}
