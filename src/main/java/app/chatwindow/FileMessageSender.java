/*
 * Queues a file message for upload. It swaps a per-call sender configuration into the
 * MessageSender singleton, builds a MessageEntry from that singleton's fields, and may copy a
 * pending quote into the entry. It then starts the upload broadcast and stores the entry through
 * MessageRepository. Files over the size limit only get a toast, and the previous configuration is
 * put back at the end of a normal return.
 */
package app.chatwindow;

import android.database.Cursor;

import androidx.paging.f1_2;

import app.chat.MessageRepository;
import app.chat2.QuoteState;
import app.chat.model.ChatMessage;
import app.database.dao.GroupDaoImpl;
import app.message.MessageEntry;
import app.account2.UserSession;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import ui.bridge.UiHost;

import java.io.File;

import timber.log.Timber;

/**
 * Sends file-based chat messages including media attachments.
 */
public class FileMessageSender {
    /**
     * Sends a file-based message with optional confidential and group settings.
     * 
     * @param filePath file path to send
     * @param remoteNumber number of the chat peer or the group id
     * @param isGroupChat true if this is a group message
     * @param isConfidentialMode true for confidential mode
     */
    public static void sendFile(String filePath, String remoteNumber, boolean isGroupChat, boolean isConfidentialMode) {
        // Store previous sender config and apply new config
        MessageSender.Config2 originalConfig = MessageSender.getInstance().config;
        // Group stays null for one-to-one chats; for groups it is looked up by remoteNumber, which
        // then holds the group id.
        Group group = null;
        if (isGroupChat) {
            group = ((GroupDaoImpl) AppDatabase.getInstance().getGroupDao())
                    .getGroupById(remoteNumber);
        }
        // Config2 is an inner class, so it is created through the singleton; apply() runs before
        // any sender field is read below.
        MessageSender.Config2 newConfig = MessageSender.getInstance()
                .new Config2();
        newConfig.confidential = isConfidentialMode;
        newConfig.isGroup = isGroupChat;
        newConfig.burn = false;
        newConfig.peerId = remoteNumber;
        newConfig.group = group;
        newConfig.apply();

        MessageSender messageSender = MessageSender.getInstance();
        UiHost.postEvent(ChatWindowEvent.ScrollToBottomAsFileMessageSend);
        Timber.i("Sender sendFile =" + filePath);

        File fileToSend = new File(filePath);
        Timber.e(" file size: " + fileToSend.length());
        // The limit is 500 * 1024 * 1024 = 524,288,000 bytes; only larger files are refused, and
        // nothing is stored or broadcast for them.
        if (fileToSend.length() > 500 * 1024 * 1024) {
            ToastUtil.show(f1_2.h(R.string.too_big_file));
        } else {
            Timber.e(" " + filePath);
            MessageEntry mEntry = new MessageEntry();

            // The path is wrapped so that /a.jpg becomes senderSendFILESender:{{{/a.jpg}}}.
            mEntry.content = "senderSendFILE" + "Sender:" + "{{{" + filePath + "}}}";
            // The entry takes peerId, isGroup, confidential, burn and messageSeq from the
            // singleton after apply(), not from newConfig.
            mEntry.number = messageSender.peerId;
            mEntry.time = System.currentTimeMillis()
                    + UserSession.getTimeOffset();
            mEntry.type = 0;
            mEntry.status = 0;
            mEntry.deliveryStatus = -1;
            // Long plus String concatenates, so time 5000, number 42 and suffix x give the id
            // 500042x; the same value becomes the ocid.
            mEntry.callerId = System.currentTimeMillis()
                    + mEntry.number + PhoneNumberFormatter.generateRandomSuffix();

            mEntry.groupId = messageSender.isGroup ? messageSender.peerId : "";

            mEntry.ocid = mEntry.callerId;

            mEntry.isEncrypted = messageSender.confidential ? 1 : 0;

            mEntry.filePath = filePath;
            if (messageSender.burn) {
                mEntry.isMulticast = 1;
            }

            mEntry.burnTimerMillis = messageSender.messageSeq;

            // With a quote pending, the quoted message is read by QuoteState.quotedQcid; if no row
            // is found the entry is still sent and stored, just without quote fields.
            if (QuoteState.quoteActive) {
                MessageRepository repository = MessageRepository.instance;
                Cursor jsonArray = repository.getMessageCursorByOcid(QuoteState.quotedQcid);
                if (jsonArray != null && jsonArray.moveToFirst()) {
                    ChatMessage chatMessage = new ChatMessage(jsonArray);
                    mEntry.quoteData = chatMessage.content;
                    mEntry.quoteFromUser = chatMessage.number;
                    mEntry.quoteMessageFilePath = chatMessage.filePath;
                    mEntry.qcid = QuoteState.quotedQcid;
                }
                // The cursor is closed whether or not it had a row.
                if (jsonArray != null) {
                    jsonArray.close();
                }
                // In both branches the upload broadcast comes before the entry is stored.
                messageSender.broadcastFileUpload(filePath, mEntry.callerId);
                repository.addMessage(mEntry);
            } else {
                messageSender.broadcastFileUpload(filePath, mEntry.callerId);
                MessageRepository.instance
                        .addMessage(mEntry);
            }
        }
        MessageSender.getInstance()
                .setConfig(originalConfig);
    }
}
