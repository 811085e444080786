/*
 * Converts pages of a Room message query into Message entities for paging. LimitOffsetDataSource
 * runs the query one limit-offset page at a time and calls convertRows with each page's cursor.
 * convertRows first resolves every column index by name, then walks the cursor and copies each
 * column into a new Message. Timestamps go through TimestampConverter, the mime type through
 * MimeTypes and flag columns through d_2.Q. The cursor is neither opened nor closed here.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

public class MessageDataSource extends LimitOffsetDataSource<Message> {

    /**
     * The factory is not stored; the database, query, flag and table names go straight to
     * LimitOffsetDataSource.
     */
    public MessageDataSource(MessageDataSourceFactory2 factory, RoomDatabase database, RoomSQLiteQuery query, boolean a, String... table) {
        super(database, query, a, table);
    }

    @Override
    public List<Message> convertRows(Cursor cursor) {
        // Each name must match a column of the query result exactly, including
        // burn__scheduled_timestamp with its two underscores, or getColumnIndexOrThrow throws and
        // the page fails. A query that selects fewer of these columns cannot use this source.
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
        final int _cursorIndexOfOCID = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
        final int _cursorIndexOfQCID = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
        final int _cursorIndexOfQuotePreviewContent = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
        final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
        final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");

        final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
        final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
        // The is_im_ready_for_view column later fills the isReadyToView field, not a field of the
        // same name.
        final int _cursorIndexOfIsImReadyForView = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
        final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
        final int _cursorIndexOfBurnScheduledTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
        final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        // The messagecontent column fills the content field.
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
        final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
        final int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
        final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(cursor, "test");
        final int _cursorIndexOfIsConfined = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
        // The importance_status column fills the isImportantMessage field.
        final int _cursorIndexOfIsImportantMessage = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
        final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
        final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");

        // The list is presized to the page's row count, so a page with no rows returns an empty
        // list.
        final ArrayList<Message> _result = new ArrayList<Message>(cursor.getCount());
        // moveToNext starts from the cursor's current position, so each remaining row becomes one
        // Message, in order.
        while (cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            final int _tmpId;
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
            final Date _tmpReceived;
            final Long _tmp;
            // received may be NULL. Checking isNull first lets TimestampConverter.toDate receive a
            // null Long instead of a number, while a stored value such as 5000 is passed on as
            // 5000L.
            if (cursor.isNull(_cursorIndexOfReceived)) {
                _tmp = null;
            } else {
                _tmp = cursor.getLong(_cursorIndexOfReceived);
            }
            _tmpReceived = TimestampConverter.toDate(_tmp);
            _item.received = _tmpReceived;
            final int _tmpEditCount;
            _tmpEditCount = cursor.getInt(_cursorIndexOfEditCount);
            _item.editCount = _tmpEditCount;
            final long _tmpFutureSendTime;
            // futuresendtime and seentime are read with getLong and no NULL check, unlike
            // received, and are stored as plain longs.
            _tmpFutureSendTime = cursor.getLong(_cursorIndexOfFutureSendTime);
            _item.futureSendTime = _tmpFutureSendTime;
            final int _tmpSendOriginalTimeStamp;
            _tmpSendOriginalTimeStamp = cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
            _item.sendOriginalTimeStamp = _tmpSendOriginalTimeStamp;
            final long _tmpSeenTime;
            _tmpSeenTime = cursor.getLong(_cursorIndexOfSeenTime);
            _item.seenTime = _tmpSeenTime;
            final String _tmpQueryId;
            _tmpQueryId = cursor.getString(_cursorIndexOfQueryId);
            _item.queryId = _tmpQueryId;
            final String _tmpMimeType;
            _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
            // The stored text goes through MimeTypes.fromName, so mimeType holds whatever that
            // lookup returns for the name rather than the raw string.
            _item.mimeType = MimeTypes.fromName(_tmpMimeType);
            final boolean _tmpIsDecrypted;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfIsDecrypted);
            // is_decrypted is read as an int, and the field gets the value d_2.Q returns for it.
            // is_encrypted, is_emo_only, is_im_ready_for_view, is_confined and importance_status
            // follow the same route below.
            _tmpIsDecrypted = d_2.Q(_tmp_1);
            _item.isDecrypted = _tmpIsDecrypted;
            final boolean _tmpIsEncrypted;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfIsEncrypted);
            _tmpIsEncrypted = d_2.Q(_tmp_2);
            _item.isEncrypted = _tmpIsEncrypted;
            final String _tmpOcid;

            // ocid, qcid and the three quote columns are copied straight from getString, with no
            // null check or conversion.
            _tmpOcid = cursor.getString(_cursorIndexOfOCID);
            _item.ocid = _tmpOcid;


            final String _tmpQcid;

            _tmpQcid = cursor.getString(_cursorIndexOfQCID);
            _item.qcid = _tmpQcid;


            final String _tmpQuotePreviewContent;

            _tmpQuotePreviewContent = cursor.getString(_cursorIndexOfQuotePreviewContent);
            _item.quotePreviewContent = _tmpQuotePreviewContent;


            final String _tmpQuoteFromUser;

            _tmpQuoteFromUser = cursor.getString(_cursorIndexOfQuoteFromUser);
            _item.quoteFromUser = _tmpQuoteFromUser;


            final String _tmpQuoteFilePath;

            _tmpQuoteFilePath = cursor.getString(_cursorIndexOfQuoteFilePath);
            _item.quoteFilePath = _tmpQuoteFilePath;


            final boolean _tmpIsEmoOnly;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfIsEmoOnly);
            _tmpIsEmoOnly = d_2.Q(_tmp_3);
            _item.isEmoOnly = _tmpIsEmoOnly;


            final String _tmpLongMessage;

            // long_message is kept as a string separate from messagecontent, which is read further
            // down into content.
            _tmpLongMessage = cursor.getString(_cursorIndexOfLongMessage);
            _item.longMessage = _tmpLongMessage;


            final boolean _tmpIsReadyToView;
            final int _tmp_4;

            _tmp_4 = cursor.getInt(_cursorIndexOfIsImReadyForView);
            _tmpIsReadyToView = d_2.Q(_tmp_4);
            _item.isReadyToView = _tmpIsReadyToView;


            final long _tmpBurnTimerMillis;
            // The burn timer and the burn schedule timestamp are both read as longs with no NULL
            // check.
            _tmpBurnTimerMillis = cursor.getLong(_cursorIndexOfBurnTimerMillis);
            _item.burnTimerMillis = _tmpBurnTimerMillis;


            final long _tmpBurnScheduledTimeStamp;
            _tmpBurnScheduledTimeStamp = cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
            _item.burnScheduledTimeStamp = _tmpBurnScheduledTimeStamp;


            final String _tmpCallerId;

            // callerid and number are plain strings copied without conversion.
            _tmpCallerId = cursor.getString(_cursorIndexOfCallerId);
            _item.callerId = _tmpCallerId;


            final String _tmpNumber;

            _tmpNumber = cursor.getString(_cursorIndexOfNumber);
            _item.number = _tmpNumber;


            final Date _tmpDate;
            final Long _tmp_5;
            // date uses the same NULL check as received before reaching TimestampConverter.toDate.
            if (cursor.isNull(_cursorIndexOfDate)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = TimestampConverter.toDate(_tmp_5);
            _item.date = _tmpDate;


            final String _tmpContent;

            _tmpContent = cursor.getString(_cursorIndexOfContent);
            _item.content = _tmpContent;


            final Date _tmpDisplayTime;
            final Long _tmp_6;
            // display_time follows the same null-aware path, so all three Date fields can hand the
            // converter a null input.
            if (cursor.isNull(_cursorIndexOfDisplayTime)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = cursor.getLong(_cursorIndexOfDisplayTime);
            }
            _tmpDisplayTime = TimestampConverter.toDate(_tmp_6);
            _item.displayTime = _tmpDisplayTime;


            final String _tmpLinkPreviewInfo;

            _tmpLinkPreviewInfo = cursor.getString(_cursorIndexOfLinkPreviewInfo);
            // link_preview_info is kept as the raw string and is not parsed here.
            _item.linkPreviewInfo = _tmpLinkPreviewInfo;


            final int _tmpTest;
            // test is copied as a raw int and is not passed through d_2.Q like the flag columns.
            _tmpTest = cursor.getInt(_cursorIndexOfTest);
            _item.test = _tmpTest;


            final boolean _tmpIsConfined;
            final int _tmp_7;
            _tmp_7 = cursor.getInt(_cursorIndexOfIsConfined);
            _tmpIsConfined = d_2.Q(_tmp_7);
            _item.isConfined = _tmpIsConfined;


            final boolean _tmpIsImportantMessage;
            final int _tmp_8;

            _tmp_8 = cursor.getInt(_cursorIndexOfIsImportantMessage);
            _tmpIsImportantMessage = d_2.Q(_tmp_8);
            _item.isImportantMessage = _tmpIsImportantMessage;


            final String _tmpBroadCastMessageId;

            _tmpBroadCastMessageId = cursor.getString(_cursorIndexOfBroadCastMessageId);
            // broadcast_message_id is stored as a string, separate from the broadcast flag that is
            // read next.
            _item.broadCastMessageId = _tmpBroadCastMessageId;


            final short _tmpIsBroadcastMessage;

            // is_broadcast_message is read with getShort and stored as a short, not passed through
            // d_2.Q like the other flag-like columns.
            _tmpIsBroadcastMessage = cursor.getShort(_cursorIndexOfIsBroadcastMessage);
            _item.isBroadcastMessage = _tmpIsBroadcastMessage;


            // A Message is added only after all its fields are set, so an exception mid-row fails
            // the whole page rather than adding a partial entity.
            _result.add(_item);
        }
        return _result;
    }
}
