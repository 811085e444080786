/*
 * Reaction entry with a tally that starts at zero, so ReactionCountAdapter leaves it out until it
 * is counted.
 */
package app.reaction;

public class ReactionCountItem extends ReactionEntry {
    public int count = 0;

    public ReactionCountItem(int i, int i2) {
        super(i, i2);
    }
}
