/*
 * Runnable that carries one of three jobs, picked by kind, with loosely typed target and payload
 * fields that run() casts per kind. Kind 0 finishes sending a file message, and kind 1 opens a
 * contact's details from a chat view. Any other kind rebuilds a custom notification channel so a
 * new ringtone and vibration setting take effect, then saves the new channel id.
 */
package app.chatwindow;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;

import app.chat.MessageRepository;
import app.chat.model.ChatMessage;
import app.chat2.QuoteState;
import app.database.dao.CustomNotificationParamDaoImpl;
import app.message.MessageEntry;
import notification.NotificationHelper;
import notification.setup.NotificationSetup;

public final class NotificationTask implements Runnable {
    /**
     * Picks the branch in run(); target, payload and text must hold the types that branch casts
     * to, or run() throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final String text;

    /**
     * Always builds a kind 1 task; run() uses the title argument as the chat id passed to
     * ContactDetailsActivity.
     */
    public NotificationTask(View widget, String title, ChatMessage message) {
        this.kind = 1;
        this.target = widget;
        this.text = title;

        this.payload = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageSender messageSender = (MessageSender) this.target;
                MessageEntry entry = (MessageEntry) this.payload;
                String filePath = this.text;
                // Quote handling matches FileMessageSender: quote fields are filled only if the
                // quoted row exists, and the entry is sent and stored either way.
                if (QuoteState.quoteActive) {
                    MessageRepository repository = MessageRepository.instance;
                    Cursor cursor = repository.getMessageCursorByOcid(
                                    QuoteState.quotedQcid
                    );
                    if (cursor != null && cursor.moveToFirst()) {
                        ChatMessage m = new ChatMessage(cursor);
                        entry.quoteData = m.content;
                        entry.quoteFromUser = m.number;
                        entry.quoteMessageFilePath = m.filePath;
                        entry.qcid = QuoteState.quotedQcid;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    messageSender.broadcastFileUpload(filePath, entry.callerId);
                    repository.addMessage(entry);
                } else {
                    messageSender.broadcastFileUpload(filePath, entry.callerId);
                    MessageRepository.instance
                            .addMessage(entry);
                }
                break;
            case 1:
                View v = (View) this.target;
                String chatId = this.text;
                ChatMessage message = (ChatMessage) this.payload;
                ContactDetailsActivity.launch(
                        v.getContext(),
                        chatId,
                        message.number
                );
                break;
            default:
                NotificationHelper helper = (NotificationHelper) this.target;
                CustomNotificationParam param = (CustomNotificationParam) this.payload;
                String ownMessageRingtone = this.text;
                // Any exception in this block is swallowed, so a failure part way leaves the
                // stored id unchanged, though param may already hold the new id in memory.
                try {
                    NotificationSetup.ensureInitialized();
                    // incrementTag yields the replacement channel id, while
                    // param.notificationChannelID keeps the old one until it is reassigned below.
                    String now = helper.incrementTag(param.notificationChannelID);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager nMgr = helper.notificationManager;

                        // On Android a channel's sound and vibration cannot be changed once
                        // created, so a new high-importance channel is built under the new id.
                        NotificationChannel notificationChannel = new NotificationChannel(
                                now,
                                ownMessageRingtone,
                                NotificationManager.IMPORTANCE_HIGH);
                        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
                        notificationChannel.setSound(Uri.parse(param.messageRingTone), attributes);

                        // vibration follows the saved mode
                        if (param.messageVibrationMode == 0) {
                            // Mode 0 is the only value that turns vibration off.
                            notificationChannel.enableVibration(false);
                        } else {
                            notificationChannel.enableVibration(true);
                        }
                        notificationChannel.enableLights(true);
                        // The new channel is registered before the old id is deleted.
                        nMgr.createNotificationChannel(notificationChannel);
                        nMgr.deleteNotificationChannel(param.notificationChannelID);
                    }
                    // The new id is saved even below Android O, where no channel is created.
                    param.notificationChannelID = now;
                    ((CustomNotificationParamDaoImpl) AppDatabase.getInstance().getCustomNotificationParamDao()).update(param);
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * General constructor; kind 0 expects a MessageSender, a MessageEntry and a file path, and
     * kinds other than 0 and 1 expect a NotificationHelper, a CustomNotificationParam and a
     * channel name.
     */
    public NotificationTask(Object target, Object payload, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.text = text;
    }
}
