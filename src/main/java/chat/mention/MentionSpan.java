/*
 * Makes a mention in message text clickable: a tap shows a toast when the mentioned number is the
 * session's own number, and otherwise starts a call to that number through CallLauncher.
 */
package chat.mention;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import app.account2.UserSession;
import app.chat.model.CallLauncher;

public class MentionSpan extends ClickableSpan {
    public final MentionInfo info;

    public MentionSpan(MentionInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(final View widget) {
        // info.number must be non-null, since equals is called on it; a null session number simply
        // fails the match.
        if (this.info.number.equals(UserSession.getNumber())) {
            // Show a toast message if the mentioned user is the current user
            Toast.makeText(widget.getContext(), "You are mentioned in this message", Toast.LENGTH_SHORT).show();
        } else {
            CallLauncher.call(widget.getContext(), this.info.number);
        }
    }



}
