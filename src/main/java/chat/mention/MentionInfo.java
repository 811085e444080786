/*
 * Pairs a range of message text with the phone number it mentions; MentionSpan reads the number
 * when clicked.
 */
package chat.mention;

public class MentionInfo {
    public MentionRange range ;
    public String number ;
}
