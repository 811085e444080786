/*
 * Queues a message for sending at a later time and picks one of two paths by the content's encoded
 * byte length. Content over 200 bytes goes to b_2.Q, whose result is used as a file path; the
 * message is described in an ImInfo, uploaded with FileTransfer and also queued with
 * MessageProcessor. Shorter content may first have a trailing original timestamp split off, and is
 * wrapped as a sendFILE descriptor when a file path is given. It is then split into parts, one SIP
 * Message is built per part, all parts are saved, and the handler's sender is woken once. Both
 * paths reuse the given call id when present and otherwise generate one from the SIP user name.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import androidx.camera.camera2.internal.i2_2;
import androidx.camera.core.a2_2;
import androidx.camera.core.impl.utils.b_2;
import androidx.camera.core.impl.utils.l_2;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceAccount;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import androidx.camera.camera2.internal.f0_2;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import messaging.ImInfo;
import app.account2.UserSession;
import timber.log.Timber;
import app.chat3.FileTransfer;
import app.chat3.MessageProcessor;

public final class SendFutureMessageTask implements Runnable {
    public final DialerServiceWrapper service;
    public final String user;
    public final String content;
    public final String callId;
    public final long sendInFutureTime;
    public final boolean isGroup;
    public final String filePath;
    public final short sendOriginalTimestampFlag;
    public final long burnTimerMillis;
    public final int e2eFlag;

    public SendFutureMessageTask(
            DialerServiceWrapper service,
            String user,
            String content,
            String callId,
            long sendInFutureTime,
            boolean isGroup,
            String filePath,
            short sendOriginalTimestampFlag,
            long burnTimerMillis,
            int e2eFlag
    ) {
        this.service = service;
        this.user = user;
        this.content = content;
        this.callId = callId;
        this.sendInFutureTime = sendInFutureTime;
        this.isGroup  = isGroup;
        this.filePath = filePath;
        this.sendOriginalTimestampFlag = sendOriginalTimestampFlag;
        this.burnTimerMillis = burnTimerMillis;
        this.e2eFlag = e2eFlag;
    }

    @Override
    public void run() {
        MessageHandler messageHandler = service.dialerService.messagingManager;
        Timber.d("Got message to send in future: receiver: %s \nContent: %s, \nfile: %s", user, content, filePath);
        // getBytes counts encoded bytes, not characters, so 150 characters that take two bytes
        // each (300 bytes) already take this path.
        if (content.getBytes().length > 200) {
            ImInfo imInfo = new ImInfo();
            // The timestamp is the local clock plus the session's time offset.
            long time = System.currentTimeMillis() + UserSession.getTimeOffset();
            String newCallId = (TextUtils.isEmpty(callId))
                    ? MessageHandler.generateCallId(messageHandler.sipProvider.getUserName())
                    : callId;
            // This local filePath shadows the field for the rest of this branch. The upload and
            // queue calls below use the value returned here, not the path given to the
            // constructor.
            String filePath = b_2.Q(messageHandler.context, String.valueOf(System.currentTimeMillis()), content);

            imInfo.receiver = user;
            imInfo.message = content;
            imInfo.timestamp = time;
            imInfo.multicast = (short) (isGroup ? 1 : 0);
            imInfo.filePath = filePath;
            imInfo.burnAfterSeconds = burnTimerMillis;
            imInfo.e2eFlag = e2eFlag;
            imInfo.retryCount = 0;
            imInfo.orgMessage = null;
            imInfo.sendTimeStamp = sendInFutureTime;
            imInfo.msgOriginator = null;
            imInfo.qcid = null;
            imInfo.qMimeType = null;
            imInfo.callId = newCallId;
            imInfo.confideFileName = null;

            // For a group, user holds the group id, so it goes into groupId and the recipient is
            // left empty; for a direct chat it is the other way round.
            String to = (isGroup) ? "" : user;
            String groupId = (isGroup) ? user : "";
            FileTransfer.uploadFile(to, groupId, filePath, "", newCallId, e2eFlag, imInfo,
                    SIPProvider.instance.dialerListener.dialerService,
                    SIPProvider.instance.dialerListener.dialerService);

            to = (isGroup) ? "" : user;
            groupId = (isGroup) ? user : "";
            messageHandler.sipProvider.getUserName();
            // The upload and the queued entry share newCallId, so both records carry the same call
            // id.
            MessageProcessor.queueMessage(newCallId, filePath,to,groupId, e2eFlag,
                    content, time,sendInFutureTime,
                    null, null, null, null, false, 0);

        } else {
            ByteArray byteArray;
            long time;

            // Content may carry its original timestamp after the "MTSIMI" marker.
            if (new ByteArray(content).toString().contains("MTSIMI")) {
                // Only the first two pieces are read: the text before the marker and the digits
                // after it. If the marker ends the content, split drops the empty tail and
                // arrContent[1] throws. If the tail is not a number, Long.valueOf throws
                // NumberFormatException.
                String[] arrContent = new ByteArray(content).toString().split("MTSIMI");
                String imArrContent = arrContent[0];
                String timeStamp = arrContent[1];
                time = Long.valueOf(timeStamp);
                byteArray = new ByteArray(imArrContent);
            } else {
                time = System.currentTimeMillis() + UserSession.getTimeOffset();
                byteArray = new ByteArray(content);
            }

            String textMessage = byteArray.toString();
            // With a file path, the text is rewritten as a sendFILE descriptor unless it already
            // carries the zipped plain-text marker. Existing sendFILE braces are stripped first so
            // they are not nested.
            if (!TextUtils.isEmpty(filePath) && !textMessage.contains("{{text/plain}},zipped{{true}}")) {
                textMessage = textMessage.replace("sendFILE:{{{", "");
                textMessage = textMessage.replace("}}}", "");
                File file = new File(filePath);

                // Example: "pic.jpg:::::hello" with a 2048-byte file becomes
                // sendFILE:{{{pic.jpg:::::caption{{hello}},fileSize{{2048}},remoteCallID{{}}}}}.
                // Text without ":::::" gets an empty caption, and File.length returns 0 when the
                // file does not exist.
                if (textMessage.contains(":::::")) {
                    String[] arrContent = textMessage.split(":::::");
                    if (arrContent.length > 1) {
                        textMessage = arrContent[0];
                        String caption = arrContent[1];
                        textMessage = "sendFILE:{{{" + textMessage + ":::::" + "caption{{" + caption + "}}" + ",fileSize{{" + file.length() + "}},remoteCallID{{}}" + "}}}";
                    } else {
                        textMessage = "sendFILE:{{{" + textMessage + ":::::" + "caption{{}},fileSize{{" + file.length() + "}},remoteCallID{{}}}}}";
                    }
                } else {
                    textMessage = "sendFILE:{{{" + textMessage + ":::::" + "caption{{}},fileSize{{" + file.length() + "}},remoteCallID{{}}}}}";
                }
            }
            // Each part returned here becomes one Message in the loop below, and the part count
            // decides whether call ids get a suffix.
            List<ByteArray> partArrayLength = MessageHandler.splitMessage(new ByteArray(textMessage), e2eFlag);

            List<Message> tempMessages = new ArrayList<>();

            String newCallId;
            if (TextUtils.isEmpty(callId)) {
                newCallId = MessageHandler.generateCallId(messageHandler.sipProvider.getUserName());
            } else {
                newCallId = callId;
            }
            for (int i = 0; i < partArrayLength.size(); i++) {
                Message message = new Message();
                // With more than one part, a two-digit index is appended: for id X, parts 0, 1 and
                // 2 get X00, X01 and X02, and part 12 gets X12. A single part keeps X unchanged.
                if (partArrayLength.size() > 1) {
                    message.setCallID(newCallId + ((i < 10) ? "0" : "") + i);
                } else {
                    message.setCallID(newCallId);
                }

                // This local content is the part and shadows the field, so the zipped-marker check
                // below is made per part.
                ByteArray content = partArrayLength.get(i);
                String strMessage = content.toString();

                message.setFromUser(messageHandler.sipProvider.getUserName());
                String callID = message.getCallID();
                // A from-tag already stored for this part's call id is reused; otherwise a2_2.d is
                // called on the message instead.
                String fromTag = SDKDatabase.getInstance().getThirdDao().getFromTagByCallerId(callID);
                if (TextUtils.isEmpty(fromTag)) {
                    a2_2.d(message, new StringBuilder(), "", 1);
                } else {
                    message.setFromTag(fromTag);
                }

                message.setMsgContent(new ByteArray(strMessage));
                message.setMsgStatus(MessageStatus.IM_SEND_TRYING);
                message.setMsgType(MessageType.IM_SEND_IN_FUTURE);
                // The handler's shared counter is pre-incremented once per part, so the parts get
                // consecutive sequence numbers in order.
                message.setSequenceNumber(++messageHandler.sequenceNumber);
                message.setTimeStamp(time);
                message.setSendInFutureTimeStamp(sendInFutureTime);
                message.setToTag(messageHandler.sipProvider.getToTag());
                message.setSendOriginalTimestampFlag(sendOriginalTimestampFlag);
                message.setUser(user);
                message.setE2E(e2eFlag);

                if (content.toString().contains("{{text/plain}},zipped{{true}}")) {
                    message.setMultipartLong(true);
                }

                if (burnTimerMillis > 0) {
                    message.setBurnTimerMillis(burnTimerMillis);
                }

                // For groups, the user value also serves as the group id.
                if (isGroup) {
                    message.setGroupId(user);
                }

                if (!TextUtils.isEmpty(filePath)) {
                    message.setFilePath(filePath);
                }

                // Each part gets its own branch, built from the fixed prefix followed by whatever
                // the SIP provider appends.
                ByteArray branch = new ByteArray();
                branch.append("z-andrd-21584");
                messageHandler.sipProvider.appendBranchSuffix(branch);
                message.setBranch(branch.toString());

                if (partArrayLength.size() > 1) {
                    message.multiPart = true;
                    // The builder passed to i2_2.d starts with the 1-based part index and a slash,
                    // for example "2/" for the second part.
                    message.multiPartNumber = i2_2.d(partArrayLength, new StringBuilder().append(i + 1).append("/"));
                }

                tempMessages.add(message);
            }

            // All parts are saved before the sender is woken once. Their texts are joined in order for
            // the saved copy.
            StringBuilder imCombined = new StringBuilder();
            // Besides being saved, each part is wrapped in f0_2 together with the whole part list
            // and handed to l_2.h.
            for (Message msg : tempMessages) {
                messageHandler.saveMessage(msg);
                imCombined.append(msg.msgContent.toString());
                l_2.h(new f0_2(messageHandler, msg, tempMessages, 2));
            }
            messageHandler.wakeSender();

            Message combinedMessage = (Message) tempMessages.get(0).clone();
            combinedMessage.msgContent = new ByteArray(imCombined.toString());
            messageHandler.notifySent(combinedMessage, content);
        }
    }
}
