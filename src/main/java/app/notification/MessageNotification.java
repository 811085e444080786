package app.notification;

import android.content.Context;

import com.cybtel.app.R;

import app.dialer.tasks.PendingMessage;

import java.util.List;

/**
 * The notification of incoming chat messages of one chat: the latest message as text, and how
 * many came when there are more.
 */
public class MessageNotification {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Context context;
        public String number;
        public String groupId;
        public List<PendingMessage> messages;
        public boolean replyEnabled = true;
        /** A message of the system (voice mail, call notices): shown, never private. */
        public boolean isSystemMessage;

        public NotificationHelper build() {
            String latest = "";
            int count = messages == null ? 0 : messages.size();
            if (count > 0 && messages.get(count - 1) != null) {
                latest = messages.get(count - 1).text;
            }
            NotificationHelper helper = NotificationHelper.create(context, number, groupId, latest, 0);
            if (count > 1) {
                helper.secondaryText = count + " " + context.getString(R.string.new_messages);
            }
            return helper;
        }
    }
}
