package chat;

import app.message.MessageEntry;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import data.provider.MessageRecord;

/**
 * A missed call of the call log as the chat row it shows as in the caller's chat: a received
 * Call message whose content is the MISSED_CALL wrapper the chat list and bubbles read.
 */
public final class MessageRecordMapper {
    private MessageRecordMapper() {
    }

    public static MessageEntry convert(MessageRecord record) {
        MessageEntry entry = new MessageEntry();
        // The call id keeps the row unique, as a message's caller id does.
        entry.callerId = record.callId;
        entry.number = record.number;
        entry.groupId = record.groupId;
        entry.isGroup = record.isGroupCall;
        entry.time = record.date;
        entry.recvTime = record.date;
        entry.type = 1;
        entry.content = "MISSED_CALL:{{{audio}}}";
        entry.mimeType = MimeType.Call.name();
        return entry;
    }
}
