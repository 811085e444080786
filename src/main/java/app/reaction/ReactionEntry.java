/*
 * Pairs a drawable resource with the numeric code that is sent and matched against stored
 * reactions.
 */
package app.reaction;

public class ReactionEntry {
    public int iconResId;
    public int reactionCode;

    public ReactionEntry(int i, int i2) {
        this.iconResId = i;
        this.reactionCode = i2;
    }
}
