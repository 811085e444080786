package app.chat.window;

import android.widget.EditText;

import chat.mention.MemberListFragment;

/**
 * The open "@" mention in a message field: where it starts, which field and which watcher. Set as
 * the member list's listener, so a picked member replaces the typed text.
 */
public final class MentionQuery implements MemberListFragment.MemberSelectListener {
    public final DidDao2 watcher;
    public final EditText editText;
    public final int position;

    public MentionQuery(DidDao2 watcher, EditText editText, int position) {
        this.watcher = watcher;
        this.editText = editText;
        this.position = position;
    }
}
