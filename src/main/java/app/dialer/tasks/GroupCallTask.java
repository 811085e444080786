/*
 * Runnable that logs a group call of a given length in seconds. It reads the group's encryption
 * flag and looks up the newest stored group-call message before saving anything. It then saves a
 * new system message to the group's chat and a call-log record through ChatHelper. The encryption
 * flag feeds the system message and its confined flag, and the earlier message decides whether the
 * record gets type 4 or 5. Both Room queries run directly on the DAOs' databases, and each borrows
 * a pooled statement that is released in a finally block.
 */
package app.dialer.tasks;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;

import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.chatWindow.group.Group;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.chat.MessageRepository;
import app.chat.ChatHelper;
import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import app.database.dao.MessageGroupDao;
import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;
import app.account2.UserSession;
import data.provider.MessageRecord;

import java.util.Objects;

// This class handles the task of recording a group call
public final class GroupCallTask implements Runnable {

    // Group ID and call time in seconds
    public final String groupId;
    /**
     * The seconds value itself goes into the system-message JSON and the system caller id; only
     * the value multiplied by 1000 is used for the record's duration and start time.
     */
    public final long timestamp;

    // Constructor to initialize group ID and timestamp
    public GroupCallTask(String str, long j) {
        this.groupId = str;
        this.timestamp = j;
    }

    // Main task execution
    @Override
    public final void run() {
        String groupId = this.groupId;
        long timestamp = this.timestamp;

        // First, read the group's encryption flag
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
        Objects.requireNonNull(groupDao);
        // A pooled Room query with one bind slot; it must be released after use, which the finally
        // block below does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_encrypted_group FROM GROUP_TABLE WHERE groupid=?", 1);
        // bindString rejects null, so a null id is bound as SQL NULL, and groupid=NULL matches no
        // row, which leaves the flag at 0.
        if (groupId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupId);
        }
        // Room throws here if this blocking query is called from inside a suspending transaction.
        groupDao.database.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first, so it stays open on the
        // database until it is closed below.
        Cursor c = DBUtil.query(groupDao.database, _statement, false, null);
        int isEncryptedGroup;
        try {
            // If no group row is found the flag is 0; otherwise the stored integer is used
            // unchanged.
            if (c.moveToFirst()) {
                isEncryptedGroup = c.getInt(0);
            } else {
                isEncryptedGroup = 0;
            }
        } finally {
            // The cursor is closed and the query released even when reading throws.
            c.close();
            _statement.release();
        }

        // Convert seconds to milliseconds
        long millis = timestamp * 1000L;

        PhoneNumberFormatter.formatDuration(millis);

        // isConfined is the negation of f0_2.e over an empty string, the group id and the
        // encryption flag. It is passed to the system message as 1 or 0.
        boolean isConfined = !f0_2.e("", groupId, isEncryptedGroup);

        // Generate a system message for the group call
        String jsonMessage = JsonMessageBuilder.getJsonSystemMessageOnGroupCall(timestamp);

        // Find the last group call entry for this group
        Message message;
        {
            // The getter returns a MessageGroupDao, which is cast to MessageDao to reach its
            // database field.
            MessageGroupDao messageGroupDao = AppDatabase.getInstance().getMessageDao();
            // The query compares mime_type with this enum constant's name as text.
            String mime = MimeType.Group_Call.name();
            MessageDao messageDao = (MessageDao) messageGroupDao;
            Objects.requireNonNull(messageDao);
            // The subquery finds the newest date among this group's Group_Call rows, and the outer
            // query returns the rows with that date; if several share it, only the first is read
            // below. The query needs four bind slots because the mime type and the group id each
            // appear twice.
            RoomSQLiteQuery messageQuery = RoomSQLiteQuery.acquire("SELECT * from messages where mime_type=? and groupid=? and date in (select max(date) from messages where mime_type=? and groupid=?)", 4);
            // Each value is bound twice, in placeholder order: the mime type at 1 and 3, the group
            // id at 2 and 4.
            if (mime == null) {
                messageQuery.bindNull(1);
            } else {
                messageQuery.bindString(1, mime);
            }
            if (groupId == null) {
                messageQuery.bindNull(2);
            } else {
                messageQuery.bindString(2, groupId);
            }
            if (mime == null) {
                messageQuery.bindNull(3);
            } else {
                messageQuery.bindString(3, mime);
            }
            if (groupId == null) {
                messageQuery.bindNull(4);
            } else {
                messageQuery.bindString(4, groupId);
            }
            messageDao.database.assertNotSuspendingTransaction();
            // The cursor is not copied and is closed in the finally below.
            Cursor messageCursor = DBUtil.query(messageDao.database, messageQuery, false, null);

            try {
                // Every column index is resolved by name up front, so a table missing any of these
                // columns fails here with an exception instead of reading the wrong column.
                int idIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "_id");
                int groupIdIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "groupid");
                int filePathIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "filepath");
                int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "messagetype");
                int deliveryStatusIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "deliverystatus");
                int notificationIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "notification");
                int receivedIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "received");
                int editCountIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "editcount");
                int futureSendTimeIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "futuresendtime");
                int sendOriginalTimestampIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "send_original_timestamp");
                int seenTimeIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "seentime");
                int queryIdIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "query_id");
                int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "mime_type");
                int isDecryptedIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "is_decrypted");
                int isEncryptedIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "is_encrypted");
                int ocidIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "ocid");
                int qcidIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "qcid");
                int quotePreviewContentIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "quote_preview_content");
                int quoteFromUserIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "quote_from_user");
                int quoteFilePathIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "quote_file_path");
                int isEmoOnlyIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "is_emo_only");
                int longMessageIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "long_message");
                int isReadyToViewIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "is_im_ready_for_view");
                int burnTimerMillisIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "burn_timer_millis");
                int burnScheduledTimestampIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "burn__scheduled_timestamp");
                int callerIdIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "callerid");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "number");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "date");
                int contentIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "messagecontent");
                int displayTimeIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "display_time");
                int linkPreviewInfoIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "link_preview_info");
                int testIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "test");
                int isConfinedIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "is_confined");
                int importanceStatusIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "importance_status");
                int broadcastMessageIdIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "broadcast_message_id");
                int isBroadcastMessageIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "is_broadcast_message");

                // Only the first row is mapped. With no Group_Call row for the group, message
                // stays null, and the call is treated below as not read.
                if (messageCursor.moveToFirst()) {
                    message = new Message();
                    message._id = messageCursor.getInt(idIndex);
                    message.groupId = messageCursor.getString(groupIdIndex);
                    message.filePath = messageCursor.getString(filePathIndex);
                    message.messageType = messageCursor.getInt(messageTypeIndex);
                    message.deliveryStatus = messageCursor.getInt(deliveryStatusIndex);
                    message.notification = messageCursor.getInt(notificationIndex);
                    // Nullable timestamp columns are checked with isNull, so an absent value
                    // reaches the converter as null instead of 0.
                    message.received = TimestampConverter.fromTimestamp(messageCursor.isNull(receivedIndex) ? null : messageCursor.getLong(receivedIndex));
                    message.editCount = messageCursor.getInt(editCountIndex);
                    message.futureSendTime = messageCursor.getLong(futureSendTimeIndex);
                    message.sendOriginalTimeStamp = messageCursor.getInt(sendOriginalTimestampIndex);
                    message.seenTime = messageCursor.getLong(seenTimeIndex);
                    message.queryId = messageCursor.getString(queryIdIndex);
                    message.mimeType = MimeTypes.fromName(messageCursor.getString(mimeTypeIndex));
                    message.isDecrypted = d_2.Q(messageCursor.getInt(isDecryptedIndex));
                    message.isEncrypted = d_2.Q(messageCursor.getInt(isEncryptedIndex));
                    message.ocid = messageCursor.getString(ocidIndex);
                    message.qcid = messageCursor.getString(qcidIndex);
                    message.quotePreviewContent = messageCursor.getString(quotePreviewContentIndex);
                    message.quoteFromUser = messageCursor.getString(quoteFromUserIndex);
                    message.quoteFilePath = messageCursor.getString(quoteFilePathIndex);
                    message.isEmoOnly = d_2.Q(messageCursor.getInt(isEmoOnlyIndex));
                    message.longMessage = messageCursor.getString(longMessageIndex);
                    message.isReadyToView = d_2.Q(messageCursor.getInt(isReadyToViewIndex));
                    message.burnTimerMillis = messageCursor.getLong(burnTimerMillisIndex);
                    message.burnScheduledTimeStamp = messageCursor.getLong(burnScheduledTimestampIndex);
                    message.callerId = messageCursor.getString(callerIdIndex);
                    message.number = messageCursor.getString(numberIndex);
                    message.date = TimestampConverter.fromTimestamp(messageCursor.isNull(dateIndex) ? null : messageCursor.getLong(dateIndex));
                    message.content = messageCursor.getString(contentIndex);
                    message.displayTime = TimestampConverter.fromTimestamp(messageCursor.isNull(displayTimeIndex) ? null : messageCursor.getLong(displayTimeIndex));
                    message.linkPreviewInfo = messageCursor.getString(linkPreviewInfoIndex);
                    message.test = messageCursor.getInt(testIndex);
                    message.isConfined = d_2.Q(messageCursor.getInt(isConfinedIndex));
                    message.isImportantMessage = d_2.Q(messageCursor.getInt(importanceStatusIndex));
                    message.broadCastMessageId = messageCursor.getString(broadcastMessageIdIndex);
                    message.isBroadcastMessage = messageCursor.getShort(isBroadcastMessageIndex);
                } else {
                    message = null;
                }
            } finally {
                // The cursor is closed and the query released even if mapping the row throws.
                messageCursor.close();
                messageQuery.release();
            }
        }

        // Build a unique caller ID for this system message
        String sysCallerId = timestamp + groupId + PhoneNumberFormatter.getUniqueSuffix();

        // Save the system message for this group
        MessageRepository.instance.createSystemMessage(
                sysCallerId,
                groupId,
                jsonMessage,
                System.currentTimeMillis(),
                (short) (isConfined ? 1 : 0),
                isEncryptedGroup
        );

        // Get the latest group name
        Group group = new Group(((GroupDaoImpl) AppDatabase.getInstance().getGroupDao()).getGroupById(groupId));
        // The name comes from a fresh read of the group row at the moment this task runs.
        String groupName = group.name;

        // Unlike sysCallerId, which starts with the length in seconds, this id joins the current
        // time in milliseconds and the group id as text: a time of 5000 and "g1" give "5000g1".
        String callId = System.currentTimeMillis() + groupId;

        // Start of the call: now minus its length
        long l = System.currentTimeMillis() - millis;

        // Determine if the message has been read
        boolean isRead = message != null && (message.deliveryStatus == 3210 || (message.quoteFromUser != null && message.quoteFromUser.equals(UserSession.getUserName())));

        // Store a record of the group call
        MessageRecord record = new MessageRecord();
        record.callId = callId;
        record.rate = 0.0;
        record.status = 0;
        // The length is stored in milliseconds cast to int. A 90-second call gives 90000. Anything
        // above Integer.MAX_VALUE ms, about 24.8 days, is truncated to 32 bits.
        record.duration = (int) millis;
        record.isGroupCall = true;
        record.name = groupName;
        // number stays null, and the record is tied to its group through groupId and isGroupCall
        // instead.
        record.number = null;
        // The date is the computed start time: with millis 90000, a record built at time T gets T
        // minus 90000.
        record.date = l;
        // Type 4 when the newest earlier group-call message has delivery status 3210 or names the
        // current user in quoteFromUser. Type 5 otherwise, including when there is no such
        // message.
        record.type = (short) (isRead ? 4 : 5);
        record.groupId = groupId;
        // The filled record is handed to ChatHelper.save, with rate and status left at zero.
        ChatHelper.save(record);
    }
}
