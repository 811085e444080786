/*
 * Dispatches three click actions by kind, with target and payload cast to the types each branch
 * expects. Kind 0 opens the system calendar prefilled from an event message and its view holder's
 * parsed location. Kind 1 builds a poll vote as JSON and sends it asynchronously. Any other kind
 * closes a permission dialog, broadcasts an exit request and ends the app process. The fields are
 * set once in the constructor and only read on click.
 */
package app.chat.bubble;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import app.account2.UserSession;
import broadcast.LocalBroadcast;
import app.chatwindow.MessageSender;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonEventMessage;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonPollVoteMessage;
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity;
import app.poll.ui.PollOption;
import app.poll.ui.PollOptionAdapter;

import org.json.JSONException;

public final class EventActionListener implements View.OnClickListener {
    /**
     * 0 selects the calendar action, 1 the poll vote, and every other value the exit path.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public EventActionListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                EventMessageViewHolder eventMessageViewHolder = (EventMessageViewHolder) target;
                JsonEventMessage jsonEventMessage = (JsonEventMessage) payload;

                // This only prefills the system calendar insert screen, so the user still
                // confirms. The location extra is the holder's Location as coordinate text, which
                // stays null when no coordinates were parsed.
                Intent calIntent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, jsonEventMessage.getTime())
                        .putExtra(CalendarContract.Events.TITLE, jsonEventMessage.getTitle())
                        .putExtra(CalendarContract.Events.DESCRIPTION, jsonEventMessage.getDescription())
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, eventMessageViewHolder.location == null ? null
                                : eventMessageViewHolder.location.getLatitude() + "," + eventMessageViewHolder.location.getLongitude());
                eventMessageViewHolder.itemView.getContext().startActivity(calIntent);
                return;
            case 1:
                PollOptionAdapter pollOptionAdapter = (PollOptionAdapter) target;
                PollOption pollOption = (PollOption) payload;

                try {
                    JsonPollVoteMessage jsonPollVoteMessage = new JsonPollVoteMessage();
                    jsonPollVoteMessage.setSender(UserSession.getUsername());
                    jsonPollVoteMessage.setCastingTime(System.currentTimeMillis());
                    // The vote index is fixed at -1 here. The chosen option reaches the send call
                    // only through its label, which is passed as the second argument.
                    jsonPollVoteMessage.setVoteIndex(-1);
                    final String sendingMessage = JsonMessageBuilder.getJsonPollVote(jsonPollVoteMessage);
                    MessageSender.getInstance().sendMessageAsync(sendingMessage, pollOption.label);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            default:
                Activity activity = (ShowingPermissionDetailsActivity) target;
                Dialog closedPermissionDialog = (Dialog) payload;
                closedPermissionDialog.dismiss();
                // The exit broadcast is sent before the activities finish and the process is
                // stopped, because nothing in this process runs after System.exit.
                Intent i = new Intent("splash_intent");
                i.putExtra("exit", "");
                LocalBroadcast.getInstance(activity).sendBroadcast(i);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity. System.exit(0) then stops the whole process, so the return after
                // it is never reached.
                activity.finishAffinity();
                System.exit(0);
                return;
        }
    }
}
