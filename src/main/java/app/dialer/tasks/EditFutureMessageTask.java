/*
 * Edits a message that is scheduled to be sent later. It either uploads the new text as a file or
 * resends it as one or more SIP messages of type IM_FUTURE_EDIT. The constructor only stores its
 * arguments; run() copies them into locals and picks a path from the call ID, the file path, the
 * text size and the edit count. On the SIP path one Message is built per chunk returned by
 * MessageHandler.splitMessage, and each is saved and queued on the service's MessageHandler. The
 * sender is then woken once, and a single combined copy goes to notifySent; the handler's
 * sequenceNumber is shared state advanced once per chunk.
 */
package app.dialer.tasks;

import android.support.v4.media.e_2;
import android.text.TextUtils;

import androidx.camera.camera2.internal.c0_2;
import androidx.camera.camera2.internal.i2_2;
import androidx.camera.core.a2_2;
import androidx.camera.core.impl.utils.b_2;
import androidx.camera.core.impl.utils.l_2;
import androidx.databinding.k_2;

import app.account2.UserSession;
import app.chat3.FileTransfer;
import app.chat3.MessageProcessor;
import messaging.ImInfo;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceAccount;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceConnection;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

public final class EditFutureMessageTask implements Runnable {
    public final DialerServiceWrapper service;

    public final String receiver;

    public final String content;

    public final String callId;

    /**
     * Scheduled send time; it is stored as sendTimeStamp or as the send-in-future timestamp and
     * never feeds the message timestamp.
     */
    public final long sendTime;

    /**
     * Timestamp of the message being edited; it goes into ImInfo.timestamp on the upload path and
     * into each chunk's old timestamp on the SIP path.
     */
    public final long oldTimestamp;

    /**
     * An edit count of -1 forces the SIP path whatever the size or call ID is, as the check in
     * run() shows.
     */
    public final int editCount;

    public final boolean isGroup;

    public final short flags;

    public final long burnTimer;

    public final int e2eMode;

    public final String filePath;

    public EditFutureMessageTask(DialerServiceWrapper dialerServiceWrapper, String receiver, String content, String callId, long sendTime, long oldTimestamp, int editCount, boolean isGroup, short flags, long burnTimer, int e2eMode, String filePath) {
        this.service = dialerServiceWrapper;
        this.receiver = receiver;
        this.content = content;
        this.callId = callId;
        this.sendTime = sendTime;
        this.oldTimestamp = oldTimestamp;
        this.editCount = editCount;
        this.isGroup = isGroup;
        this.flags = flags;
        this.burnTimer = burnTimer;
        this.e2eMode = e2eMode;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        DialerServiceWrapper dialerServiceWrapper = this.service;
        String receiver = this.receiver;
        String content = this.content;
        String callId = this.callId;
        long sendTime = this.sendTime;
        long oldTimestamp = this.oldTimestamp;
        int editCount = this.editCount;
        boolean isGroup = this.isGroup;
        short flags = this.flags;
        long burnTimer = this.burnTimer;
        int e2eMode = this.e2eMode;
        String filePath = this.filePath;
        // Throws NullPointerException if the service has no messaging manager, before anything is
        // logged or sent.
        MessageHandler messageHandler = dialerServiceWrapper.dialerService.messagingManager;
        Objects.requireNonNull(messageHandler);
        Timber.d("Got message to edit future message: receiver: %s \nContent: %s, \nfile: %s", receiver, content, filePath);
        // By operator precedence this reads ((known call ID and no file) or more than 200 bytes)
        // and editCount != -1. Example: 250 bytes of text with editCount 2 takes the upload
        // branch, while the same text with editCount -1 takes the SIP branch. Size is counted in
        // bytes of Android's default UTF-8, so 150 two-byte characters (300 bytes) also exceed the
        // limit.
        if ((SIPProvider.callbacks.connection.containsCallId(callId) && TextUtils.isEmpty(filePath)
                || content.getBytes().length > 200) && editCount != -1) {
            // Content is sent as a file upload instead of a plain SIP message
            ImInfo imInfo = new ImInfo();
            String uploadPath = b_2.Q(messageHandler.context, String.valueOf(System.currentTimeMillis()), content);
            imInfo.receiver = receiver;
            imInfo.message = content;
            imInfo.timestamp = oldTimestamp;
            imInfo.isGroup = isGroup;
            imInfo.filePath = uploadPath;
            // Burn-after is off on this path even when burnTimer is positive.
            imInfo.burnAfterSeconds = -1;
            imInfo.e2eFlag = e2eMode;
            imInfo.confideChat = 0;
            imInfo.orgMessage = null;
            imInfo.sendTimeStamp = sendTime;
            imInfo.msgOriginator = null;
            imInfo.qcid = null;
            imInfo.qMimeType = null;
            imInfo.callId = callId;
            imInfo.editCount = editCount;
            // A group edit passes the receiver as the group argument with an empty user, and a
            // one-to-one edit does the reverse; queueMessage below gets the same split.
            String uploadUser = isGroup ? "" : receiver;
            String uploadGroup = isGroup ? receiver : "";
            FileTransfer.uploadFile(uploadUser, uploadGroup, uploadPath, "", callId, e2eMode, imInfo, SIPProvider.callbacks.account.dialerService, SIPProvider.callbacks.account.dialerService);
            String queueUser = isGroup ? "" : receiver;
            String queueGroup = isGroup ? receiver : "";
            messageHandler.sipProvider.getFromUser();
            // Uses the same call ID, path and edit count that were given to the upload.
            MessageProcessor.queueMessage(callId, uploadPath, queueUser, queueGroup, e2eMode, content, oldTimestamp, sendTime, null, null, null, null, false, editCount);
        } else {
            ByteArray byteArray = new ByteArray(content);
            long timestamp;
            // Content may carry its own timestamp after the MTSIMI marker: "hiMTSIMI12345" gives
            // text "hi" and timestamp 12345. The text after the marker must parse as a long, or
            // Long.valueOf throws NumberFormatException.
            if (byteArray.toString().contains("MTSIMI")) {
                String[] split = byteArray.toString().split("MTSIMI");
                timestamp = Long.valueOf(split[1]);
                byteArray = new ByteArray(split[0]);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                Objects.requireNonNull(SIPProvider.callbacks.account);
                // Without the marker the timestamp is the local clock plus the session time
                // offset; for example, 1000000 plus an offset of 250 gives 1000250.
                timestamp = UserSession.getTimeOffset() + currentTimeMillis;
            }
            // Chunking depends on e2eMode as well as the text; with a single chunk the call ID
            // stays unchanged.
            ArrayList<ByteArray> splitMessage = (ArrayList<ByteArray>) MessageHandler.splitMessage(byteArray, e2eMode);
            ArrayList<Message> arrayList = new ArrayList<>();
            if (splitMessage.size() > 1) {
                // Only multi-chunk messages pass the call ID through k_2.b before the two-digit
                // chunk suffixes are added.
                callId = k_2.b(callId, -2, 0);
            }
            int partIndex = 0;
            for (ByteArray part : splitMessage) {
                Message message = new Message();
                if (splitMessage.size() > 1) {
                    // partIndex is still zero-based here, so the first chunk gets suffix "00", the
                    // tenth "09" and the eleventh "10". It is only incremented further down, in
                    // the multi-chunk branch.
                    if (partIndex <= 9) {
                        message.setCallID(callId + "0" + partIndex);
                    } else {
                        message.setCallID(callId + partIndex);
                    }
                } else {
                    message.setCallID(callId);
                }
                message.setFromUser(messageHandler.sipProvider.getFromUser());
                String callID = message.getCallID();
                // Reuses a from tag stored for this exact call ID; when none is found, a2_2.d is
                // called on the message instead.
                String fromTag = SDKDatabase.getInstance().getThirdDao().getFromTagByCallerId(callID);
                if (TextUtils.isEmpty(fromTag)) {
                    a2_2.d(message, new StringBuilder(), "", 1);
                } else {
                    message.setFromTag(fromTag);
                }
                message.setMsgContent(part);
                message.setMsgStatus(MessageStatus.IM_SEND_TRYING);
                message.setMsgType(MessageType.IM_FUTURE_EDIT);
                // Each chunk increments the handler's shared counter and takes the new value as
                // its sequence number.
                int sequenceNumber = messageHandler.sequenceNumber + 1;
                messageHandler.sequenceNumber = sequenceNumber;
                message.setSequenceNumber(sequenceNumber);
                message.setTimeStamp(timestamp);
                message.setSendInFutureTimeStamp(sendTime);
                message.setOldTimeStamp(oldTimestamp);
                message.setToTag(messageHandler.sipProvider.getToTag());
                message.setEditCount(editCount);
                message.setUser(receiver);
                message.setE2E(e2eMode);
                message.setFilePath(filePath);
                if (part.toString().contains("{{text/plain}},zipped{{true}}")) {
                    message.setMultipartLong(true);
                }
                if (burnTimer > 0) {
                    message.setBurnTimerMillis(burnTimer);
                }
                message.setSendOriginalTimestampFlag(flags);
                if (isGroup) {
                    message.setGroupId(receiver);
                }
                // The branch starts from a fixed prefix, and the SIP provider appends the rest.
                ByteArray branch = new ByteArray();
                branch.append("z-andrd-21584");
                messageHandler.sipProvider.appendBranch(branch);
                message.setBranch(branch.toString());
                if (splitMessage.size() > 1) {
                    message.multiPart = true;
                    StringBuilder partNumber = e_2.f("");
                    // Incrementing here makes the part label 1-based: the first chunk's builder
                    // holds "1/" before i2_2.d is applied with the chunk list.
                    partIndex++;
                    message.multiPartNumber = i2_2.d(splitMessage, partNumber.append(partIndex).append("/"));
                }
                arrayList.add(message);
            }
            StringBuilder fullContent = new StringBuilder();
            // All chunks are built first. Then each one is saved, its text is appended, and a c0_2
            // task for it is handed to l_2.h.
            for (Message queued : arrayList) {
                messageHandler.saveMessage(queued);
                fullContent.append(queued.msgContent.toString());
                l_2.h(new c0_2(messageHandler, queued, arrayList, 2));
            }
            messageHandler.wakeSender();
            // Listeners get one message: a clone of the first chunk, keeping that chunk's call ID
            // and headers, but holding the joined text of all chunks.
            Message combined = (Message) arrayList.get(0).clone();
            combined.msgContent = new ByteArray(fullContent.toString());
            messageHandler.notifySent(combined, content);
        }
    }



}
