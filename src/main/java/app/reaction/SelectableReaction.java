/*
 * Copies the icon and code of a catalog entry and adds a selected flag, which the picker sets for
 * reactions the user already gave.
 */
package app.reaction;

public class SelectableReaction extends ReactionEntry {
    public boolean selected;

    public SelectableReaction(ReactionEntry reactionEntry, boolean z) {
        super(reactionEntry.iconResId, reactionEntry.reactionCode);
        this.selected = z;
    }
}
