/*
 * Handles taps on list rows in two ways, chosen by kind: kind 0 inserts a member mention into a
 * chat text field, and any other kind passes a contact to a ContactSearchAdapter's listener. For a
 * mention it rewrites the edit text around the cursor and records in DidDao2.replacements a
 * mapping from the inserted text to "@(number)". It then increments the mention counter and
 * dismisses the member list.
 */
package chat.mention;

import android.view.View;
import android.widget.EditText;

import app.chat.window.DidDao2;
import app.chat.window.RetryDao;
import app.contact2.ContactSearchAdapter;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

public final class MentionClickListener implements View.OnClickListener {
    /**
     * Decides how owner and payload are cast in onClick; a kind that does not match their real
     * types throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MentionClickListener(final Object owner, final Object payload, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Written first but only reached for kinds other than 0; it expects a
            // ContactSearchAdapter owner and a Contact payload.
            default: {
                final ContactSearchAdapter adapter = (ContactSearchAdapter) owner;
                final Contact contact = (Contact) payload;
                adapter.listener.select(contact);
                return;
            }

            case 0: {
                final MemberListFragment fragment = (MemberListFragment) owner;
                final MemberListFragment.Member member = (MemberListFragment.Member) payload;

                final MemberListFragment.MemberSelectListener listener = fragment.listener;
                // With no listener the tap does nothing; a listener that is not a RetryDao
                // fails the cast.
                if (listener != null) {
                    final RetryDao query = (RetryDao) listener;
                    final EditText editText = query.editText;
                    final int position = query.position;

                    final DidDao2 owner = query.owner;

                    final String text = editText.getText().toString();
                    // This is the text before the cursor position; position must not exceed the
                    // text length, or substring throws.
                    final String s = text.substring(0, position);
                    // Both arrays hold mentionIndex NUL characters, counted before the increment,
                    // so each mention key is padded on both sides by a different count and stays
                    // unique even when a name repeats.
                    final char[] value = new char[owner.mentionIndex];
                    final char[] value2 = new char[owner.mentionIndex];
                    final DidDao2 mentionTracker = owner;

                    for (int i = 0; i < mentionTracker.mentionIndex; ++i) {
                        value[i] = '\0';
                        value2[i] = '\0';
                    }

                    ++owner.mentionIndex;
                    final String s2 = new String(value);
                    final String s3 = new String(value2);
                    // Example: with mentionIndex 0 and name Ann the key is "@Ann" (length 4); the
                    // next mention of Ann, at index 1, becomes "@", NUL, "Ann", NUL (length 6), so
                    // the first entry in replacements is not overwritten.
                    final String string = "@" + s2 + member.name + s3;
                    System.out.println("Chat mention name part: " + string + " " + string.length());
                    final String string2 = "@(" + member.number + ')';
                    owner.replacements.put(string, string2);
                    final int length = text.length();
                    final int n = position + 1;
                    // The character at position is dropped and two spaces follow the mention; for
                    // example, text "hi @" with position 3 gives "hi @Ann  ", because length 4 is
                    // not greater than n = 4 and so no tail is kept.
                    editText.setText(s + string + "  " + ((length > n) ? text.substring(n) : ""));
                    // The cursor lands right after the mention and before the two spaces: 3 + 4 =
                    // 7 in the example above.
                    editText.setSelection(position + string.length());
                    owner.dismissMentionFragment();
                    return;
                }
            }
        }
    }
}
