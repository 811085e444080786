/*
 * Carries the mention owner, the input field and the '@' position to the member picker as its
 * selection listener.
 */
package app.chat.window;

import android.widget.EditText;

import chat.mention.MemberListFragment;

public final class RetryDao implements MemberListFragment.MemberSelectListener {
    public final DidDao2 owner;
    public final EditText editText;
    /**
     * The index of the '@' in the text at the time the picker was opened.
     */
    public final int position;

    public RetryDao(DidDao2 owner, EditText editText, int position) {
        this.owner = owner;
        this.editText = editText;
        this.position = position;
    }
}
