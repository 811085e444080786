/*
 * Holds the start and end offsets of a mention within message text.
 */
package chat.mention;

public class MentionRange {
    public int start;
    public int end;

}
