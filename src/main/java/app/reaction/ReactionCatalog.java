/*
 * Fixed catalog of thirteen reactions, each pairing a drawable with a numeric code. It is built
 * once when the class loads and shared through instance.
 */
package app.reaction;

import com.cybtel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ReactionCatalog {
    public static final ReactionCatalog instance = new ReactionCatalog();
    /**
     * List order is the order the picker shows, and it does not follow the codes: 107 to 109 come
     * first, then 101 to 106, then 110 to 113. The picker copies these entries, so selecting
     * reactions never changes this list.
     */
    public List<ReactionEntry> reactions;

    public ReactionCatalog() {
        ArrayList arrayList = new ArrayList();
        this.reactions = arrayList;
        arrayList.add(new ReactionEntry(R.drawable.ic_reaction_like, 107));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_love, 108));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_dislike, 109));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_happy, 101));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_laughing, 102));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_faint, 103));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_crying, 104));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_fall_in_love, 105));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_anxious, 106));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_grinning, 110));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_laughing_with_mouth_hide, 111));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_screaming, 112));
        this.reactions.add(new ReactionEntry(R.drawable.ic_reaction_unamused, 113));
    }
}
