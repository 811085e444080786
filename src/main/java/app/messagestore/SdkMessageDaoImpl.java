/*
 * Implements the SDK message DAO over the Room table messages. insert and insertAll bind all
 * thirty-nine columns of an SDKMessageEntry through one INSERT OR REPLACE adapter, storing
 * MessageType and MessageStatus as name strings. getAll reverses that mapping row by row into new
 * entries. deleteAll reuses a SharedSQLiteStatement field, while delete compiles, runs and closes
 * a fresh statement on each call. Each public method calls assertNotSuspendingTransaction before
 * touching the database, and the column list, the bind indices and the names read in getAll must
 * stay in step.
 */
package app.messagestore;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO over the messages table: one INSERT OR REPLACE adapter, one DELETE statement held as a
 * field, and a full-table read. Every write runs inside its own transaction.
 */
public final class SdkMessageDaoImpl implements SdkMessageDao {
    /**
     * One handle shared by the adapter, the shared DELETE statement, and every query and
     * transaction below.
     */
    public final RoomDatabase database;

    /**
     * Compiled once for SDKMessageEntry; on a unique or primary key conflict, INSERT OR REPLACE
     * deletes the existing row and writes the new one, so re-inserting an entry acts as an
     * overwrite.
     */
    public final EntityInsertionAdapter<SDKMessageEntry> insertionAdapter;

    /**
     * Only null-checked in bind and getAll; the type-to-name conversion itself is the static
     * MessageType pair getNameFromType and getTypeFromName.
     */
    public final SDKMessageEntry.BlankMarker msgTypeConverter = new SDKMessageEntry.BlankMarker();

    /**
     * Plays the same role for MessageStatus, whose conversions are the static getNameFromStatus
     * and getStatusFromName.
     */
    public final SDKMessageEntry.Marker msgStatusConverter = new SDKMessageEntry.Marker();

    /**
     * Reused by deleteAll; each acquire is paired with a release on both the success and failure
     * paths.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public SdkMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SDKMessageEntry>(database) {
            @Override
            public String createQuery() {
                // There are thirty-nine columns and thirty-nine placeholders, and the nth column
                // name receives bind index n, from callID at 1 to isMultipartLong at 39; adding or
                // moving a column means changing this list, bind() and getAll together.
                return "INSERT OR REPLACE INTO `messages` (`callID`,`fromUser`,`user`,`branch`,`fromTag`,`toTag`,`msgContent`,`groupId`,`groupName`,`groupType`,`filePath`,`groupMembers`,`timeStamp`,`sendInFutureTimeStamp`,`oldTimeStamp`,`editCount`,`e2E`,`sequenceNumber`,`successful`,`msgType`,`msgStatus`,`multiPart`,`multiPartNumber`,`decrypted`,`ocid`,`orgmessage`,`qcid`,`qMIMEType`,`msgOriginator`,`lastSentTime`,`multicast`,`broadCastID`,`confideChat`,`confideFileName`,`sendOriginalTimestampFlag`,`retransmissionCount`,`burnTimerMillis`,`fullMessageAvailable`,`isMultipartLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SDKMessageEntry value) {
                // Every nullable string column follows this pattern: null takes bindNull, because
                // bindString does not accept null.
                if (value.getCallID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCallID());
                }
                if (value.getFromUser() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFromUser());
                }
                if (value.getUser() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUser());
                }
                if (value.getBranch() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getBranch());
                }
                if (value.getFromTag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFromTag());
                }
                if (value.getToTag() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getToTag());
                }
                if (value.getMsgContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMsgContent());
                }
                if (value.getGroupId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getGroupId());
                }
                if (value.getGroupName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getGroupName());
                }
                if (value.getGroupType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getGroupType());
                }
                if (value.getFilePath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getFilePath());
                }
                if (value.getGroupMembers() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGroupMembers());
                }
                // Numeric fields at indices 13 to 18 are bound straight with bindLong; these
                // columns have no NULL branch.
                statement.bindLong(13, value.getTimeStamp());
                statement.bindLong(14, value.getSendInFutureTimeStamp());
                statement.bindLong(15, value.getOldTimeStamp());
                statement.bindLong(16, value.getEditCount());
                statement.bindLong(17, value.getE2E());
                statement.bindLong(18, value.getSequenceNumber());
                // Booleans become integers: successful true writes 1 and false writes 0;
                // multiPart, decrypted, confideChat and isMultipartLong follow the same rule
                // below.
                final int _tmp = value.isSuccessful() ? 1 : 0;
                statement.bindLong(19, _tmp);
                // msgType is stored as a string: MessageType.getNameFromType turns the value into
                // its name, which getTypeFromName reverses in getAll.
                final SDKMessageEntry.BlankMarker _tmp_1 = msgTypeConverter;
                MessageType _tmpMsgType = value.getMsgType();
                Objects.requireNonNull(_tmp_1);
                String _tmp_2 = MessageType.getNameFromType(_tmpMsgType);
                // If getNameFromType returns null, this check throws, so column 20 is never bound
                // NULL and the insert fails instead.
                Intrinsics.checkNotNullExpressionValue(_tmp_2, "getNameFromType(value)");
                statement.bindString(20, _tmp_2);
                // msgStatus takes the same route through MessageStatus.getNameFromStatus into
                // column 21, with the same check against a null name.
                final SDKMessageEntry.Marker _tmp_4 = msgStatusConverter;
                MessageStatus _tmpMsgStatus = value.getMsgStatus();
                Objects.requireNonNull(_tmp_4);
                String _tmp_5 = MessageStatus.getNameFromStatus(_tmpMsgStatus);
                Intrinsics.checkNotNullExpressionValue(_tmp_5, "getNameFromStatus(value)");
                statement.bindString(21, _tmp_5);
                final int _tmp_6 = value.isMultiPart() ? 1 : 0;
                statement.bindLong(22, _tmp_6);
                // multiPartNumber is a string and is stored as text, with NULL for null.
                if (value.getMultiPartNumber() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getMultiPartNumber());
                }
                final int _tmp_7 = value.isDecrypted() ? 1 : 0;
                statement.bindLong(24, _tmp_7);
                if (value.getOcid() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getOcid());
                }
                if (value.getOrgmessage() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getOrgmessage());
                }
                if (value.getQcid() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getQcid());
                }
                if (value.getQMIMEType() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getQMIMEType());
                }
                if (value.getMsgOriginator() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getMsgOriginator());
                }
                // lastSentTime, multicast and broadCastID go in as longs; getAll reads multicast
                // back with getShort.
                statement.bindLong(30, value.getLastSentTime());
                statement.bindLong(31, value.getMulticast());
                statement.bindLong(32, value.getBroadCastID());
                final int _tmp_8 = value.isConfideChat() ? 1 : 0;
                statement.bindLong(33, _tmp_8);
                if (value.getConfideFileName() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getConfideFileName());
                }
                // These four are bound as longs; getAll reads sendOriginalTimestampFlag back as a
                // short and fullMessageAvailable as an int, matching their setters.
                statement.bindLong(35, value.getSendOriginalTimestampFlag());
                statement.bindLong(36, value.getRetransmissionCount());
                statement.bindLong(37, value.getBurnTimerMillis());
                statement.bindLong(38, value.getFullMessageAvailable());
                // The last placeholder, 39, fills the column named isMultipartLong.
                final int _tmp_9 = value.isMultipartLong() ? 1 : 0;
                statement.bindLong(39, _tmp_9);
            }
        };

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        // Removes every row of messages.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM messages";
            }
        };
    }

    @Override
    public List<SDKMessageEntry> getAll() {
        // The query has no placeholders, so the pooled RoomSQLiteQuery is acquired with an
        // argument count of 0.
        final String _sql = "SELECT * FROM messages";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard against running this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop; a column missing from
            // the table makes getColumnIndexOrThrow throw, and the finally block still closes the
            // cursor.
            final int _cursorIndexOfCallID = CursorUtil.getColumnIndexOrThrow(_cursor, "callID");
            final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "branch");
            final int _cursorIndexOfFromTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTag");
            final int _cursorIndexOfToTag = CursorUtil.getColumnIndexOrThrow(_cursor, "toTag");
            final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgContent");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMembers");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfSendInFutureTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sendInFutureTimeStamp");
            final int _cursorIndexOfOldTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "oldTimeStamp");
            final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "editCount");
            final int _cursorIndexOfE2E = CursorUtil.getColumnIndexOrThrow(_cursor, "e2E");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
            final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "successful");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
            final int _cursorIndexOfMultiPart = CursorUtil.getColumnIndexOrThrow(_cursor, "multiPart");
            final int _cursorIndexOfMultiPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "multiPartNumber");
            final int _cursorIndexOfDecrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "decrypted");
            final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ocid");
            final int _cursorIndexOfOrgmessage = CursorUtil.getColumnIndexOrThrow(_cursor, "orgmessage");
            final int _cursorIndexOfQcid = CursorUtil.getColumnIndexOrThrow(_cursor, "qcid");
            final int _cursorIndexOfQMIMEType = CursorUtil.getColumnIndexOrThrow(_cursor, "qMIMEType");
            final int _cursorIndexOfMsgOriginator = CursorUtil.getColumnIndexOrThrow(_cursor, "msgOriginator");
            final int _cursorIndexOfLastSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSentTime");
            final int _cursorIndexOfMulticast = CursorUtil.getColumnIndexOrThrow(_cursor, "multicast");
            final int _cursorIndexOfBroadCastID = CursorUtil.getColumnIndexOrThrow(_cursor, "broadCastID");
            final int _cursorIndexOfConfideChat = CursorUtil.getColumnIndexOrThrow(_cursor, "confideChat");
            final int _cursorIndexOfConfideFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "confideFileName");
            final int _cursorIndexOfSendOriginalTimestampFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOriginalTimestampFlag");
            final int _cursorIndexOfRetransmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retransmissionCount");
            final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burnTimerMillis");
            final int _cursorIndexOfFullMessageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "fullMessageAvailable");
            // The entry's multipartLong field comes from the column isMultipartLong, the same name
            // the insert writes at index 39.
            final int _cursorIndexOfMultipartLong = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipartLong");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<SDKMessageEntry> _result = new ArrayList<SDKMessageEntry>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while (_cursor.moveToNext()) {
                final SDKMessageEntry _item;
                // Each row builds a fresh entry through the no-argument constructor and fills it
                // by setter.
                _item = new SDKMessageEntry();
                final String _tmpCallID;
                // String columns map SQL NULL back to a null field, mirroring the bindNull
                // branches in the insert.
                if (_cursor.isNull(_cursorIndexOfCallID)) {
                    _tmpCallID = null;
                } else {
                    _tmpCallID = _cursor.getString(_cursorIndexOfCallID);
                }
                _item.setCallID(_tmpCallID);
                final String _tmpFromUser;
                if (_cursor.isNull(_cursorIndexOfFromUser)) {
                    _tmpFromUser = null;
                } else {
                    _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
                }
                _item.setFromUser(_tmpFromUser);
                final String _tmpUser;
                if (_cursor.isNull(_cursorIndexOfUser)) {
                    _tmpUser = null;
                } else {
                    _tmpUser = _cursor.getString(_cursorIndexOfUser);
                }
                _item.setUser(_tmpUser);
                final String _tmpBranch;
                if (_cursor.isNull(_cursorIndexOfBranch)) {
                    _tmpBranch = null;
                } else {
                    _tmpBranch = _cursor.getString(_cursorIndexOfBranch);
                }
                _item.setBranch(_tmpBranch);
                final String _tmpFromTag;
                if (_cursor.isNull(_cursorIndexOfFromTag)) {
                    _tmpFromTag = null;
                } else {
                    _tmpFromTag = _cursor.getString(_cursorIndexOfFromTag);
                }
                _item.setFromTag(_tmpFromTag);
                final String _tmpToTag;
                if (_cursor.isNull(_cursorIndexOfToTag)) {
                    _tmpToTag = null;
                } else {
                    _tmpToTag = _cursor.getString(_cursorIndexOfToTag);
                }
                _item.setToTag(_tmpToTag);
                final String _tmpMsgContent;
                if (_cursor.isNull(_cursorIndexOfMsgContent)) {
                    _tmpMsgContent = null;
                } else {
                    _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
                }
                _item.setMsgContent(_tmpMsgContent);
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null;
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                _item.setGroupName(_tmpGroupName);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final String _tmpGroupMembers;
                if (_cursor.isNull(_cursorIndexOfGroupMembers)) {
                    _tmpGroupMembers = null;
                } else {
                    _tmpGroupMembers = _cursor.getString(_cursorIndexOfGroupMembers);
                }
                _item.setGroupMembers(_tmpGroupMembers);
                // Numeric columns are read with the getter that matches each setter's type, with
                // no NULL check.
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final long _tmpSendInFutureTimeStamp;
                _tmpSendInFutureTimeStamp = _cursor.getLong(_cursorIndexOfSendInFutureTimeStamp);
                _item.setSendInFutureTimeStamp(_tmpSendInFutureTimeStamp);
                final long _tmpOldTimeStamp;
                _tmpOldTimeStamp = _cursor.getLong(_cursorIndexOfOldTimeStamp);
                _item.setOldTimeStamp(_tmpOldTimeStamp);
                final int _tmpEditCount;
                _tmpEditCount = _cursor.getInt(_cursorIndexOfEditCount);
                _item.setEditCount(_tmpEditCount);
                final int _tmpE2E;
                _tmpE2E = _cursor.getInt(_cursorIndexOfE2E);
                _item.setE2E(_tmpE2E);
                final int _tmpSequenceNumber;
                _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
                _item.setSequenceNumber(_tmpSequenceNumber);
                final boolean _tmpSuccessful;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfSuccessful);
                _tmpSuccessful = androidx.camera.core.impl.utils.executor.a.H(_tmp_10);
                _item.setSuccessful(_tmpSuccessful);
                final MessageType _tmpMsgType;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfMsgType);
                }
                // The converter field is only null-checked; the name lookup itself is the static
                // getTypeFromName, whose input is null when the column is NULL.
                Objects.requireNonNull(msgTypeConverter);
                _tmpMsgType = MessageType.getTypeFromName(_tmp_11);
                // If getTypeFromName returns null, this check throws, which aborts the whole read
                // rather than skipping the row; the finally block still closes the cursor.
                Intrinsics.checkNotNullExpressionValue(_tmpMsgType, "getTypeFromName(name)");
                _item.setMsgType(_tmpMsgType);
                final MessageStatus _tmpMsgStatus;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfMsgStatus)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfMsgStatus);
                }
                Objects.requireNonNull(msgStatusConverter);
                // msgStatus follows the same route through getStatusFromName, with the same
                // abort-on-null check.
                _tmpMsgStatus = MessageStatus.getStatusFromName(_tmp_12);
                Intrinsics.checkNotNullExpressionValue(_tmpMsgStatus, "getStatusFromName(name)");
                _item.setMsgStatus(_tmpMsgStatus);
                final boolean _tmpMultiPart;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfMultiPart);
                _tmpMultiPart = androidx.camera.core.impl.utils.executor.a.H(_tmp_14);
                _item.setMultiPart(_tmpMultiPart);
                final String _tmpMultiPartNumber;
                if (_cursor.isNull(_cursorIndexOfMultiPartNumber)) {
                    _tmpMultiPartNumber = null;
                } else {
                    _tmpMultiPartNumber = _cursor.getString(_cursorIndexOfMultiPartNumber);
                }
                _item.setMultiPartNumber(_tmpMultiPartNumber);
                final boolean _tmpDecrypted;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfDecrypted);
                _tmpDecrypted = androidx.camera.core.impl.utils.executor.a.H(_tmp_16);
                _item.setDecrypted(_tmpDecrypted);
                final String _tmpOcid;
                if (_cursor.isNull(_cursorIndexOfOcid)) {
                    _tmpOcid = null;
                } else {
                    _tmpOcid = _cursor.getString(_cursorIndexOfOcid);
                }
                _item.setOcid(_tmpOcid);
                final String _tmpOrgmessage;
                if (_cursor.isNull(_cursorIndexOfOrgmessage)) {
                    _tmpOrgmessage = null;
                } else {
                    _tmpOrgmessage = _cursor.getString(_cursorIndexOfOrgmessage);
                }
                _item.setOrgmessage(_tmpOrgmessage);
                final String _tmpQcid;
                if (_cursor.isNull(_cursorIndexOfQcid)) {
                    _tmpQcid = null;
                } else {
                    _tmpQcid = _cursor.getString(_cursorIndexOfQcid);
                }
                _item.setQcid(_tmpQcid);
                final String _tmpQMIMEType;
                if (_cursor.isNull(_cursorIndexOfQMIMEType)) {
                    _tmpQMIMEType = null;
                } else {
                    _tmpQMIMEType = _cursor.getString(_cursorIndexOfQMIMEType);
                }
                _item.setQMIMEType(_tmpQMIMEType);
                final String _tmpMsgOriginator;
                if (_cursor.isNull(_cursorIndexOfMsgOriginator)) {
                    _tmpMsgOriginator = null;
                } else {
                    _tmpMsgOriginator = _cursor.getString(_cursorIndexOfMsgOriginator);
                }
                _item.setMsgOriginator(_tmpMsgOriginator);
                final long _tmpLastSentTime;
                _tmpLastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime);
                _item.setLastSentTime(_tmpLastSentTime);
                // multicast is read with getShort to match its setter, although the insert binds
                // it with bindLong.
                final short _tmpMulticast;
                _tmpMulticast = _cursor.getShort(_cursorIndexOfMulticast);
                _item.setMulticast(_tmpMulticast);
                final long _tmpBroadCastID;
                _tmpBroadCastID = _cursor.getLong(_cursorIndexOfBroadCastID);
                _item.setBroadCastID(_tmpBroadCastID);
                final boolean _tmpConfideChat;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfConfideChat);
                _tmpConfideChat = androidx.camera.core.impl.utils.executor.a.H(_tmp_17);
                _item.setConfideChat(_tmpConfideChat);
                final String _tmpConfideFileName;
                if (_cursor.isNull(_cursorIndexOfConfideFileName)) {
                    _tmpConfideFileName = null;
                } else {
                    _tmpConfideFileName = _cursor.getString(_cursorIndexOfConfideFileName);
                }
                _item.setConfideFileName(_tmpConfideFileName);
                // sendOriginalTimestampFlag works the same way: it is read as a short and written
                // as a long.
                final short _tmpSendOriginalTimestampFlag;
                _tmpSendOriginalTimestampFlag = _cursor.getShort(_cursorIndexOfSendOriginalTimestampFlag);
                _item.setSendOriginalTimestampFlag(_tmpSendOriginalTimestampFlag);
                final long _tmpRetransmissionCount;
                _tmpRetransmissionCount = _cursor.getLong(_cursorIndexOfRetransmissionCount);
                _item.setRetransmissionCount(_tmpRetransmissionCount);
                final long _tmpBurnTimerMillis;
                _tmpBurnTimerMillis = _cursor.getLong(_cursorIndexOfBurnTimerMillis);
                _item.setBurnTimerMillis(_tmpBurnTimerMillis);
                // fullMessageAvailable is read as an int to match its setter, though the insert
                // binds it as a long.
                final int _tmpFullMessageAvailable;
                _tmpFullMessageAvailable = _cursor.getInt(_cursorIndexOfFullMessageAvailable);
                _item.setFullMessageAvailable(_tmpFullMessageAvailable);
                final boolean _tmpMultipartLong;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfMultipartLong);
                _tmpMultipartLong = androidx.camera.core.impl.utils.executor.a.H(_tmp_20);
                _item.setMultipartLong(_tmpMultipartLong);
                // Rows are appended in cursor order; with no ORDER BY, that order is whatever
                // SQLite returns.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query here covers every exit, including
            // a throw from the converter checks above.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before the transaction opens and needs no binding, since the
        // DELETE has no placeholders.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
            throw e;
        }
        // On success, endTransaction commits, since setTransactionSuccessful ran inside the try.
        database.endTransaction();
        // hand the shared statement back for reuse
        deleteAllStatement.release(_stmt);
    }

    @Override
    public long insert(SDKMessageEntry message) {
        long _result;
        // An exception from the insert skips setTransactionSuccessful, so endTransaction rolls the
        // write back and the exception propagates with no id returned.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the id that insertAndReturnId reports for the written row.
            _result = insertionAdapter.insertAndReturnId(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public List<Long> insertAll(List<SDKMessageEntry> entries) {
        List<Long> _result;
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, not one per entry.
        database.beginTransaction();
        try {
            // Returns one id per entry in list order; because the list shares one transaction, a
            // failure on any entry also rolls back the entries written before it.
            _result = insertionAdapter.insertAndReturnIdsList(entries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /** Removes the queued message with this call id. */
    @Override
    public int delete(String callId) {
        // Unlike deleteAll, this compiles a new statement on every call instead of reusing a
        // shared one, and closes it itself.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM messages WHERE callID=?");
        // A null id binds NULL, and callID=NULL is never true in SQL, so the call deletes nothing
        // and returns 0.
        if (callId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, callId);
        }
        database.beginTransaction();
        try {
            // executeUpdateDelete gives the number of rows removed, for example 1 for a single
            // matching callID and 0 when none match.
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            // Returning inside try still runs finally, so the transaction commits before the count
            // reaches the caller.
            return rows;
        } finally {
            database.endTransaction();
            try {
                // SupportSQLiteStatement is Closeable, so close may throw IOException; it is
                // ignored here, so a close failure neither replaces the returned count nor masks
                // an exception from the delete.
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
