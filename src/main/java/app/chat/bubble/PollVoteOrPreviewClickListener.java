/*
 * Click listener that either opens a document preview or casts a poll vote, chosen by the action
 * integer. Action 0 expects a DocumentViewHolder and a ChatMessage; any other value expects a
 * PollOption as the second object and sends a vote for it.
 */
package app.chat.bubble;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonPollVoteMessage;

import org.json.JSONException;

import app.account2.UserSession;
import app.chat.model.ChatMessage;
import app.chatwindow.MessageSender;
import app.poll.ui.PollOption;
import app.poll.ui.PollOptionAdapter;

public final class PollVoteOrPreviewClickListener implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final int action;

    public final void onClick(View view) {
        switch (action) {
            case 0:
                DocumentViewHolder documentViewHolder = (DocumentViewHolder) first;
                documentViewHolder.openDocument((ChatMessage) second);
                break;
            // The vote records the current user, the current time in milliseconds and item.id as
            // the index, and is sent asynchronously with item.label as the second argument.
            default:
                PollOptionAdapter adapter = (PollOptionAdapter) first;
                PollOption item = (PollOption) second;

                try {
                    JsonPollVoteMessage pollVoteMessage = new JsonPollVoteMessage();
                    pollVoteMessage.setSender(UserSession.getUserId());
                    pollVoteMessage.setCastingTime(System.currentTimeMillis());
                    pollVoteMessage.setVoteIndex(item.id);
                    String data = JsonMessageBuilder.getJsonPollVote(pollVoteMessage);
                    MessageSender.getInstance().sendMessageAsync(data, item.label);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public PollVoteOrPreviewClickListener(final Object first, final Object second, final int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }
}
