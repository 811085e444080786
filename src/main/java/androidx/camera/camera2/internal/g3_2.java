package androidx.camera.camera2.internal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.MessageRepository;
import app.chat.window.ChatWindowHolder;
import app.chat.window.ContactShareHost;
import app.message.MessageEntry;

// Runs one of several deferred tasks: kind selects the task, target is its operand.
public final class g3_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g3_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // A broadcast list is deleted: its messages, then the list itself.
                BroadcastChatDetailsActivity activity = (BroadcastChatDetailsActivity) target;
                String groupId = activity.groupId;
                execute("DELETE FROM messages WHERE groupid=?", groupId);
                execute("DELETE FROM group_table WHERE groupid=?", groupId);
                return;
            }
            case 4: {
                // Contact row of the attachment dialog: close it, then pick contacts to share.
                ChatWindowActivity activity = ((ChatWindowHolder) (ContactShareHost) target).activity;
                activity.runOnUiThread(() -> {
                    if (activity.attachmentPopup != null) {
                        activity.attachmentPopup.dismiss();
                    }
                    com.iftalab.runtimepermission.a.d_2.d(activity).b(activity, new app.chat.window.ChatWindowResumeCallback(activity));
                });
                return;
            }
            case 5: {
                // The open chat counts as read: its messages no longer wait for a notification.
                ChatWindowActivity activity = (ChatWindowActivity) target;
                if (activity.isGroupChat) {
                    execute("UPDATE messages SET notification=0 WHERE groupid=?", activity.chatId);
                } else {
                    execute("UPDATE messages SET notification=0 WHERE number=? AND groupid IS NULL", activity.chatId);
                }
                return;
            }
            default: {
                // Group messages fetched from the history server, each stored once.
                List<MessageEntry> entries = new ArrayList<>((List<MessageEntry>) target);
                for (MessageEntry entry : entries) {
                    if (entry != null) {
                        MessageRepository.instance.createGroupMessageLog(entry);
                    }
                }
            }
        }
    }

    private static void execute(String sql, String value) {
        AppDatabase db = AppDatabase.getInstance();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
