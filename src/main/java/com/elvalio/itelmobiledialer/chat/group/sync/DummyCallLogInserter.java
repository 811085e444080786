/*
 * A Runnable that runs one of two jobs, chosen by its fixed taskId. Id 0 calls
 * GroupInfoFetcher.Companion.fetchAllGroupInfo. Any other id reads every subscriber row through
 * Room, gets all contacts, and generates 1001 random call-log records. Each record of type 2 is
 * also turned into a message. Both lists are built in memory and written only after the loop ends,
 * in two batch inserts: call logs first, then messages. All of this work runs on the thread that
 * calls run().
 */
package com.elvalio.itelmobiledialer.chat.group.sync;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;

import app.database.dao.CallLogDaoImpl;
import app.database.dao.MessageDao;
import app.database.dao.SubscriberDaoImpl;


import app.chat.ContactQueries;
import chat.MessageRecordMapper;

import app.db.converters.TimestampConverter;

import data.provider.MessageRecord;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.XorWowRandom;

import androidx.room.util.CursorUtil;

import timber.log.Timber;

public final class DummyCallLogInserter implements Runnable {

    /**
     * Shared instance whose run() takes the group-info branch (taskId 0).
     */
    public static final DummyCallLogInserter GROUP_INFO_TASK = new DummyCallLogInserter(0);

    /**
     * Shared instance whose run() takes the default branch. Any taskId other than 0 behaves the
     * same as 1.
     */
    public static final DummyCallLogInserter DUMMY_LOG_TASK = new DummyCallLogInserter(1);

    public final int taskId;

    public DummyCallLogInserter(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {

            case 0: {
                GroupInfoFetcher.Companion.fetchAllGroupInfo();
                break;
            }

            default: {
                // fills the database with random call logs and missed-call messages
                SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
                // The query is written out by hand so the rows can be mapped below. It has no bind
                // arguments, so acquire is given 0.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SUBSCRIBER ORDER BY presencestate ASC, name ASC", 0);
                // Room throws if this runs inside a suspending transaction, so this check comes
                // before the blocking query.
                subscriberDao.database.assertNotSuspendingTransaction();
                // false asks DBUtil not to copy the cursor into memory, so rows are read straight
                // from the database cursor.
                Cursor cursor = DBUtil.query(subscriberDao.database, statement, false, null);
                List<Subscriber> allSubscribers;
                try {
                    // Each lookup throws IllegalArgumentException if the column is missing, so a
                    // schema change fails here instead of reading the wrong columns.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int lookupKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
                    int presenceStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
                    int presenceNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presencenote");
                    int imageHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriberimagehash");
                    int lastOnlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_online_time");
                    int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isfavourite");
                    int publicKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_public_key");
                    int buddySeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_seed");
                    int callerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
                    // Sized to the row count so the list does not have to grow while rows are
                    // copied.
                    allSubscribers = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Subscriber subscriber = new Subscriber();
                        subscriber._id = cursor.getInt(idIndex);
                        subscriber.number = cursor.getString(numberIndex);
                        subscriber.name = cursor.getString(nameIndex);
                        subscriber.lookUpKey = cursor.getString(lookupKeyIndex);
                        subscriber.presencesState = cursor.getInt(presenceStateIndex);
                        subscriber.presenceNote = cursor.getString(presenceNoteIndex);
                        subscriber.subscriberImageHash = cursor.getString(imageHashIndex);
                        // A NULL column becomes a null Long before conversion, so getLong's 0 is
                        // never used for a missing time.
                        subscriber.lastOnlineTime = TimestampConverter.fromTimestamp(cursor.isNull(lastOnlineTimeIndex) ? null
                                : Long.valueOf(cursor.getLong(lastOnlineTimeIndex)));
                        subscriber.isFavorite = d_2.Q(cursor.getInt(favouriteIndex));
                        subscriber.buddyPublicKey = cursor.getString(publicKeyIndex);
                        subscriber.buddySeed = cursor.getString(buddySeedIndex);
                        subscriber.callerId = cursor.getString(callerIdIndex);
                        allSubscribers.add(subscriber);
                    }
                } finally {
                    // This runs even if mapping throws, so the cursor is always closed and the
                    // statement released.
                    cursor.close();
                    statement.release();
                }
                List<Contact> allContacts = ContactQueries.getAllContacts();
                // With both lists empty, the random pick below would have nothing to index, so the
                // job ends without inserting anything.
                if (allSubscribers.isEmpty() && allContacts.isEmpty()) break;

                // The low and high 32 bits of the current time become the two seed ints, so each
                // run generates a different sequence.
                long seed = System.currentTimeMillis();
                XorWowRandom random = new XorWowRandom((int) seed, (int) (seed >> 32));

                final ArrayList<CallLog> callLogs = new ArrayList<>();
                final ArrayList<Message> messages = new ArrayList<>();

                // The loop has no condition. Its only exit is the size check at the end of the
                // body.
                for (int i = 0; true; i++) {

                    final String number;
                    // Picks a subscriber or a contact with equal odds. When one list is empty,
                    // the number is always taken from the other.
                    if (!allSubscribers.isEmpty() && (allContacts.isEmpty() || random.nextBoolean())) {
                        number = allSubscribers.get(random.nextInt(allSubscribers.size())).number;
                    } else {
                        number = allContacts.get(random.nextInt(allContacts.size())).number;
                    }

                    MessageRecord messageRecord = new MessageRecord();
                    // The call id is the current millis with a number from 0 to 99999 appended as
                    // text. For example, 1234 and 56 give "123456".
                    messageRecord.callId = System.currentTimeMillis() + "" + random.nextInt(100000);
                    messageRecord.status = 0;

                    // Duration is from 0 to 4999.
                    int duration = random.nextInt(5000);
                    messageRecord.duration = duration;
                    final boolean isRead = random.nextBoolean();
                    messageRecord.isGroupCall = isRead;
                    messageRecord.number = number;
                    messageRecord.date = System.currentTimeMillis();
                    // type is 0, 1 or 2. Only 2 also produces a missed-call message, which is
                    // about one record in three.
                    messageRecord.type = (short) random.nextInt(3);

                    // The call log is built before the type check, so every record gives one call
                    // log. Only type-2 records also give a message.
                    CallLog callLog = CallLog.createFromCallLogEntry(messageRecord);

                    if (messageRecord.type == 2)
                        messages.add(Message.createFromMessageEntry(MessageRecordMapper.convert(messageRecord)));
                    callLogs.add(callLog);
                    Timber.Forest.i("Call Log  inserted " + i);

                    // i starts at 0, so the check first passes at i = 1000, after the 1001st
                    // record. That means 1001 call logs, plus a message for each type-2 record
                    // among them.
                    if ((i + 1) > 1000) {
                        ((CallLogDaoImpl) AppDatabase.getInstance().callLogDao()).insertAll(callLogs);
                        AppDatabase.getInstance().messageDao().insertMessages(messages);
                        break;
                    }
                }
                break;
            }
        }
    }
}
