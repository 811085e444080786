package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.MessageRepository;
import app.chat.window.ChatWindowHolder;
import app.chat.window.ContactShareHost;
import app.database.dao.SubscriberDaoImpl;
import app.message.MessageEntry;

// Runs one of several deferred tasks: kind selects the task, target is its operand.
public final class p_2 implements Runnable {
    public final int kind;
    public final Object target;

    public p_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // The support number is an app user the chat knows, so its chat is no stranger's.
                String supportNumber = ((String) target).trim();
                SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
                if (subscriberDao.findByNumber(supportNumber) == null) {
                    subscriberDao.insert(Subscriber.newBuilder().number(supportNumber).name("Support").presenceNote("").build());
                }
                return;
            }
            case 2: {
                // Document row of the attachment dialog: close it, then pick a file to send.
                ChatWindowActivity activity = ((ChatWindowHolder) (ContactShareHost) target).activity;
                activity.runOnUiThread(() -> {
                    if (activity.attachmentPopup != null) {
                        activity.attachmentPopup.dismiss();
                    }
                    ChatWindowActivity.openDocumentPicker(activity);
                });
                return;
            }
            default: {
                // One-to-one messages fetched from the history server, stored in one batch.
                MessageRepository.instance.insertMessages(new ArrayList<>((List<MessageEntry>) target));
            }
        }
    }
}
