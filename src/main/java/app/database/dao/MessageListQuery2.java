/*
 * Runs a bound Room query and maps every row into a Message entity, returning the entities in
 * cursor order or an empty list when nothing matches. Columns are located by name, so the query
 * may select them in any order. Three timestamp columns go through TimestampConverter with SQL
 * NULL passed on as null, and flag columns go through d_2.Q. The cursor is closed in finally,
 * while the statement is released only in finalize.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageListQuery2 implements Callable {
    public final RoomSQLiteQuery statement;
    public final MessageDao owner;

    public MessageListQuery2(MessageDao messageDao, RoomSQLiteQuery acquire) {
        this.owner = messageDao;
        this.statement = acquire;
    }

    @Override
    public Object call() {
        // The false argument asks DBUtil not to copy the cursor, and null means no cancellation
        // signal is attached.
        final Cursor c = DBUtil.query(owner.database, statement, false, null);
        try {
            // Every column index is resolved once, before the loop, and reused for each row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(c, "_id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(c, "groupid");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(c, "filepath");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(c, "messagetype");
            final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndex(c, "deliverystatus");
            final int _cursorIndexOfNotification = CursorUtil.getColumnIndex(c, "notification");
            final int _cursorIndexOfReceived = CursorUtil.getColumnIndex(c, "received");
            final int _cursorIndexOfEditCount = CursorUtil.getColumnIndex(c, "editcount");
            final int _cursorIndexOfFutureSendTime = CursorUtil.getColumnIndex(c, "futuresendtime");
            final int _cursorIndexOfSendOriginalTimeStamp = CursorUtil.getColumnIndex(c, "send_original_timestamp");
            final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndex(c, "seentime");
            final int _cursorIndexOfQueryId = CursorUtil.getColumnIndex(c, "query_id");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(c, "mime_type");
            final int _cursorIndexOfIsDecrypted = CursorUtil.getColumnIndex(c, "is_decrypted");
            final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndex(c, "is_encrypted");
            final int _cursorIndexOfOcid = CursorUtil.getColumnIndex(c, "ocid");
            final int _cursorIndexOfQcid = CursorUtil.getColumnIndex(c, "qcid");
            final int _cursorIndexOfQuotePreviewContent = CursorUtil.getColumnIndex(c, "quote_preview_content");
            final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndex(c, "quote_from_user");
            final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndex(c, "quote_file_path");
            final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndex(c, "is_emo_only");
            final int _cursorIndexOfLongContent = CursorUtil.getColumnIndex(c, "long_message");
            final int _cursorIndexOfIsReadyToShow = CursorUtil.getColumnIndex(c, "is_im_ready_for_view");
            final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndex(c, "burn_timer_millis");
            final int _cursorIndexOfScheduledTimestamp = CursorUtil.getColumnIndex(c, "burn__scheduled_timestamp");
            final int _cursorIndexOfCallerid = CursorUtil.getColumnIndex(c, "callerid");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(c, "number");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(c, "date");
            final int _cursorIndexOfMessagecontent = CursorUtil.getColumnIndex(c, "messagecontent");
            final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndex(c, "display_time");
            final int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndex(c, "link_preview_info");
            final int _cursorIndexOfTest = CursorUtil.getColumnIndex(c, "test");
            final int _cursorIndexOfIsConfined = CursorUtil.getColumnIndex(c, "is_confined");


            final int _cursorIndexOfIsImportantMessage = CursorUtil.getColumnIndex(c, "importance_status");
            final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndex(c, "broadcast_message_id");
            final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndex(c, "is_broadcast_message");


            // The list is presized to the row count, and an empty result yields an empty list.
            final List<Message> _result = new ArrayList<Message>(c.getCount());
            while (c.moveToNext()) {
                final Message _item;
                _item = new Message();
                // _id is read with getInt, so the id is taken as an int-sized value.
                _item._id = c.getInt(_cursorIndexOfId);
                _item.groupId = c.getString(_cursorIndexOfGroupId);
                _item.filePath = c.getString(_cursorIndexOfFilePath);
                _item.messageType = c.getInt(_cursorIndexOfMessageType);
                _item.deliveryStatus = c.getInt(_cursorIndexOfDeliveryStatus);
                _item.notification = c.getInt(_cursorIndexOfNotification);
                // received is checked for NULL first so that a missing value reaches
                // TimestampConverter.fromTimestamp as null rather than as a number. date and
                // display_time below use the same pattern.
                final Long _tmp;
                if (!c.isNull(_cursorIndexOfReceived)) {
                    _tmp = c.getLong(_cursorIndexOfReceived);
                } else {
                    _tmp = null;
                }
                _item.received = TimestampConverter.fromTimestamp(_tmp);
                _item.editCount = c.getInt(_cursorIndexOfEditCount);
                // futuresendtime and seentime are read straight with getLong, without the NULL
                // check used for received.
                _item.futureSendTime = c.getLong(_cursorIndexOfFutureSendTime);
                // send_original_timestamp is read with getInt, not getLong, so the value is taken
                // at int width.
                _item.sendOriginalTimeStamp = c.getInt(_cursorIndexOfSendOriginalTimeStamp);
                _item.seenTime = c.getLong(_cursorIndexOfSeenTime);
                _item.queryId = c.getString(_cursorIndexOfQueryId);
                // mime_type is converted through MimeTypes.fromName instead of being kept as
                // text.
                _item.mimeType = MimeTypes.fromName(c.getString(_cursorIndexOfMimeType));
                // is_decrypted, is_encrypted, is_emo_only, is_im_ready_for_view, is_confined and
                // importance_status are each read as an int and passed through d_2.Q before being
                // stored.
                _item.isDecrypted = d_2.Q(c.getInt(_cursorIndexOfIsDecrypted));
                _item.isEncrypted = d_2.Q(c.getInt(_cursorIndexOfIsEncrypted));
                _item.ocid = c.getString(_cursorIndexOfOcid);
                _item.qcid = c.getString(_cursorIndexOfQcid);
                _item.quotePreviewContent = c.getString(_cursorIndexOfQuotePreviewContent);
                _item.quoteFromUser = c.getString(_cursorIndexOfQuoteFromUser);
                _item.quoteFilePath = c.getString(_cursorIndexOfQuoteFilePath);
                _item.isEmoOnly = d_2.Q(c.getInt(_cursorIndexOfIsEmoOnly));
                // long_message fills longMessage, separately from messagecontent, which fills
                // content further down.
                _item.longMessage = c.getString(_cursorIndexOfLongContent);
                _item.isReadyToView = d_2.Q(c.getInt(_cursorIndexOfIsReadyToShow));
                // burn_timer_millis and burn__scheduled_timestamp (spelled with a double
                // underscore) are both read as longs.
                _item.burnTimerMillis = c.getLong(_cursorIndexOfBurnTimerMillis);
                _item.burnScheduledTimeStamp = c.getLong(_cursorIndexOfScheduledTimestamp);
                _item.callerId = c.getString(_cursorIndexOfCallerid);
                _item.number = c.getString(_cursorIndexOfNumber);
                final Long _tmp_date;
                if (!c.isNull(_cursorIndexOfDate)) {
                    _tmp_date = c.getLong(_cursorIndexOfDate);
                } else {
                    _tmp_date = null;
                }
                _item.date = TimestampConverter.fromTimestamp(_tmp_date);
                _item.content = c.getString(_cursorIndexOfMessagecontent);
                final Long _tmp_display_time;
                if (!c.isNull(_cursorIndexOfDisplayTime)) {
                    _tmp_display_time = c.getLong(_cursorIndexOfDisplayTime);
                } else {
                    _tmp_display_time = null;
                }
                _item.displayTime = TimestampConverter.fromTimestamp(_tmp_display_time);
                _item.linkPreviewInfo = c.getString(_cursorIndexOfLinkPreviewInfo);
                // test is stored as a plain int without conversion.
                _item.test = c.getInt(_cursorIndexOfTest);
                _item.isConfined = d_2.Q(c.getInt(_cursorIndexOfIsConfined));


                _item.isImportantMessage = d_2.Q(c.getInt(_cursorIndexOfIsImportantMessage));
                _item.broadCastMessageId = c.getString(_cursorIndexOfBroadCastMessageId);
                // is_broadcast_message stays the raw short, unlike the flag columns passed through
                // d_2.Q.
                _item.isBroadcastMessage = c.getShort(_cursorIndexOfIsBroadcastMessage);
                _result.add(_item);
            }
            return _result;
        } finally {
            c.close();
        }
    }

    @Override
    public void finalize() {
        // The acquired statement goes back to Room only when the garbage collector finalizes this
        // object, since call() does not release it.
        statement.release();
    }
}
