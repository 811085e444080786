/*
 * Copies the app's chat-related Room tables into public lists that Gson can write out as one JSON
 * backup object. initializeFromDatabase reads the tables one at a time in a fixed order: burn
 * info, groups, group eligibility, hidden messages, location requests, messages, then message
 * statuses. For each table except groups it runs a full-table query and maps every cursor row by
 * hand into a new entity, then replaces the matching list. Groups come from GroupRepository
 * instead. The seven lists are the only state, and each is replaced as soon as its own table has
 * been read.
 */
package com.elvalio.itelmobiledialer.backup.googledrivebackup;

import androidx.room.RoomSQLiteQuery;

import app.database.dao.GroupMessageEligibleDao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.converters.TimestampConverter;
import app.database.dao.BurnMessageInfoDaoImpl;
import app.database.dao.ContactEntityDaoImpl;
import app.database.dao.HiddenMessageDao;
import app.database.dao.MessageDao;
import app.database.dao.MessageStatusDaoImpl;
import app.media.types.MimeTypes;
import app.chat.GroupRepository;

import android.database.Cursor;

import androidx.camera.core.d_2;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.BurnMessageInfo;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.appDatabase.entities.GroupMessageEligible;
import com.elvalio.itelmobiledialer.appDatabase.entities.HiddenMessage;
import com.elvalio.itelmobiledialer.appDatabase.entities.LocationRequest;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


/**
 * Has only the implicit no-argument constructor, so when Gson reads a backup it runs the field
 * initializers first. Any list whose key is absent from the JSON therefore stays an empty
 * ArrayList rather than null.
 */
public class JsonMessageData {

    @SerializedName("burnMessageInfoList")
    public List<BurnMessageInfo> burnMessageInfoList = new ArrayList<>();

    @SerializedName("groupList")
    public List<Group> groupList = new ArrayList<>();

    @SerializedName("groupMessageEligibleList")
    public List<GroupMessageEligible> groupMessageEligibleList = new ArrayList<>();

    @SerializedName("hiddenMessageList")
    public List<HiddenMessage> hiddenMessageList = new ArrayList<>();

    @SerializedName("locationRequestList")
    public List<LocationRequest> locationRequestList = new ArrayList<>();

    @SerializedName("messageList")
    public List<Message> messageList = new ArrayList<>();

    @SerializedName("messageStatusList")
    public List<MessageStatus> messageStatusList = new ArrayList<>();

    /**
     * Runs every query synchronously on the calling thread and lets any exception propagate. Lists
     * are assigned one by one, so after a failure the lists read before it hold fresh rows and the
     * rest keep their previous contents. Each table is read by a separate query with no enclosing
     * transaction here, so rows written between two reads can appear in one list without their
     * related rows in another.
     */
    public void initializeFromDatabase() {
        // The DAO is cast to its concrete class only to reach the __db handle it holds.
        // requireNonNull fails at once with a NullPointerException if the DAO is null, before that
        // field is touched.
        BurnMessageInfoDaoImpl burnMessageInfoDao = (BurnMessageInfoDaoImpl) AppDatabase.getInstance().burnMessageInfoDao();
        Objects.requireNonNull(burnMessageInfoDao);
        // Takes a pooled query object with zero bind arguments. It must be handed back with
        // release(), which the finally block does whether or not the read succeeds.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BURN_MESSAGE_INFO", 0);
        // Room's guard against issuing this blocking query from inside a suspending transaction;
        // in that case it throws instead of querying.
        burnMessageInfoDao.__db.assertNotSuspendingTransaction();
        // false asks for the cursor as-is, without copying it first, and null means no
        // cancellation signal. The cursor stays open until the finally block.
        Cursor query = DBUtil.query(burnMessageInfoDao.__db, acquire, false, null);
        ArrayList<BurnMessageInfo> arrayList;
        try {
            // Columns are located by name once, before the loop, so each row is read by position
            // and the mapping does not depend on the table's column order.
            int columnIndexOrThrow = CursorUtil.getColumnIndex(query, "callerId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query, "number");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query, "entry_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query, "burn_entry_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query, "burn_time");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndex(query, "burn_timer_index");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndex(query, "messagetype");
            // Presized to the row count. An empty table yields an empty list, never null.
            arrayList = new ArrayList<>(query.getCount());
            // The cursor starts before the first row, so moveToNext both advances and stops the
            // loop once the last row has been read.
            while (query.moveToNext()) {
                BurnMessageInfo burnMessageInfo = new BurnMessageInfo();
                burnMessageInfo.callerId = query.getString(columnIndexOrThrow);
                burnMessageInfo.number = query.getString(columnIndexOrThrow2);
                burnMessageInfo.entryType = query.getInt(columnIndexOrThrow3);
                burnMessageInfo.burnEntryTime = query.getLong(columnIndexOrThrow4);
                burnMessageInfo.burnTime = query.getInt(columnIndexOrThrow5);
                burnMessageInfo.burnTimeIndex = query.getInt(columnIndexOrThrow6);
                burnMessageInfo.messageType = query.getInt(columnIndexOrThrow7);
                arrayList.add(burnMessageInfo);
            }
        } finally {
            // The cursor is closed and the query object is returned to the pool on both the normal
            // path and the exception path.
            query.close();
            acquire.release();
        }
        // Assigned only after the loop and the cleanup have both completed, so a failed read
        // leaves the previous list in place.
        burnMessageInfoList = arrayList;
        // Whatever the repository returns is stored unchanged; this list is not built from a
        // cursor here.
        this.groupList = GroupRepository.getAllGroups();
        // Same query, map and release pattern as above; this DAO exposes its handle as database
        // rather than __db.
        GroupMessageEligibleDao groupMessageEligibleDao = (GroupMessageEligibleDao) AppDatabase.getInstance().groupMessageEligibleDao();
        Objects.requireNonNull(groupMessageEligibleDao);
        RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * from group_message_eligible_table", 0);
        groupMessageEligibleDao.database.assertNotSuspendingTransaction();
        // Reuses the query variable; the previous cursor was already closed in its finally block.
        query = DBUtil.query(groupMessageEligibleDao.database, acquire2, false, null);
        ArrayList<GroupMessageEligible> arrayList2;
        try {
            int columnIndexOrThrow8 = CursorUtil.getColumnIndex(query, "_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndex(query, "callerid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndex(query, "groupid");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndex(query, "eligibleCount");
            arrayList2 = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                GroupMessageEligible groupMessageEligible = new GroupMessageEligible();
                // _id is copied too, so the backup carries each row's stored identifier along with
                // its data.
                groupMessageEligible._id = query.getInt(columnIndexOrThrow8);
                groupMessageEligible.callId = query.getString(columnIndexOrThrow9);
                groupMessageEligible.groupId = query.getString(columnIndexOrThrow10);
                groupMessageEligible.eligibleCount = query.getInt(columnIndexOrThrow11);
                arrayList2.add(groupMessageEligible);
            }
        } finally {
            query.close();
            acquire2.release();
        }
        groupMessageEligibleList = arrayList2;
        HiddenMessageDao hiddenMessageDao = (HiddenMessageDao) AppDatabase.getInstance().hiddenMessageDao();
        Objects.requireNonNull(hiddenMessageDao);
        RoomSQLiteQuery acquire3 = RoomSQLiteQuery.acquire("SELECT * FROM hidden_message", 0);
        hiddenMessageDao.__db.assertNotSuspendingTransaction();
        query = DBUtil.query(hiddenMessageDao.__db, acquire3, false, null);
        ArrayList<HiddenMessage> arrayList3;
        try {
            int columnIndexOrThrow12 = CursorUtil.getColumnIndex(query, "_id");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndex(query, "number");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndex(query, "groupid");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndex(query, "is_encrypted");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndex(query, "pin_code");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndex(query, "is_group_chat");
            arrayList3 = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HiddenMessage hiddenMessage = new HiddenMessage();
                hiddenMessage._id = query.getInt(columnIndexOrThrow12);
                hiddenMessage.number = query.getString(columnIndexOrThrow13);
                hiddenMessage.groupId = query.getString(columnIndexOrThrow14);
                hiddenMessage.isEncrypted = d_2.Q(query.getInt(columnIndexOrThrow15));
                hiddenMessage.pin_code = query.getString(columnIndexOrThrow16);
                hiddenMessage.isGroupChat = d_2.Q(query.getInt(columnIndexOrThrow17));
                arrayList3.add(hiddenMessage);
            }
        } finally {
            query.close();
            acquire3.release();
        }
        hiddenMessageList = arrayList3;
        // The object returned by locationRequestDao() is cast to ContactEntityDaoImpl to reach its
        // __db handle.
        ContactEntityDaoImpl locationRequestDao = (ContactEntityDaoImpl) AppDatabase.getInstance().locationRequestDao();
        Objects.requireNonNull(locationRequestDao);
        RoomSQLiteQuery acquire4 = RoomSQLiteQuery.acquire("SELECT * FROM location_request_table", 0);
        locationRequestDao.__db.assertNotSuspendingTransaction();
        query = DBUtil.query(locationRequestDao.__db, acquire4, false, null);
        ArrayList<LocationRequest> arrayList4;
        try {
            int columnIndexOrThrow18 = CursorUtil.getColumnIndex(query, "_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndex(query, "number");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndex(query, "location_request_expire_time");
            arrayList4 = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                LocationRequest locationRequest = new LocationRequest();
                locationRequest._id = query.getInt(columnIndexOrThrow18);
                locationRequest.number = query.getString(columnIndexOrThrow19);
                // The isNull check means a SQL NULL reaches the converter as null rather than as
                // whatever number getLong would return for an empty cell.
                Long expireTime = null;
                if (!query.isNull(columnIndexOrThrow20)) {
                    expireTime = Long.valueOf(query.getLong(columnIndexOrThrow20));
                }
                locationRequest.locationRequestExpireTime = TimestampConverter.fromTimestamp(expireTime);
                arrayList4.add(locationRequest);
            }
        } finally {
            query.close();
            acquire4.release();
        }
        this.locationRequestList = arrayList4;
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        Objects.requireNonNull(messageDao);
        // Messages are the widest table here. Every column named below must have both a lookup and
        // an assignment in the loop, or it is silently left out of the backup.
        RoomSQLiteQuery acquire5 = RoomSQLiteQuery.acquire("SELECT * FROM messages", 0);
        messageDao.database.assertNotSuspendingTransaction();
        query = DBUtil.query(messageDao.database, acquire5, false, null);
        ArrayList<Message> arrayList5;
        try {
            // Each index variable is paired with exactly one assignment in the loop. When adding
            // or removing a column, keep the name lookup and the getter call in step.
            int columnIndexOrThrow21 = CursorUtil.getColumnIndex(query, "_id");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndex(query, "groupid");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndex(query, "filepath");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndex(query, "messagetype");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndex(query, "deliverystatus");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndex(query, "notification");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndex(query, "received");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndex(query, "editcount");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndex(query, "futuresendtime");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndex(query, "send_original_timestamp");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndex(query, "seentime");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndex(query, "query_id");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndex(query, "mime_type");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndex(query, "is_decrypted");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndex(query, "is_encrypted");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndex(query, "ocid");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndex(query, "qcid");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndex(query, "quote_preview_content");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndex(query, "quote_from_user");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndex(query, "quote_file_path");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndex(query, "is_emo_only");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndex(query, "long_message");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndex(query, "is_im_ready_for_view");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndex(query, "burn_timer_millis");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndex(query, "burn__scheduled_timestamp");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndex(query, "callerid");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndex(query, "number");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndex(query, "date");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndex(query, "messagecontent");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndex(query, "display_time");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndex(query, "link_preview_info");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndex(query, "test");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndex(query, "is_confined");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndex(query, "importance_status");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndex(query, "broadcast_message_id");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndex(query, "is_broadcast_message");
            arrayList5 = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Message message = new Message();
                message._id = query.getInt(columnIndexOrThrow21);
                message.groupId = query.getString(columnIndexOrThrow22);
                message.filePath = query.getString(columnIndexOrThrow23);
                message.messageType = query.getInt(columnIndexOrThrow24);
                message.deliveryStatus = query.getInt(columnIndexOrThrow25);
                message.notification = query.getInt(columnIndexOrThrow26);
                // received uses the same null-aware conversion as the location expiry time, so an
                // unset value stays distinct from a real timestamp.
                Long receivedTime = null;
                if (!query.isNull(columnIndexOrThrow27)) {
                    receivedTime = Long.valueOf(query.getLong(columnIndexOrThrow27));
                }
                message.received = TimestampConverter.fromTimestamp(receivedTime);
                message.editCount = query.getInt(columnIndexOrThrow28);
                // futureSendTime, seenTime and the burn timer fields are read directly with
                // getLong and have no null check. A NULL cell in these columns is not
                // distinguished from a stored number.
                message.futureSendTime = query.getLong(columnIndexOrThrow29);
                message.sendOriginalTimeStamp = query.getInt(columnIndexOrThrow30);
                message.seenTime = query.getLong(columnIndexOrThrow31);
                message.queryId = query.getString(columnIndexOrThrow32);
                // The MIME type is stored as a name string and turned back into a MimeTypes value
                // through fromName.
                message.mimeType = MimeTypes.fromName(query.getString(columnIndexOrThrow33));
                message.isDecrypted = d_2.Q(query.getInt(columnIndexOrThrow34));
                message.isEncrypted = d_2.Q(query.getInt(columnIndexOrThrow35));
                message.ocid = query.getString(columnIndexOrThrow36);
                message.qcid = query.getString(columnIndexOrThrow37);
                message.quotePreviewContent = query.getString(columnIndexOrThrow38);
                message.quoteFromUser = query.getString(columnIndexOrThrow39);
                message.quoteFilePath = query.getString(columnIndexOrThrow40);
                message.isEmoOnly = d_2.Q(query.getInt(columnIndexOrThrow41));
                message.longMessage = query.getString(columnIndexOrThrow42);
                message.isReadyToView = d_2.Q(query.getInt(columnIndexOrThrow43));
                message.burnTimerMillis = query.getLong(columnIndexOrThrow44);
                message.burnScheduledTimeStamp = query.getLong(columnIndexOrThrow45);
                message.callerId = query.getString(columnIndexOrThrow46);
                message.number = query.getString(columnIndexOrThrow47);
                // date and displayTime use the same null check as received, written inline with a
                // conditional expression.
                message.date = TimestampConverter.fromTimestamp(query.isNull(columnIndexOrThrow48) ? null : Long.valueOf(query.getLong(columnIndexOrThrow48)));
                message.content = query.getString(columnIndexOrThrow49);
                message.displayTime = TimestampConverter.fromTimestamp(query.isNull(columnIndexOrThrow50) ? null : Long.valueOf(query.getLong(columnIndexOrThrow50)));
                message.linkPreviewInfo = query.getString(columnIndexOrThrow51);
                message.test = query.getInt(columnIndexOrThrow52);
                message.isConfined = d_2.Q(query.getInt(columnIndexOrThrow53));
                message.isImportantMessage = d_2.Q(query.getInt(columnIndexOrThrow54));
                message.broadCastMessageId = query.getString(columnIndexOrThrow55);
                // isBroadcastMessage is read with getShort, unlike the int-based flags around it.
                message.isBroadcastMessage = query.getShort(columnIndexOrThrow56);
                arrayList5.add(message);
            }
        } catch (Throwable throwable) {
            query.close();
            acquire5.release();
            throw throwable;
        }
        // Success-path cleanup; it must stay outside the try so it does not repeat the cleanup
        // done by the catch block.
        query.close();
        acquire5.release();
        // Replaced only after cleanup, matching the other tables, so a failed message read keeps
        // the old list.
        this.messageList = arrayList5;
        MessageStatusDaoImpl messageStatusDao = (MessageStatusDaoImpl) AppDatabase.getInstance().messageStatusDao();
        Objects.requireNonNull(messageStatusDao);
        // Message statuses are read last, with the same acquire, query, map and release steps.
        RoomSQLiteQuery acquire6 = RoomSQLiteQuery.acquire("SELECT * FROM MESSAGE_STATUS_TABLE", 0);
        messageStatusDao.database.assertNotSuspendingTransaction();
        query = DBUtil.query(messageStatusDao.database, acquire6, false, null);
        ArrayList<MessageStatus> arrayList6;
        try {
            int columnIndexOrThrow57 = CursorUtil.getColumnIndex(query, "_id");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndex(query, "callerid");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndex(query, "number");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndex(query, "delivery_time");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndex(query, "seen_time");
            arrayList6 = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MessageStatus messageStatus = new MessageStatus();
                messageStatus._id = query.getInt(columnIndexOrThrow57);
                messageStatus.callerId = query.getString(columnIndexOrThrow58);
                messageStatus.number = query.getString(columnIndexOrThrow59);
                // deliveryTime and seenTime are read as raw longs with no null check, like the
                // message timing fields.
                messageStatus.deliveryTime = query.getLong(columnIndexOrThrow60);
                messageStatus.seenTime = query.getLong(columnIndexOrThrow61);
                arrayList6.add(messageStatus);
            }
        } finally {
            query.close();
            acquire6.release();
        }
        // Once this assignment runs, every list holds the rows read by this call and the object is
        // ready for Gson to serialize.
        this.messageStatusList = arrayList6;
    }
}
