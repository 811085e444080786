/*
 * Turns chat-window actions (texts, stickers, locations, files, edits and deletions) for the one
 * current chat into MessageEntry rows or MessageBag and string-array intent extras, and sends them
 * out by broadcast. A single shared instance holds the chat state: Config2.apply fills it through
 * setConfig, which copies the peer, group, confidential and burn settings and then starts
 * PostedTask, so the send methods use whichever chat was configured last. File senders check the
 * size, build a MessageEntry and hand it to a task class through n1_2.runOnCachedPool, posting
 * scroll and quote-exit events to UiHost around that. Text senders funnel into sendTextMessage,
 * which chooses between the quoted path and a plain outgoing broadcast.
 */
package app.chatwindow;

import android.content.Intent;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.google.android.gms.maps.model.LatLng;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.group.Group;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.AppLogger;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.account2.PrefsStore;
import app.account2.UserSession;
import ui.bridge.UiHost;
import app.chat.handlers.BackgroundTask2;
import app.message.MessageEntry;
import app.chat.model.ChatMessage;
import app.chat2.QuoteState;
import app.weldetra.ui.PostedTask;
import app.weldetra.ui.UiActionTask;

import java.io.File;

import timber.log.Timber;

public class MessageSender {

    /**
     * Shared instance, created on the first getInstance call and then reused, so all callers and
     * tasks see the same chat state.
     */
    public static MessageSender instance;
    public static final AppLogger log = new AppLogger("ChatWindow");
    public String peerId;
    public boolean isGroup;
    public Group group;
    /**
     * Text form of confidential ("1" or "0"), rebuilt by setConfig and sent in string-array
     * extras.
     */
    public String confideFlag = "0";
    /**
     * Text form of the group's groupType. setConfig only overwrites it for group chats, so a
     * one-to-one chat keeps the previous value or "1".
     */
    public String groupType = "1";
    public boolean confidential;
    public boolean burn;
    /**
     * Stays 0 unless set elsewhere. It is sent as the MessageBag timestamp and stored as each file
     * entry's burnTimerMillis.
     */
    public long messageSeq = 0;
    /** The chat's burn time from burn_timers (PostedTask 2 reads it when the chat is set), 0 for none. */
    public long burnTimeMillis;

    public Config2 config;

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /**
     * Must run before any send, because the send methods read peerId, isGroup, group, burn and
     * confidential from this object. For example, confidential true gives confideFlag "1". When
     * isGroup is false, group and groupType keep whatever they held before. init runs last so that
     * PostedTask sees the fields already set.
     */
    public void setConfig(Config2 config) {
        this.config = config;
        peerId = config.peerId;
        isGroup = config.isGroup;
        confidential = config.confidential;
        burn = config.burn;
        confideFlag = confidential ? "1" : "0";
        if (isGroup) {
            // Wraps the database group entity, and throws if config.group is still null.
            // Config2.apply loads it beforehand when it can.
            group = new Group(config.group);
            groupType = "" + group.groupType;
        }
        init();
    }

    /**
     * Replaces a deleted outgoing message in the UI with fixed placeholder text, carrying the old
     * body as encryptionLabel and using serial -1. A positive expiry marks a scheduled message,
     * which uses the "future" event names and also carries timestamp, expiry and urgent. Otherwise
     * those three are left out.
     */
    public void editDeletedMessage(ChatMessage deleted) {
        if (deleted.expiry > 0) {
            final String uiId = isGroup
                    ? "editoutgoingfuturegroupmessage"
                    : "editoutgoingfuturemessage";

            final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra(uiId, MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .body("This message is deleted...")
                    .groupId(deleted.groupId)
                    .timestamp(deleted.timestamp)
                    .category(deleted.category)
                    .messageType(0)
                    .expiry(deleted.expiry)
                    .urgent(deleted.urgent == 1)
                    .serial(-1)
                    .encryptionLabel(deleted.body)
                    .outgoing(isGroup)
                    .senderName(peerId)
                    .senderNumber(peerId)
                    .attachment(deleted.attachment)
                    .messageId(deleted.threadId)
                    .createdTime(deleted.createdTime)
                    .build()
            );
            broadcast.DialerBroadcaster.send(intent);
        } else {

            final String uiId = isGroup
                    ? "editoutgoinggroupmessage"
                    : "editoutgoingmessage";
            final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra(uiId, MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .body("This message is deleted...")
                    .groupId(deleted.groupId)
                    .category(deleted.category)
                    .messageType(0)
                    .serial(-1)
                    .encryptionLabel(deleted.body)
                    .outgoing(isGroup)
                    .senderName(peerId)
                    .senderNumber(peerId)
                    .attachment(deleted.attachment)
                    .messageId(deleted.threadId)
                    .createdTime(deleted.createdTime)
                    .build()
            );
            broadcast.DialerBroadcaster.send(intent);
        }

    }

    /**
     * Non-static inner class, so creating it needs a MessageSender instance, yet apply always
     * configures the shared instance from getInstance rather than the enclosing one.
     */
    public class Config2 {
        public String peerId = null;
        public boolean isGroup = false;
        public boolean enabled = true;

        public boolean confidential = false;
        public boolean burn = false;
        public com.elvalio.itelmobiledialer.appDatabase.entities.Group group;


        /**
         * For a group chat with a non-empty peerId and no group entity yet, looks the group up in
         * AppDatabase by peerId before passing this config on. One-to-one chats skip the lookup.
         */
        public void apply() {

            if (!TextUtils.isEmpty(peerId) && isGroup && group == null) {
                this.group = AppDatabase.getInstance().getGroupDaoZ().getGroupById(peerId);
            }

            MessageSender.getInstance().setConfig(this);
        }
    }

    /**
     * Called from setConfig after the fields are set. PostedTask receives this object and the code
     * 2.
     */
    public void init() {
        n1_2.runOnCachedPool(new PostedTask(this, 2));
    }

    /**
     * Announces an upload in two ways: a "fileupload" string-array broadcast, then a MessageEntry
     * handed to UiActionTask. Files above 100 MiB (104,857,600 bytes) show a toast and stop before
     * either step.
     */
    public void sendFileUpload(final String path, String caption) {
        File file = new File(path);

        Timber.e(" file size: " + file.length());

        if (file.length() > 100 * 1024 * 1024) {
            ToastUtil.show(f1_2.h(R.string.too_big_file));
            return;
        }
        Timber.e(" " + path);

        MessageEntry entry = new MessageEntry();
        entry.setContent("senderSendFILESender:{{{" + path + ":::::" + caption + "}}}");


        // An empty or null caption becomes one space, so the content always has text after the
        // separator. For example, "/a.jpg" with caption "" gives
        // "senderSendFILESender:{{{/a.jpg::::: }}}".
        String cap = TextUtils.isEmpty(caption) ? " " : caption;


        entry.setContent("senderSendFILESender:{{{" + path + ":::::" + cap + "}}}");
        entry.setFilePath(path);
        entry.setNumber(peerId);
        entry.setTime(System.currentTimeMillis() + UserSession.getTimeOffset());
        entry.setType(0);
        entry.setStatus(0);
        entry.setDeliveryStatus(100);
        entry.setCallerId(System.currentTimeMillis() + UserSession.getExpiryOffset() + "");
        entry.setGroupId(peerId);
        if (burn) {
            entry.setIsMulticast(1);
        }

        entry.setIsEncrypted((confidential ? 1 : 0));
        // Reads a pending burn time from preferences (-1 when none) and then resets the key to -1,
        // so the value applies only to this one upload.
        entry.setBurnTimeInSec(PrefsStore.getInt("BURN_MESSAGE_TIME", -1));
        entry.setIsConfide(true);
        PrefsStore.putInt2("BURN_MESSAGE_TIME", -1);

        String defaultOcid = entry.getCallerId();
        Timber.d("File TransfersendIntentMessageFileUploadToDialer");
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        // The first two array slots identify the chat. A one-to-one upload puts peerId in slot 0
        // and a group upload puts it in slot 1, leaving the other slot empty. defaultOcid reuses
        // the entry's caller id so both messages share one identifier.
        if (isGroup) {
            intent.putExtra("fileupload",
                    new String[]{"", peerId, path + ":::::" + cap, defaultOcid, confideFlag + "", "isCaptionConfide"});
        } else {
            intent.putExtra("fileupload",
                    new String[]{peerId, "", path + ":::::" + cap, defaultOcid, confideFlag + "", "isCaptionConfide"});
        }
        broadcast.DialerBroadcaster.send(intent);
        n1_2.runOnCachedPool(new UiActionTask(entry, 2));
    }

    /**
     * Sends a string array of peerId, value, groupType, confideFlag and the literal "isConfide"
     * under the event name the caller passes in.
     */
    public final void broadcastConfideEvent(String uiEvent, String value) {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(uiEvent, new String[]{peerId, value, groupType, confideFlag, "isConfide"});
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Re-sends an edited message with the serial raised by one (serial 3 goes out as 4). The
     * caller supplies the expiry and urgent flag, while the previous body travels as
     * encryptionLabel.
     */
    public final void broadcastEditedFutureMessage(String uiEvent, String body, ChatMessage chatMessage,
                                                   boolean outgoing, long expiry, boolean urgent) {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(uiEvent, MessageBag.builder()
                .sendStatus(burn ? 1 : 0)
                .body(body)
                .groupId(chatMessage.groupId)
                .timestamp(chatMessage.timestamp)
                .category(chatMessage.category)
                .messageType(chatMessage.encrypted ? 1 : 0)
                .expiry(expiry)
                .urgent(urgent)
                .serial(chatMessage.serial + 1)
                .encryptionLabel(chatMessage.body)
                .outgoing(outgoing)
                .senderName(peerId)
                .senderNumber(peerId)
                .attachment(chatMessage.attachment)
                .messageId(chatMessage.threadId)
                .createdTime(chatMessage.createdTime)
                .build()
        );
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Same payload as broadcastEditedMessage, plus the message's own stored expiry. There is no
     * urgent flag here, unlike broadcastEditedFutureMessage.
     */
    public final void broadcastEditedMessageWithExpiry(String uiEvent, String body, ChatMessage chatMessage,
                                                       boolean outgoing) {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(uiEvent, MessageBag.builder()
                .sendStatus(burn ? 1 : 0)
                .body(body)
                .groupId(chatMessage.groupId)
                .timestamp(chatMessage.timestamp)
                .category(chatMessage.category)
                .messageType(chatMessage.encrypted ? 1 : 0)
                .serial(chatMessage.serial + 1)
                .encryptionLabel(chatMessage.body)
                .outgoing(outgoing)
                .senderName(peerId)
                .senderNumber(peerId)
                .attachment(chatMessage.attachment)
                .messageId(chatMessage.threadId)
                .createdTime(chatMessage.createdTime)
                .expiry(chatMessage.expiry)
                .build()
        );
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Edit broadcast without expiry or urgent. messageType is 1 for an encrypted message and 0
     * otherwise, and the serial is incremented as in the other edit senders.
     */
    public void broadcastEditedMessage(String uiEvent, String body, ChatMessage chatMessage, boolean outgoing) {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(uiEvent, MessageBag.builder()
                .sendStatus(burn ? 1 : 0)
                .body(body)
                .groupId(chatMessage.groupId)
                .timestamp(chatMessage.timestamp)
                .category(chatMessage.category)
                .messageType(chatMessage.encrypted ? 1 : 0)
                .serial(chatMessage.serial + 1)
                .encryptionLabel(chatMessage.body)
                .outgoing(outgoing)
                .senderName(peerId)
                .senderNumber(peerId)
                .attachment(chatMessage.attachment)
                .messageId(chatMessage.threadId)
                .createdTime(chatMessage.createdTime)
                .build()
        );
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Scrolls the list first. It then rejects files above 500 MiB (524,288,000 bytes) with a
     * toast, and exits quote mode on both the rejected and the accepted path.
     */
    public void sendFile(final String path) {

        UiHost.postEvent(ChatWindowEvent.ScrollToBottomAsFileMessageSend);

        Timber.i("Sender sendFile =" + path);
        File file = new File(path);

        Timber.e(" file size: " + file.length());
        /*if file size is more than 500 mb then return*/
        if (file.length() > (long) 500 * 1024 * 1024) {
            ToastUtil.show(f1_2.h(R.string.too_big_file));
            UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
            return;
        }
        Timber.e(" " + path);

        MessageEntry entry = new MessageEntry();
        entry.setContent("senderSendFILESender:{{{" + path + "}}}");
        entry.setNumber(peerId);
        entry.setTime(System.currentTimeMillis() + UserSession.getTimeOffset());
        entry.setType(0);
        entry.setStatus(0);
        // Starts at delivery status -1, while the captioned senders use 100.
        entry.setDeliveryStatus(-1);
        // Builds the id as text: the millisecond clock, then the peer number, then
        // PhoneNumberFormatter.uniqueSuffix(). For example, clock 1234 and peer "555" give
        // "1234555" followed by the suffix. The ocid below copies it.
        entry.setCallerId(System.currentTimeMillis() + entry.getNumber() + PhoneNumberFormatter.uniqueSuffix());
        // Group entries carry peerId as their group id. One-to-one entries use an empty string.
        entry.setGroupId(isGroup ? peerId : "");
        entry.setOcid(entry.getCallerId());
        entry.setIsEncrypted(confidential ? 1 : 0);
        entry.setFilePath(path);
        entry.setBurnTimerMillis(messageSeq);

        if (burn) {
            entry.setIsMulticast(1);
        }
        n1_2.runOnCachedPool(new BackgroundTask2(this, entry, path));
        UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
    }

    /**
     * An empty caption falls through to sendFile, which posts the scroll event again. Unlike
     * sendFile, the entry time has no UserSession.getTimeOffset() added, and the work goes to
     * SendMessageTask along with the caption.
     */
    public void sendFileWithCaption(final String path, final String caption) {

        UiHost.postEvent(ChatWindowEvent.ScrollToBottomAsFileMessageSend);

        Timber.e("with caption");
        if (TextUtils.isEmpty(caption)) {
            sendFile(path);
            return;
        }

        File file = new File(path);

        Timber.e(" file size: " + file.length());
        /*if file size is more than 500 mb then return*/
        if (file.length() > (long) 500 * 1024 * 1024) {
            ToastUtil.show(f1_2.h(R.string.too_big_file));
            UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
            return;
        }
        Timber.e(" " + path);
        MessageEntry entry = new MessageEntry();
        entry.setContent("senderSendFILESender:{{{" + path + ":::::" + caption + "}}}");
        entry.setNumber(peerId);
        entry.setTime(System.currentTimeMillis());
        entry.setType(0);
        entry.setStatus(0);
        entry.setDeliveryStatus(100);
        entry.setFilePath(path);
        entry.setCallerId(System.currentTimeMillis() + UserSession.getExpiryOffset() + "");
        entry.setGroupId(isGroup ? peerId : "");
        entry.setIsEncrypted(confidential ? 1 : 0);
        entry.setBurnTimerMillis(messageSeq);

        if (burn) {
            entry.setIsMulticast(1);
        }
        n1_2.runOnCachedPool(new SendMessageTask(this, entry, path, caption));

        UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
    }

    /**
     * Same entry as sendFile, plus the scheduled send time and a 1/0 flag for keeping the original
     * timestamp. NotificationTask receives it with code 0. No scroll event is posted here.
     */
    public void sendBurnFile(final String path, long futureTime, final boolean sendOriginalTimestamp) {
        File file = new File(path);

        Timber.e(" file size: " + file.length());
        /*if file size is more than 500 mb then return*/
        if (file.length() > (long) 500 * 1024 * 1024) {
            ToastUtil.show(f1_2.h(R.string.too_big_file));
            UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
            return;
        }
        Timber.e(" " + path);

        MessageEntry entry = new MessageEntry();
        entry.setContent("senderSendFILESender:{{{" + path + "}}}");
        entry.setNumber(peerId);
        entry.setTime(System.currentTimeMillis() + UserSession.getTimeOffset());
        entry.setType(0);
        entry.setStatus(0);
        entry.setDeliveryStatus(-1);
        entry.setCallerId(System.currentTimeMillis() + entry.getNumber() + PhoneNumberFormatter.uniqueSuffix());
        entry.setGroupId(isGroup ? peerId : "");
        entry.setOcid(entry.getCallerId());
        entry.setIsEncrypted(confidential ? 1 : 0);
        entry.setFilePath(path);
        entry.setFutureSendTime(futureTime);
        entry.setSendOriginalTimestampFlag(sendOriginalTimestamp ? (short) 1 : (short) 0);
        entry.setBurnTimerMillis(messageSeq);
        if (burn) {
            entry.setIsMulticast(1);
        }

        n1_2.runOnCachedPool(new NotificationTask(this, entry, path, 0));
        UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
    }

    /**
     * An empty caption delegates to sendBurnFile. Otherwise it uses the captioned layout and
     * SendMessageTask, adding the scheduled time and the timestamp flag.
     */
    public void sendBurnFileWithCaption(final String path, final String caption, long futureTime, boolean sendOriginalTimestamp) {
        if (TextUtils.isEmpty(caption)) {
            sendBurnFile(path, futureTime, sendOriginalTimestamp);
            return;
        }

        File file = new File(path);

        Timber.e(" file size: " + file.length());
        /*if file size is more than 500 mb then return*/
        if (file.length() > (long) 500 * 1024 * 1024) {
            ToastUtil.show(f1_2.h(R.string.too_big_file));
            UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
            return;
        }
        MessageEntry entry = new MessageEntry();
        entry.setContent("senderSendFILESender:{{{" + path + ":::::" + caption + "}}}");
        entry.setNumber(peerId);
        entry.setTime(System.currentTimeMillis());
        entry.setType(0);
        entry.setStatus(0);
        entry.setDeliveryStatus(100);
        entry.setFilePath(path);
        entry.setCallerId(System.currentTimeMillis() + UserSession.getExpiryOffset() + "");
        entry.setGroupId(isGroup ? peerId : "");
        entry.setIsEncrypted(confidential ? 1 : 0);
        entry.setFutureSendTime(futureTime);
        entry.setSendOriginalTimestampFlag(sendOriginalTimestamp ? (short) 1 : (short) 0);
        entry.setBurnTimerMillis(messageSeq);

        if (burn) {
            entry.setIsMulticast(1);
        }

        n1_2.runOnCachedPool(new SendMessageTask(this, entry, path, caption));

        UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
    }

    /**
     * createdTime and expiry both come from futureTime, except that a special message stamps
     * createdTime with the current clock and is marked urgent. For example, futureTime 5000 that
     * is not special sends createdTime 5000 and expiry 5000. Group chats read group.id, so
     * setConfig must have built group.
     */
    public final void broadcastChatMessage(String uiEvent, String body, long futureTime, boolean isSpecialMessage) {

        long createdTime=futureTime;

        if (isSpecialMessage){
            createdTime=System.currentTimeMillis();
        }

        final MessageBag messageBag;
        if (isGroup) {
            Timber.i("group id = " + group.id);
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .body(body)
                    .senderNumber(group.id)
                    .messageType(confidential ? 1 : 0)
                    .timestamp(messageSeq)
                    .expiry(futureTime)
                    .urgent(isSpecialMessage)
                    .createdTime(createdTime)
                    .build();

        } else {
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .body(body)
                    .senderName(peerId)
                    .messageType(confidential ? 1 : 0)
                    .timestamp(messageSeq)
                    .expiry(futureTime)
                    .urgent(isSpecialMessage)
                    .createdTime(createdTime)
                    .build();
        }
        // The service sends the text it finds under recipient, as for a text sent now.
        messageBag.recipient = body;
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(uiEvent, messageBag);
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Unlike the other senders, this goes out through LocalBroadcast using the application
     * context. peerId sits in slot 0 for one-to-one chats and in slot 1 for groups, followed by
     * the file URL and the category.
     */
    public void retryFileDownload(ChatMessage chatMessage) {
        Timber.i(chatMessage.toString());
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        if (isGroup) {
            intent.putExtra("filedownloadretry",
                    new String[]{"", peerId, chatMessage.fileUrl, chatMessage.category, chatMessage.category});
        } else {
            intent.putExtra("filedownloadretry",
                    new String[]{peerId, "", chatMessage.fileUrl, chatMessage.category, chatMessage.fileUrl});
        }
        broadcast.LocalBroadcast.getInstance(AppContext.getInstance().context).sendBroadcast(intent);
    }

    /**
     * The body goes in encryptionLabel rather than body. Group uploads put peerId in the
     * sender-number slot and set outgoing. One-to-one uploads put it in senderName.
     */
    public final void broadcastFileUpload(final String body, final String category) {
        Timber.i("Sender sendIntentMessageFileUploadToDialer =" + body);
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");

        MessageBag messageBag;
        if (isGroup) {
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .senderNumber(peerId)
                    .outgoing(true)
                    .encryptionLabel(body)
                    .category(category)
                    .messageType(confidential ? 1 : 0)
                    .build();
            intent.putExtra("fileupload", messageBag);
        } else {
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .senderName(peerId)
                    .messageType(confidential ? 1 : 0)
                    .category(category)
                    .encryptionLabel(body)
                    .build();
            intent.putExtra("fileupload", messageBag);
        }
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Same as broadcastFileUpload, plus the caller's extra string on both the group and the
     * one-to-one bag.
     */
    public final void broadcastFileUploadWithExtra(final String body, final String extra, final String category) {
        Timber.i("Sender sendIntentMessageFileUploadToDialer =" + body);
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");

        MessageBag messageBag;
        if (isGroup) {
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .senderNumber(peerId)
                    .outgoing(true)
                    .encryptionLabel(body)
                    .category(category)
                    .extra(extra)
                    .messageType(confidential ? 1 : 0)
                    .build();
            intent.putExtra("fileupload", messageBag);
        } else {
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .senderName(peerId)
                    .messageType(confidential ? 1 : 0)
                    .category(category)
                    .extra(extra)
                    .encryptionLabel(body)
                    .build();
            intent.putExtra("fileupload", messageBag);
        }
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Goes through sendTextMessage, so the length limit and quote mode apply. Latitude 1.5 and
     * longitude 2.25 give "location:{{1.5,2.25}}".
     */
    public void sendLocation(LatLng latLng) {
        this.sendTextMessage("location:{{" + latLng.latitude + "," + latLng.longitude + "}}");
    }

    public void askLocation() {
        // The division is done in double, so current epoch seconds keep their millisecond
        // fraction.
        final double senderCreatedTime = System.currentTimeMillis() / 1000.0;
        // The payload joins the expiry offset and the seconds value with "||". For example, offset
        // 0 and clock 1500 ms give "askLocation:{{{0||1.5}}}".
        this.sendTextMessage("askLocation:{{{" + UserSession.getExpiryOffset() + "||" + senderCreatedTime + "}}}");
    }

    /**
     * A plain text broadcast without expiry, urgency or createdTime. Group chats need group to be
     * set, as in broadcastChatMessage.
     */
    public final void broadcastOutgoing(final String uiEvent, final String body) {

        final MessageBag messageBag;
        if (isGroup) {
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .body(body)
                    .senderNumber(group.id)
                    .messageType(confidential ? 1 : 0)
                    .timestamp(messageSeq)
                    .build();
        } else {
            messageBag = MessageBag.builder()
                    .sendStatus(burn ? 1 : 0)
                    .body(body)
                    .senderName(peerId)
                    .messageType(confidential ? 1 : 0)
                    .timestamp(messageSeq)
                    .build();
        }
        // The service sends the text it finds under recipient (as the location and quote senders set it).
        messageBag.recipient = body;
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(uiEvent, messageBag);
        broadcast.DialerBroadcaster.send(intent);
    }

    /**
     * Hands the task its arguments in the order body then additional, which is the reverse of this
     * method's own parameter order.
     */
    public void sendMessageAsync(String additional, String body) {
        n1_2.runOnCachedPool(new QuotedReplyTask(this, body, additional, 0));
    }

    public void sendStaticSticker(String name) {
        // Wraps the sticker name as "static_sticker:{{name}}" and sends it as ordinary text.
        this.sendTextMessage("static_sticker:{{" + name + "}}");
    }

    /**
     * Bodies longer than 10,000 characters are refused with a toast, so exactly 10,000 is still
     * sent. A null body throws when its length is read.
     */
    public void sendTextMessage(String body) {
        Timber.i("sendTextMessage " + body);
        if (body.length() > 10000) {
            ToastUtil.show(f1_2.h(R.string.text_length_is_too_big));
            return;
        }
        // While a message is quoted the reply goes out quoting it (QuoteState.quotedQcid).
        if (QuoteState.quoteActive) {
            n1_2.runOnCachedPool(new QuotedMessageTask(this, QuoteState.quotedQcid, body));
        } else {
            // Burn mode takes the group event name even in a one-to-one chat. Only a plain
            // one-to-one chat uses "outgoingmessage".
            if (isGroup || burn) {
                broadcastOutgoing("outgoinggroupmessage", body);
            } else {
                broadcastOutgoing("outgoingmessage", body);
            }
        }
    }
}
