/*
 * Pages message rows into Message entities for the Paging library. MessageDataSourceFactory5
 * constructs it over a fixed query, with the messages table as its only invalidation trigger, and
 * LimitOffsetDataSource runs that query page by page and passes each page's cursor to convertRows.
 * convertRows resolves all thirty-six column positions by name and then builds one Message per
 * row. Along the way it converts the received, date and display_time columns to Date through
 * TimestampConverter, the mime_type text through MimeTypes.fromName, and int flag columns through
 * d_2.Q.
 */
package app.database.dao;

import java.util.Date;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;

import app.media.types.MimeTypes;
import app.db.converters.TimestampConverter;

public class MessageDataSource3 extends LimitOffsetDataSource<Message> {

    /**
     * Only db, query, inTransaction and tables reach the superclass, which watches the tables and
     * invalidates this source when one of them changes.
     */
    public MessageDataSource3(MessageDataSourceFactory5 factory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(db, query, inTransaction, tables);
    }

    @Override
    public List<Message> convertRows(Cursor cursor) {
        // Every index is looked up by name once per page, which keeps the per-row loop to indexed
        // reads and lets the query list its columns in any order.
        int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "_id");
        int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cursor, "groupid");
        int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(cursor, "filepath");
        int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(cursor, "messagetype");
        int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndex(cursor, "deliverystatus");
        int _cursorIndexOfNotification = CursorUtil.getColumnIndex(cursor, "notification");
        int _cursorIndexOfReceived = CursorUtil.getColumnIndex(cursor, "received");
        int _cursorIndexOfEditCount = CursorUtil.getColumnIndex(cursor, "editcount");
        int _cursorIndexOfFutureSendTime = CursorUtil.getColumnIndex(cursor, "futuresendtime");
        int _cursorIndexOfSendOriginalTimeStamp = CursorUtil.getColumnIndex(cursor, "send_original_timestamp");
        int _cursorIndexOfSeenTime = CursorUtil.getColumnIndex(cursor, "seentime");
        int _cursorIndexOfQueryId = CursorUtil.getColumnIndex(cursor, "query_id");
        int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(cursor, "mime_type");
        int _cursorIndexOfIsDecrypted = CursorUtil.getColumnIndex(cursor, "is_decrypted");
        int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndex(cursor, "is_encrypted");
        int _cursorIndexOfOcid = CursorUtil.getColumnIndex(cursor, "ocid");
        int _cursorIndexOfQcid = CursorUtil.getColumnIndex(cursor, "qcid");
        int _cursorIndexOfQuotePreviewContent = CursorUtil.getColumnIndex(cursor, "quote_preview_content");
        int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndex(cursor, "quote_from_user");
        int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndex(cursor, "quote_file_path");
        int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndex(cursor, "is_emo_only");
        int _cursorIndexOfLongMessage = CursorUtil.getColumnIndex(cursor, "long_message");
        int _cursorIndexOfIsReadyToView = CursorUtil.getColumnIndex(cursor, "is_im_ready_for_view");
        int _cursorIndexOfBurnTimerInMillis = CursorUtil.getColumnIndex(cursor, "burn_timer_millis");
        int _cursorIndexOfBurnScheduledTimeStamp = CursorUtil.getColumnIndex(cursor, "burn__scheduled_timestamp");
        int _cursorIndexOfCallerId = CursorUtil.getColumnIndex(cursor, "callerid");
        int _cursorIndexOfNumber = CursorUtil.getColumnIndex(cursor, "number");
        int _cursorIndexOfDate = CursorUtil.getColumnIndex(cursor, "date");
        int _cursorIndexOfContent = CursorUtil.getColumnIndex(cursor, "messagecontent");
        int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndex(cursor, "display_time");
        int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndex(cursor, "link_preview_info");
        int _cursorIndexOfTest = CursorUtil.getColumnIndex(cursor, "test");
        int _cursorIndexOfIsConfined = CursorUtil.getColumnIndex(cursor, "is_confined");
        int _cursorIndexOfIsImportantMessage = CursorUtil.getColumnIndex(cursor, "importance_status");
        int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndex(cursor, "broadcast_message_id");
        int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndex(cursor, "is_broadcast_message");
        // Capacity equals the page's row count, so the list does not grow while it fills.
        List<Message> _result = new ArrayList<>(cursor.getCount());
        // Rows map one-to-one to Message objects in cursor order, and an empty page returns an
        // empty list.
        while (cursor.moveToNext()) {
            Message _item = new Message();
            // getInt reads a NULL column as 0, so a NULL _id, type or status arrives as 0 instead
            // of failing.
            int tmpId = cursor.getInt(_cursorIndexOfId);
            _item._id = tmpId;
            String tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
            _item.groupId = tmpGroupId;
            String tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
            _item.filePath = tmpFilePath;
            int tmpMessageType = cursor.getInt(_cursorIndexOfMessageType);
            _item.messageType = tmpMessageType;
            int tmpDeliveryStatus = cursor.getInt(_cursorIndexOfDeliveryStatus);
            _item.deliveryStatus = tmpDeliveryStatus;
            int tmpNotification = cursor.getInt(_cursorIndexOfNotification);
            _item.notification = tmpNotification;
            // received, date and display_time are the only columns checked with isNull: a NULL
            // becomes a null Long for TimestampConverter instead of the 0 that getLong would
            // return.
            Long _tmp = cursor.isNull(_cursorIndexOfReceived) ? null : cursor.getLong(_cursorIndexOfReceived);
            Date tmpReceived = TimestampConverter.fromTimestamp(_tmp);
            _item.received = tmpReceived;
            int tmpEditCount = cursor.getInt(_cursorIndexOfEditCount);
            _item.editCount = tmpEditCount;
            long tmpFutureSendTime = cursor.getLong(_cursorIndexOfFutureSendTime);
            _item.futureSendTime = tmpFutureSendTime;
            int tmpSendOriginalTimeStamp = cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
            _item.sendOriginalTimeStamp = tmpSendOriginalTimeStamp;
            long tmpSeenTime = cursor.getLong(_cursorIndexOfSeenTime);
            _item.seenTime = tmpSeenTime;
            String tmpQueryId = cursor.getString(_cursorIndexOfQueryId);
            _item.queryId = tmpQueryId;
            String tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
            // The raw mime_type text is not kept; only what MimeTypes.fromName returns for it is
            // stored.
            _item.mimeType = MimeTypes.fromName(tmpMimeType);
            int tmpIsDecrypted = cursor.getInt(_cursorIndexOfIsDecrypted);
            // Each flag column is read as an int, and the boolean returned by d_2.Q is stored; the
            // same pattern repeats for is_encrypted, is_emo_only, is_im_ready_for_view,
            // is_confined and importance_status.
            boolean tmpIsDecrypted2 = androidx.camera.core.d_2.Q(tmpIsDecrypted);
            _item.isDecrypted = tmpIsDecrypted2;
            int tmpIsEncrypted = cursor.getInt(_cursorIndexOfIsEncrypted);
            boolean tmpIsEncrypted2 = androidx.camera.core.d_2.Q(tmpIsEncrypted);
            _item.isEncrypted = tmpIsEncrypted2;
            String tmpOcid = cursor.getString(_cursorIndexOfOcid);
            _item.ocid = tmpOcid;
            String tmpQcid = cursor.getString(_cursorIndexOfQcid);
            _item.qcid = tmpQcid;
            String tmpQuotePreviewContent = cursor.getString(_cursorIndexOfQuotePreviewContent);
            _item.quotePreviewContent = tmpQuotePreviewContent;
            String tmpQuoteFromUser = cursor.getString(_cursorIndexOfQuoteFromUser);
            _item.quoteFromUser = tmpQuoteFromUser;
            String tmpQuoteFilePath = cursor.getString(_cursorIndexOfQuoteFilePath);
            _item.quoteFilePath = tmpQuoteFilePath;
            int tmpIsEmoOnly = cursor.getInt(_cursorIndexOfIsEmoOnly);
            boolean tmpIsEmoOnly2 = androidx.camera.core.d_2.Q(tmpIsEmoOnly);
            _item.isEmoOnly = tmpIsEmoOnly2;
            String tmpLongMessage = cursor.getString(_cursorIndexOfLongMessage);
            _item.longMessage = tmpLongMessage;
            int tmpIsReadyToView = cursor.getInt(_cursorIndexOfIsReadyToView);
            boolean tmpIsReadyToView2 = androidx.camera.core.d_2.Q(tmpIsReadyToView);
            _item.isReadyToView = tmpIsReadyToView2;
            // The burn timer and the scheduled timestamp are kept as raw longs, unlike the three
            // Date columns, so a NULL in them reads as 0.
            long tmpBurnTimerInMillis = cursor.getLong(_cursorIndexOfBurnTimerInMillis);
            _item.burnTimerMillis = tmpBurnTimerInMillis;
            long tmpBurnScheduledTimeStamp = cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
            _item.burnScheduledTimeStamp = tmpBurnScheduledTimeStamp;
            String tmpCallerId = cursor.getString(_cursorIndexOfCallerId);
            _item.callerId = tmpCallerId;
            String tmpNumber = cursor.getString(_cursorIndexOfNumber);
            _item.number = tmpNumber;
            Long _tmp7 = cursor.isNull(_cursorIndexOfDate) ? null : cursor.getLong(_cursorIndexOfDate);
            Date tmpDate = TimestampConverter.fromTimestamp(_tmp7);
            _item.date = tmpDate;
            String tmpContent = cursor.getString(_cursorIndexOfContent);
            _item.content = tmpContent;
            // _tmp is reused here for display_time; it still holds the received value, but this
            // line overwrites it before the conversion, so nothing carries over.
            _tmp = cursor.isNull(_cursorIndexOfDisplayTime) ? null : cursor.getLong(_cursorIndexOfDisplayTime);
            Date tmpDisplayTime = TimestampConverter.fromTimestamp(_tmp);
            _item.displayTime = tmpDisplayTime;
            String tmpLinkPreviewInfo = cursor.getString(_cursorIndexOfLinkPreviewInfo);
            _item.linkPreviewInfo = tmpLinkPreviewInfo;
            int tmpTest = cursor.getInt(_cursorIndexOfTest);
            _item.test = tmpTest;
            int tmpIsConfined = cursor.getInt(_cursorIndexOfIsConfined);
            boolean tmpIsConfined2 = androidx.camera.core.d_2.Q(tmpIsConfined);
            _item.isConfined = tmpIsConfined2;
            int tmpIsImportantMessage = cursor.getInt(_cursorIndexOfIsImportantMessage);
            boolean tmpIsImportantMessage2 = androidx.camera.core.d_2.Q(tmpIsImportantMessage);
            _item.isImportantMessage = tmpIsImportantMessage2;
            String tmpBroadCastMessageId = cursor.getString(_cursorIndexOfBroadCastMessageId);
            _item.broadCastMessageId = tmpBroadCastMessageId;
            // is_broadcast_message is read with getShort and stored as a short, not converted to a
            // boolean like the other flags.
            short tmpIsBroadcastMessage = cursor.getShort(_cursorIndexOfIsBroadcastMessage);
            _item.isBroadcastMessage = tmpIsBroadcastMessage;
            _result.add(_item);
        }
        return _result;
    }
}
