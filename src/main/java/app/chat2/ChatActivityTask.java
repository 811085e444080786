package app.chat2;

import android.text.TextUtils;
import app.database.dao.MessageDao;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.BadgeCountRunnable;

/**
 * Background work for an open chat window. Kind 1 (the window opened): the chat's messages no
 * longer count as unread, and the unread badge is recounted.
 */
public final class ChatActivityTask implements Runnable {
    public final ChatWindowActivity activity;
    public final int kind;

    public ChatActivityTask(ChatWindowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            String conversation = activity.isGroupChat && !TextUtils.isEmpty(activity.groupId) ? activity.groupId : activity.chatId;
            if (TextUtils.isEmpty(conversation)) {
                return;
            }
            MessageDao dao = AppDatabase.getInstance().messageDao();
            dao.markNotificationsRead(conversation);
            BadgeCountRunnable.badgeUpdateTask.run();
        }
    }
}
