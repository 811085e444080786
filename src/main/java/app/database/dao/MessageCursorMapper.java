/*
 * Maps pages of message query results into Message entities for Room's limit/offset paging.
 * LimitOffsetDataSource runs the statement one page at a time and calls convertRows() with each
 * page's cursor. The method resolves thirty-five column indexes once, then builds one Message per
 * row. Plain columns are copied with getString, getInt, getLong or getShort. Three date columns
 * are converted through TimestampConverter, which receives a null Long for a NULL column. Integer
 * flag columns are passed through d_2.Q, and the MIME type name goes through MimeTypes.fromName.
 * Any change to the message table's column names must be made in the lookups here, or every page
 * load throws.
 */
package app.database.dao;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageCursorMapper extends LimitOffsetDataSource<Message> {

    /**
     * The database, statement, transaction flag and table names go to LimitOffsetDataSource, which
     * watches those tables and invalidates this source when they change.
     */
    public MessageCursorMapper(MessageDataSourceFactory query, RoomDatabase db, RoomSQLiteQuery statement, boolean inTransaction, String... tableNames) {
        super(db, statement, inTransaction, tableNames);
    }

    /**
     * The base class calls this once per page and closes the cursor afterwards, so it is left open
     * here.
     */
    @Override
    public List<Message> convertRows(Cursor cursor) {
        // Indexes are found once per page and reused for every row; a name missing from the result
        // throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
        final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
        final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
        final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(cursor, "notification");
        final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(cursor, "received");
        final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(cursor, "editcount");
        final int _cursorIndexOfFutureSendTime = CursorUtil.getColumnIndexOrThrow(cursor, "futuresendtime");
        final int _cursorIndexOfSendOriginalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "send_original_timestamp");
        final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(cursor, "seentime");
        final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(cursor, "query_id");
        final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
        final int _cursorIndexOfIsDecrypted = CursorUtil.getColumnIndexOrThrow(cursor, "is_decrypted");
        final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
        final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
        final int _cursorIndexOfQcid = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
        final int _cursorIndexOfQuotePreviewText = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
        final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
        final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");
        final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
        final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
        final int _cursorIndexOfIsReadyToView = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
        final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
        // The lookup name must match the query's column exactly, including the double underscore
        // in burn__scheduled_timestamp.
        final int _cursorIndexOfBurnScheduledTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
        final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
        final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
        final int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
        final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(cursor, "test");
        final int _cursorIndexOfIsConfined = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
        // The importance_status column feeds isImportantMessage further down, not a field named
        // after the column.
        final int _cursorIndexOfIsImportantMessage = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
        final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
        final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
        // Capacity equals the page's row count, so a 50-row page needs no regrowth; an empty page
        // returns an empty list.
        final List<Message> _result = new ArrayList<Message>(cursor.getCount());
        // Each row yields one Message, appended in cursor order, so the list keeps the query's
        // ORDER BY.
        while(cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            final int _tmpId;
            // _id is read as an int here, so the stored value must fit in 32 bits to survive the
            // read.
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _item._id = _tmpId;
            final String _tmpGroupId;
            _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
            _item.groupId = _tmpGroupId;
            final String _tmpFilePath;
            _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
            _item.filePath = _tmpFilePath;
            final int _tmpMessageType;
            _tmpMessageType = cursor.getInt(_cursorIndexOfMessageType);
            _item.messageType = _tmpMessageType;
            final int _tmpDeliveryStatus;
            _tmpDeliveryStatus = cursor.getInt(_cursorIndexOfDeliveryStatus);
            _item.deliveryStatus = _tmpDeliveryStatus;
            final int _tmpNotification;
            _tmpNotification = cursor.getInt(_cursorIndexOfNotification);
            _item.notification = _tmpNotification;
            // The received date is read in two steps so that a NULL column and a stored 0 stay
            // distinct before conversion.
            final Date _tmpReceived;
            final Long _tmp;
            // A NULL column gives a null Long; a stored 1700000000000 becomes the boxed Long
            // 1700000000000 that is handed to TimestampConverter.fromTimestamp.
            if (cursor.isNull(_cursorIndexOfReceived)) {
                _tmp = null;
            } else {
                _tmp = cursor.getLong(_cursorIndexOfReceived);
            }
            // The result, whatever the converter returns for the given Long, is stored in received
            // unchanged.
            _tmpReceived = TimestampConverter.fromTimestamp(_tmp);
            _item.received = _tmpReceived;
            final int _tmpEditCount;
            _tmpEditCount = cursor.getInt(_cursorIndexOfEditCount);
            _item.editCount = _tmpEditCount;
            final long _tmpFutureSendTime;
            // futureSendTime and seenTime are read as longs with no null check, so a NULL column
            // yields whatever getLong returns for it.
            _tmpFutureSendTime = cursor.getLong(_cursorIndexOfFutureSendTime);
            _item.futureSendTime = _tmpFutureSendTime;
            final int _tmpSendOriginalTimeStamp;
            // send_original_timestamp is read with getInt and stored in an int field, unlike the
            // long reads used for the other time columns.
            _tmpSendOriginalTimeStamp = cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
            _item.sendOriginalTimeStamp = _tmpSendOriginalTimeStamp;
            final long _tmpSeenTime;
            _tmpSeenTime = cursor.getLong(_cursorIndexOfSeenTime);
            _item.seenTime = _tmpSeenTime;
            final String _tmpQueryId;
            _tmpQueryId = cursor.getString(_cursorIndexOfQueryId);
            _item.queryId = _tmpQueryId;
            final MimeType _tmpMimeType;
            // The stored MIME type name is passed to MimeTypes.fromName, which decides the
            // MimeType object for each row.
            _tmpMimeType = MimeTypes.fromName(cursor.getString(_cursorIndexOfMimeType));
            _item.mimeType = _tmpMimeType;
            // Integer flag columns are not assigned directly; each value goes through d_2.Q, as do
            // isEmoOnly, isReadyToView, isConfined and isImportantMessage below.
            _item.isDecrypted = d_2.Q(cursor.getInt(_cursorIndexOfIsDecrypted));
            _item.isEncrypted = d_2.Q(cursor.getInt(_cursorIndexOfIsEncrypted));
            final String _tmpOcid;
            _tmpOcid = cursor.getString(_cursorIndexOfOcid);
            _item.ocid = _tmpOcid;
            final String _tmpQcid;
            _tmpQcid = cursor.getString(_cursorIndexOfQcid);
            _item.qcid = _tmpQcid;
            final String _tmpQuotePreviewText;
            _tmpQuotePreviewText = cursor.getString(_cursorIndexOfQuotePreviewText);
            // The quote_preview_content column lands in quotePreviewContent; the quote fields
            // carry the quoted message's text, sender and file path.
            _item.quotePreviewContent = _tmpQuotePreviewText;
            final String _tmpQuoteFromUser;
            _tmpQuoteFromUser = cursor.getString(_cursorIndexOfQuoteFromUser);
            _item.quoteFromUser = _tmpQuoteFromUser;
            final String _tmpQuoteFilePath;
            _tmpQuoteFilePath = cursor.getString(_cursorIndexOfQuoteFilePath);
            _item.quoteFilePath = _tmpQuoteFilePath;
            _item.isEmoOnly = d_2.Q(cursor.getInt(_cursorIndexOfIsEmoOnly));
            final String _tmpLongMessage;
            _tmpLongMessage = cursor.getString(_cursorIndexOfLongMessage);
            _item.longMessage = _tmpLongMessage;
            _item.isReadyToView = d_2.Q(cursor.getInt(_cursorIndexOfIsReadyToView));
            final long _tmpBurnTimerMillis;
            // Burn timer and scheduled burn time are raw longs taken straight from the cursor,
            // with no date conversion.
            _tmpBurnTimerMillis = cursor.getLong(_cursorIndexOfBurnTimerMillis);
            _item.burnTimerMillis = _tmpBurnTimerMillis;
            final long _tmpBurnScheduledTimeStamp;
            _tmpBurnScheduledTimeStamp = cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
            _item.burnScheduledTimeStamp = _tmpBurnScheduledTimeStamp;
            final String _tmpCallerId;
            _tmpCallerId = cursor.getString(_cursorIndexOfCallerId);
            _item.callerId = _tmpCallerId;
            final String _tmpNumber;
            _tmpNumber = cursor.getString(_cursorIndexOfNumber);
            _item.number = _tmpNumber;
            final Date _tmpDate;
            final Long _tmp_9;
            // The same null-aware read as received: a NULL date column reaches the converter as
            // null, not 0.
            if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_9 = null;
            } else {
                _tmp_9 = cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = TimestampConverter.fromTimestamp(_tmp_9);
            _item.date = _tmpDate;
            final String _tmpContent;
            _tmpContent = cursor.getString(_cursorIndexOfContent);
            // The messagecontent column is stored as content.
            _item.content = _tmpContent;
            final Date _tmpDisplayTime;
            final Long _tmp_10;
            // display_time follows the same pattern, so all three Date fields share
            // TimestampConverter's handling of null.
            if (cursor.isNull(_cursorIndexOfDisplayTime)) {
                _tmp_10 = null;
            } else {
                _tmp_10 = cursor.getLong(_cursorIndexOfDisplayTime);
            }
            _tmpDisplayTime = TimestampConverter.fromTimestamp(_tmp_10);
            _item.displayTime = _tmpDisplayTime;
            final String _tmpLinkPreviewInfo;
            _tmpLinkPreviewInfo = cursor.getString(_cursorIndexOfLinkPreviewInfo);
            _item.linkPreviewInfo = _tmpLinkPreviewInfo;
            final int _tmpTest;
            _tmpTest = cursor.getInt(_cursorIndexOfTest);
            _item.test = _tmpTest;
            _item.isConfined = d_2.Q(cursor.getInt(_cursorIndexOfIsConfined));
            _item.isImportantMessage = d_2.Q(cursor.getInt(_cursorIndexOfIsImportantMessage));
            final String _tmpBroadCastMessageId;
            _tmpBroadCastMessageId = cursor.getString(_cursorIndexOfBroadCastMessageId);
            _item.broadCastMessageId = _tmpBroadCastMessageId;
            final short _tmpIsBroadcastMessage;
            // is_broadcast_message is read as a short, and the short value is stored in
            // isBroadcastMessage without passing through d_2.Q.
            _tmpIsBroadcastMessage = cursor.getShort(_cursorIndexOfIsBroadcastMessage);
            _item.isBroadcastMessage = _tmpIsBroadcastMessage;
            _result.add(_item);
        }
        return _result;
    }
}
