/*
 * Stateless comparator for ReactionCountItem objects, shared through INSTANCE.
 */
package app.chat.bubble;

import java.util.Comparator;

import app.reaction.ReactionCountItem;

public final class MessageTimeComparator implements Comparator {

    public static final MessageTimeComparator INSTANCE = new MessageTimeComparator();

    // Sorts by count, highest first
    public final int compare(Object obj, Object obj1) {
        ReactionCountItem item = (ReactionCountItem) obj;
        ReactionCountItem other = (ReactionCountItem) obj1;
        // Counts 5 and 2 give 2 - 5 = -3, so the item with 5 sorts first; arguments that are not
        // ReactionCountItem throw ClassCastException.
        return other.count - item.count;
    }

    public MessageTimeComparator() {
    }
}
