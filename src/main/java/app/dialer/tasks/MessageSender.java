/*
 * Turns user send requests into messaging calls. The argument-array methods check their entries,
 * then download, upload or hand runnables to runOnCachedPool. The MessageBag methods pick a
 * message type and block sends to the user's own number in most cases. They then call SIPProvider,
 * notify its callbacks, or queue a task. Shared state is the lazily created singleton, the
 * sipProvider field that the direct-send methods dereference, and the synchronized pendingMessages
 * list, which callers address by index or id.
 */
package app.dialer.tasks;

import android.support.v4.media.f_2;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.camera.camera2.internal.b3_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.a2_2;
import androidx.camera.core.p0_2;
import androidx.camera.core.q0_2;
import androidx.paging.f1_2;

import app.account.FileTransferApi;
import app.account.UiTaskRunner;
import app.account2.UserSession;
import app.burn.BurnMessageTask;
import app.callback.DialerServiceCallback;
import app.camera.BatchSendRunnable;
import app.camera.MixedActionRunnable;
import app.camera2.TaskRunnable;
import app.contact.ContactMessageTask;
import app.dispatch.MultiTaskRunnable;
import app.media.images.ImageFiles;
import app.settings.AccountConfig;
import app.filetransfer.FileDownloadListener;
import app.filetransfer.FileProgressListener;
import transfer.ServiceLifecycleListener;
import transfer.ServiceStateListener;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ActionSwitchRunnable;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.FileNameSanitizer;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recharge2.PaymentCleanupTask;

import timber.log.Timber;

public class MessageSender {
    public static MessageSender instance;

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /**
     * The direct-send methods use this without null checks, so it must be set before they run.
     */
    public SIPProvider sipProvider;

    /**
     * Collections.synchronizedList makes only single calls atomic, so the methods below still lock
     * the list for loops and multi-step edits.
     */
    public final List<PendingMessage> pendingMessages = Collections.synchronizedList(new ArrayList<PendingMessage>());

    /**
     * Each batch method hands the whole argument array to a different runnable on the pool, all
     * with the value 5.
     */
    public void sendTextBatch(String[] args) {
        n1_2.runOnCachedPool(new p0_2(this, args, 5));
    }

    public void sendVoiceBatch(String[] args) {
        n1_2.runOnCachedPool(new MixedActionRunnable(this, args, 5));
    }

    /**
     * index must be in range for the current list, or get throws IndexOutOfBoundsException. The
     * lock stops other locked edits from changing the list during the write.
     */
    public void setPendingText(String text, int index) {
        synchronized (pendingMessages) {
            pendingMessages.get(index).text = text;
        }
    }

    public void removePendingByCaller(String callerId) {
        synchronized (pendingMessages) {
            // Rebuilds the list from the entries to keep. An entry stays only when it and its
            // callerId are non-null and the callerId differs from the argument, ignoring case. For
            // callerIds "a", null and "B", removing "b" leaves only "a".
            List<PendingMessage> kept = new ArrayList<>();
            for (int i = 0; i < pendingMessages.size(); i++) {
                Timber.e((pendingMessages.get(i) == null ? null : pendingMessages.get(i).callerId) + " : " + callerId);
                if (pendingMessages.get(i) != null && pendingMessages.get(i).callerId != null && !pendingMessages.get(i).callerId.equalsIgnoreCase(callerId)) {
                    kept.add(pendingMessages.get(i));
                }
            }
            pendingMessages.clear();
            pendingMessages.addAll(kept);
        }
    }

    /**
     * Returns the first index whose id equals pendingId, ignoring case. Returns -1 when pendingId
     * is null or empty or nothing matches.
     */
    public int indexOfPendingId(String pendingId) {
        int found = -1;
        if (!TextUtils.isEmpty(pendingId)) {
            synchronized (pendingMessages) {
                for (int i = 0; i < pendingMessages.size(); i++) {
                    if (pendingMessages.get(i).id != null && pendingMessages.get(i).id.equalsIgnoreCase(pendingId)) {
                        found = i;
                        break;
                    }
                }
            }
            return found;
        }
        return -1;
    }

    public void sendFile(String[] args, FileDownloadListener fileDownloadListener, FileProgressListener fileProgressListener) {
        String sender;
        String groupId;
        String localPath;
        String callerId;
        String fileName = null;
        // At least four entries are required. With fewer, a toast reports an unresolved path and a
        // PaymentCleanupTask is queued instead.
        if (args == null || args.length < 4) {
            Toast.makeText(ToastUtil.contextRef.get(), f1_2.h(R.string.error_file_path_not_resolved), Toast.LENGTH_LONG).show();
            n1_2.runOnCachedPool(new PaymentCleanupTask(null, 2));
            return;
        }
        if (args[0] != null) {
            sender = args[0];
        } else {
            sender = null;
        }
        if (args[1] != null) {
            groupId = args[1];
        } else {
            groupId = null;
        }
        if (args[2] != null) {
            localPath = args[2];
        } else {
            localPath = null;
        }
        if (args[3] != null) {
            callerId = args[3];
        } else {
            callerId = null;
        }
        // The optional fifth entry is the server file name used for the download.
        if (args.length >= 5 && args[4] != null) {
            fileName = args[4];
        }
        // These two session calls run before the null checks, so they happen even when the request
        // is then dropped.
        UserSession.getOwnNumber();
        UserSession.refreshSession();
        // A null among the first four entries ends the call silently.
        if (sender == null || groupId == null || localPath == null || callerId == null) {
            return;
        }
        String caption = "";
        // the local path may carry a caption after the ":::::" separator
        if (localPath.contains(":::::")) {
            // The -1 limit keeps a trailing empty part, so "a.jpg:::::" yields caption "" rather
            // than a one-element array that split[1] would overrun. "a.jpg:::::hi" yields path
            // "a.jpg" and caption "hi".
            String[] split = localPath.split(":::::", -1);
            caption = split[1];
            localPath = split[0];
        }
        n1_2.runOnCachedPool(new ActionSwitchRunnable(callerId, 4));
        String serverFileName = FileNameSanitizer.sanitize(fileName);
        // The download target is the received-files directory, under the sanitized name in lower
        // case. The transfer counts as a group one when groupId is non-empty.
        File file = new File(ImageFiles.getReceivedDir(), serverFileName.toLowerCase());
        FileTransferApi.downloadFile(serverFileName, file, callerId, !TextUtils.isEmpty(groupId), fileDownloadListener, fileProgressListener, false, 1);
        n1_2.runOnCachedPool(new TaskRunnable(callerId, file, callerId, 1));
        // The caption and local path appear only in this log line.
        StringBuilder logBuilder = new StringBuilder("caption: ");
        b3_2.d(logBuilder, caption, " Local filepath:", localPath, "  Server filepath:");
        b3_2.d(logBuilder, serverFileName, " callerID: ", callerId, " groupID: ");
        Timber.w(logBuilder.append(groupId).toString());
    }

    public void resendFileMessage(MessageBag messageBag, ServiceLifecycleListener serviceLifecycleListener, ServiceStateListener serviceStateListener) {
        String senderName;
        String senderNumber;
        String body;
        String category;
        String subject;
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            String typeText = "";
            // Each null text field becomes an empty string. The five strings then fill the same
            // upload slots that sendFileWithOptions fills with sender, groupId, filePath, caption
            // and callerId.
            if (messageBag.senderName == null) {
                senderName = typeText;
            } else {
                senderName = messageBag.senderName;
            }
            if (messageBag.senderNumber == null) {
                senderNumber = typeText;
            } else {
                senderNumber = messageBag.senderNumber;
            }
            if (messageBag.body == null) {
                body = typeText;
            } else {
                body = messageBag.body;
            }
            if (messageBag.category == null) {
                category = typeText;
            } else {
                category = messageBag.category;
            }
            if (messageBag.subject == null) {
                subject = typeText;
            } else {
                subject = messageBag.subject;
            }
            // typeText holds the type as a string: the default type when read is false, otherwise
            // messageBag.type. For example, type 3 becomes "3", and it is parsed back to an int
            // for the upload.
            if (!messageBag.read) {
                typeText = typeText + PhoneNumberFormatter.getDefaultType();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(messageBag.type);
                stringBuilder.append(typeText);
                typeText = stringBuilder.toString();
            }
            // The senders put the file's path in subject (encryptionLabel) and its caption in body
            FileTransferApi.uploadFile(senderName, senderNumber, subject, body, category, Integer.parseInt(typeText), null, serviceLifecycleListener, serviceStateListener);
        }
    }

    public void sendFileWithOptions(String[] args, ServiceLifecycleListener serviceLifecycleListener, ServiceStateListener serviceStateListener) {
        // The type defaults to PhoneNumberFormatter's default as a string. A sixth entry can
        // replace it, but it must parse as an int or parseInt throws NumberFormatException.
        int defaultType = PhoneNumberFormatter.getDefaultType();
        String messageType = "" + defaultType;
        String callerId = null;
        // Fewer than four entries shows the unresolved-path toast and queues a MultiTaskRunnable.
        if (args == null || args.length < 4) {
            Toast.makeText(ToastUtil.contextRef.get(), f1_2.h(R.string.error_file_path_not_resolved), Toast.LENGTH_LONG).show();
            n1_2.runOnCachedPool(new MultiTaskRunnable(null, 9));
            return;
        }
        String sender;
        String groupId;
        String filePath;
        if (args[0] != null) {
            sender = args[0];
        } else {
            sender = null;
        }
        if (args[1] != null) {
            groupId = args[1];
        } else {
            groupId = null;
        }
        if (args[2] != null) {
            filePath = args[2];
        } else {
            filePath = null;
        }
        if (args[3] != null) {
            callerId = args[3];
        }
        String caption = "";
        if (args.length >= 5 && args[4] != null) {
            caption = args[4];
        }
        if (args.length >= 6 && args[5] != null) {
            messageType = args[5];
        }
        UserSession.getOwnNumber();
        UserSession.refreshSession();
        // Unlike the short-array case, missing required entries here end the call with no toast.
        if (sender != null && groupId != null && filePath != null && callerId != null) {
            Timber.i(f_2.c(a2_2.c("caption: ", caption, "  filepath:", filePath, " callerID: "), callerId, " groupID: ", groupId));
            n1_2.runOnCachedPool(new UiTaskRunner(callerId, 2));
            // The caption comes from the optional fifth entry and is empty when absent.
            FileTransferApi.uploadFile(sender, groupId, filePath, caption, callerId, Integer.parseInt(messageType), null, serviceLifecycleListener, serviceStateListener);
        }
    }

    public void checkFileReadable(String[] args) {
        // The path is read from the second entry once the first is non-null and longer than one
        // character.
        if (args != null && args[0] != null && args[0].length() > 1) {
            File file = new File(args[1]);
            // A missing, unreadable or zero-length file shows the sending-failed toast, and
            // nothing else is done either way.
            if (!file.exists() || !file.canRead() || file.length() <= 0) {
                ToastUtil.showToast(f1_2.h(R.string.sorry_file_sending_failed));
            }
        }
    }

    public void sendTextMessage(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            // This type rule is shared by the MessageBag methods: start from the default type,
            // replace it with messageBag.type when read is true, and force it to 1 whenever
            // AccountConfig.rechargeEnabled is set.
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                try {
                    type = messageBag.type;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            int status = messageBag.status;
            // The provider is read once and its callbacks iterated. The time is taken inside the
            // loop, so each callback may see a slightly different value.
            SIPProvider provider = sipProvider;
            String number = PhoneNumberFormatter.normalize(messageBag.senderNumber);
            String recipient = messageBag.recipient;
            String category = messageBag.category;
            long timestamp = messageBag.timestamp;
            // The int status is narrowed to short, so values outside -32768..32767 wrap.
            short statusCode = (short) status;
            // No message is sent here and no own-number check is made. Every callback gets
            // notifyGroupMessage with the group flag true and a server-adjusted time: for example,
            // an offset of 1500 plus a current time of 1,000,000 gives 1,001,500.
            for (DialerServiceCallback dialerServiceCallback : provider.callbacks) {
                long currentTimeMillis = System.currentTimeMillis();
                dialerServiceCallback.notifyGroupMessage(number, recipient, category, UserSession.getServerTimeOffset() + currentTimeMillis, true, type, timestamp, statusCode);
            }
        }
    }

    public void sendTextMessageToGroup(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            String number = PhoneNumberFormatter.normalize(messageBag.senderNumber);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            // An empty or null groupId stops the send with the same toast that the own-number
            // checks use. No own-number check is made here.
            if (!TextUtils.isEmpty(messageBag.groupId)) {
                // The group flag is true and the groupId text is wrapped in a ByteArray. threadId,
                // attachment and an empty string follow it.
                sipProvider.sendPayloadMessage(number, messageBag.recipient, messageBag.category, true, type, new ByteArray(messageBag.groupId), messageBag.threadId, messageBag.attachment, "", messageBag.timestamp);
            } else {
                ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            }
        }
    }

    public void sendCallMessage(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            // The own-number check compares the normalized senderName, while the callbacks receive
            // senderName as it stands.
            String number = PhoneNumberFormatter.normalize(messageBag.senderName);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            if (!number.equals(UserSession.getOwnNumber())) {
                SIPProvider provider = sipProvider;
                String senderName = messageBag.senderName;
                String recipient = messageBag.recipient;
                String category = messageBag.category;
                long timestamp = messageBag.timestamp;
                // Each callback gets notifyMessage with the group flag false and the
                // server-adjusted current time. The return skips the own-number toast below.
                for (DialerServiceCallback dialerServiceCallback : provider.callbacks) {
                    long currentTimeMillis = System.currentTimeMillis();
                    dialerServiceCallback.notifyMessage(senderName, recipient, category, UserSession.getServerTimeOffset() + currentTimeMillis, false, type, timestamp);
                }
                return;
            }
            ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
        }
    }

    public void sendGroupMessage(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            String number = PhoneNumberFormatter.normalize(messageBag.senderName);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            // This is the same call as sendTextMessageToGroup but with the group flag false, and
            // it is guarded by the own-number check rather than a groupId check.
            if (!number.equals(UserSession.getOwnNumber())) {
                sipProvider.sendPayloadMessage(number, messageBag.recipient, messageBag.category, false, type, new ByteArray(messageBag.groupId), messageBag.threadId, messageBag.attachment, "", messageBag.timestamp);
            } else {
                ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            }
        }
    }

    public void sendMessageAsync(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            // urgent maps to short 1, otherwise 0. The send itself runs later on the pool through
            // ResendMessageTask, with no own-number check.
            int urgentFlag = 0;
            if (messageBag.urgent) {
                urgentFlag = 1;
            }
            short urgent = (short) urgentFlag;
            n1_2.runOnCachedPool(new ResendMessageTask(this, messageBag, urgent, type));
        }
    }

    public void sendMessageWithCaller(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            final String number = PhoneNumberFormatter.normalize(messageBag.senderName);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            if (!number.equals(UserSession.getOwnNumber())) {
                // The bag, the normalized number and the chosen type go to the queued runnable
                // together.
                n1_2.runOnCachedPool(new q0_2(this, messageBag, number, type));
            } else {
                ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            }
        }
    }

    public void sendMessageWithOptions(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            // No own-number check is made before BurnMessageTask is queued with the chosen type.
            n1_2.runOnCachedPool(new BurnMessageTask(this, messageBag, type));
        }
    }

    public void sendMessageToContact(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            String number = PhoneNumberFormatter.normalize(messageBag.senderName);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            if (!number.equals(UserSession.getOwnNumber())) {
                // ContactMessageTask receives the normalized number ahead of the bag, unlike the
                // other queued tasks.
                n1_2.runOnCachedPool(new ContactMessageTask(this, number, messageBag, type));
            } else {
                ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            }
        }
    }

    public void sendMessageDirect(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            String number = PhoneNumberFormatter.normalize(messageBag.senderName);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            if (!number.equals(UserSession.getOwnNumber())) {
                short urgentFlag = 0;
                if (messageBag.urgent) {
                    urgentFlag = 1;
                }
                // senderName is passed as it stands, not the normalized number used for the check.
                // The group flag is false and the urgent flag is 1 or 0.
                sipProvider.sendTextMessage(messageBag.senderName, messageBag.recipient, messageBag.category, messageBag.expiry, false, (short) urgentFlag, messageBag.timestamp, type);
            } else {
                ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            }
        }
    }

    public void sendMessageFallback(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                try {
                    type = messageBag.type;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            int urgentFlag = 0;
            if (messageBag.urgent) {
                urgentFlag = 1;
            }
            // Sends at once with the normalized senderNumber and the group flag true. No
            // own-number check is made.
            sipProvider.sendTextMessage(PhoneNumberFormatter.normalize(messageBag.senderNumber), messageBag.recipient, messageBag.category, messageBag.expiry, true, (short) urgentFlag, messageBag.timestamp, type);
        }
    }

    public void sendMediaMessage(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            String number = PhoneNumberFormatter.normalize(messageBag.senderNumber);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            if (!number.equals(UserSession.getOwnNumber())) {
                // messageBag.timestamp fills two argument slots, count follows the first one, and
                // the group flag is true. null is passed after the empty string.
                sipProvider.sendMediaMessage(number, messageBag.recipient, messageBag.category, messageBag.timestamp, messageBag.count, true, type, new ByteArray(messageBag.groupId), messageBag.threadId, messageBag.attachment, "", null, messageBag.timestamp);
            } else {
                ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            }
        }
    }

    public void sendMediaMessageBytes(MessageBag messageBag) {
        if (messageBag.hasSender()) {
            MessageGuard.INSTANCE.isReady();
            String number = PhoneNumberFormatter.normalize(messageBag.senderName);
            int type = PhoneNumberFormatter.getDefaultType();
            if (messageBag.read) {
                type = messageBag.type;
            }
            if (AccountConfig.rechargeEnabled) {
                type = 1;
            }
            if (!number.equals(UserSession.getOwnNumber())) {
                // String concatenation turns a null groupId into the text "null" rather than
                // passing null to ByteArray.
                ByteArray byteArray = new ByteArray(messageBag.groupId + "");
                int sendType = type;
                // This is the same call as sendMediaMessage, except that the group flag is false
                // and the number comes from senderName.
                sipProvider.sendMediaMessage(number, messageBag.recipient, messageBag.category, messageBag.timestamp, messageBag.count, false, sendType, byteArray, messageBag.threadId, messageBag.attachment, "", null, messageBag.timestamp);
            } else {
                ToastUtil.showToast(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            }
        }
    }

    /**
     * Queues BatchSendRunnable with the same array and value 5 that the other batch methods use.
     */
    public void sendLocationBatch(String[] args) {
        n1_2.runOnCachedPool(new BatchSendRunnable(this, args, 5));
    }
}
