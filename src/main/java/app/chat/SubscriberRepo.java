/*
 * Keeps the local subscriber table in step with phone numbers and caller IDs, through static
 * methods over the Room DAOs. Some methods call DAO methods such as findByNumber and insert.
 * Others drive the DAO's prepared statements directly: they acquire a statement, bind its
 * arguments, execute it in a transaction and release it in a finally block. The add methods first
 * look up existing rows, then build a Subscriber from contact name and lookup-key queries and
 * insert it. The clear, delete and update methods each run one statement per table in its own
 * transaction, so a multi-table operation is not atomic as a whole.
 */
package app.chat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.m0_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account2.UserSession;
import app.camera.ContactSyncTask;
import app.database.dao.SubscriberDaoImpl;
import app.database.dao.SubscriberLookUpDao;
import app.db.converters.TimestampConverter;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SubscriberRepo {

    /**
     * Returns whether findByNumber finds a row for the number after one leading prefix is removed
     * and a % is put in front. The branches are tested in order, so "00" is removed before the
     * bare "0" case can take only one digit. For example "+8801712" becomes "%8801712", "0044123"
     * becomes "%44123" and "0123" becomes "%123". Null is turned into "", giving "%".
     */
    public static boolean hasSubscriberMatching(String phoneNumber) {
        // strip the international prefix so the number is matched as a suffix
        if (phoneNumber == null) {
            phoneNumber = "";
        } else if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.substring(1);
        } else if (phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.substring(2);
        } else if (phoneNumber.startsWith("011")) {
            phoneNumber = phoneNumber.substring(3);
        } else if (phoneNumber.startsWith("0")) {
            phoneNumber = phoneNumber.substring(1);
        }
        // Only the first matching branch above runs, so at most one prefix is removed per call.
        Subscriber subscriber = findByNumber("%" + phoneNumber);
        return subscriber != null;
    }

    /**
     * Returns false without writing anything when a row is found by number, or when any caller ID
     * matches the number. Otherwise it inserts a new Subscriber and returns true.
     */
    public static boolean addSubscriber(String number) {
        Timber.d("createSubscriber 1 param");
        Context context  = AppContext.getInstance().context;
        // When this check passes, a ContactSyncTask for the number is handed to runOnCachedPool.
        // The call does not wait for it before the lookups below.
        if(com.iftalab.runtimepermission.a.d_2.d(context).a())
            n1_2.runOnCachedPool(new ContactSyncTask(context, number, 6));
        Subscriber subscriber = findByNumber( number);
        // existsByCallerId matches with LIKE, so a caller ID equal to the number also counts as
        // already present.
        if (subscriber != null || existsByCallerId(number)) {

            Timber.d("got Subscriber: returning...");
            return false;
        } else {
            String name = ContactQueries.getNameByAnyNumber( number);
            String lookUpKey = ContactQueries.getLookupKeyByProcessedNumber(number);
            Timber.i("[SubscriberRepo] adding number " + number + " name " + name
                    + " lookupkey " + lookUpKey);
            // A null contact name is stored as "" and the presence note always starts empty.
            // lookUpKey may stay null when no contact is found.
            subscriber = Subscriber.newBuilder().number(number).name(name == null ? "" : name).presenceNote("").lookUpKey(lookUpKey).build();
            // markUserDeleted is called for the number before the insert, on every path that adds
            // a row.
            MessageRepository.instance.markUserDeleted(number);
            ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao()).insert(subscriber);
            return true;
        }
    }

    // adds a subscriber whose caller id may differ from its number
    public static boolean addSubscriberWithCallerId(String number, String callerId) {
        // Adding the signed-in user's own number is refused, with false, before any database work.
        if(UserSession.getUsername().equals(number)) return false;
        // An empty or null callerId falls back to the number, so caller ID and number are equal in
        // that case.
        if(TextUtils.isEmpty(callerId)) callerId= number;
        Context context  = AppContext.getInstance().context;
        if(com.iftalab.runtimepermission.a.d_2.d(context).a())
            n1_2.runOnCachedPool(new ContactSyncTask(context, number, 6));
        Subscriber subscriber = findByNumber( number);
        // Returns false only when both a row with this number exists and a caller ID matches. If
        // either lookup fails, a new row is inserted, even when a row with this number already
        // exists.
        if (subscriber != null && existsByCallerId(callerId)) {

            return false;
        } else {
            // The name and the lookup key are looked up by caller ID first and fall back to the
            // number only when that gives null. For example, with callerId "555" unknown to
            // contacts and number "123" known, the name of "123" is used.
            String name = ContactQueries.getNameByAnyNumber( callerId);

            if (name == null) {
                name = ContactQueries.getNameByAnyNumber(number);

            }


            String lookUpKey = ContactQueries.getLookupKeyByProcessedNumber(callerId);
            if (lookUpKey == null) {
                lookUpKey =ContactQueries.getLookupKeyByProcessedNumber(number);
            }
            Timber.i("[SubscriberRepo] adding number " + number + " callerid " + callerId + " name " + name
                    + " lookupkey " + lookUpKey);

            subscriber = Subscriber.newBuilder().number(number).callerId(callerId).name(name == null ? "" : name).presenceNote("").lookUpKey(lookUpKey).build();
            MessageRepository.instance.markUserDeleted(number);
            ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao()).insert(subscriber);
            return true;
        }
    }

    /**
     * Deletes all rows of the lookup table first and then all rows of the subscriber table. Each
     * delete runs in its own transaction, so if the second fails, the first stays committed.
     */
    public static void clearAll() {
        SubscriberLookUpDao lookUpDao = (SubscriberLookUpDao) AppDatabase.getInstance().subscriberLookUpDao();
        // Room's guard is run before the statement is acquired and the transaction begins, as the
        // generated DAO code does.
        lookUpDao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement lookUpStatement = lookUpDao.__preparedStmtOfDeleteAll.acquire();
        lookUpDao.__db.beginTransaction();
        try {
            lookUpStatement.executeUpdateDelete();
            lookUpDao.__db.setTransactionSuccessful();
        } finally {
            lookUpDao.__db.endTransaction();
            lookUpDao.__preparedStmtOfDeleteAll.release(lookUpStatement);
        }
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        subscriberDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement subscriberStatement = subscriberDao.deleteAll.acquire();
        subscriberDao.database.beginTransaction();
        try {
            subscriberStatement.executeUpdateDelete();
            subscriberDao.database.setTransactionSuccessful();
        } finally {
            subscriberDao.database.endTransaction();
            subscriberDao.deleteAll.release(subscriberStatement);
        }
    }

    /**
     * Removes the number's rows from the lookup table and then from the subscriber table, in two
     * separate transactions. A null number is bound as SQL NULL rather than rejected.
     */
    public static void deleteByNumber(String number) {
        SubscriberLookUpDao lookUpDao = (SubscriberLookUpDao) AppDatabase.getInstance().subscriberLookUpDao();
        lookUpDao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement lookUpStatement = lookUpDao.__preparedStmtOfDeleteByNumber.acquire();
        if (number == null) {
            lookUpStatement.bindNull(1);
        } else {
            lookUpStatement.bindString(1, number);
        }
        lookUpDao.__db.beginTransaction();
        try {
            lookUpStatement.executeUpdateDelete();
            lookUpDao.__db.setTransactionSuccessful();
        } finally {
            lookUpDao.__db.endTransaction();
            lookUpDao.__preparedStmtOfDeleteByNumber.release(lookUpStatement);
        }
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        subscriberDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement subscriberStatement = subscriberDao.deleteByNumber.acquire();
        if (number == null) {
            subscriberStatement.bindNull(1);
        } else {
            subscriberStatement.bindString(1, number);
        }
        subscriberDao.database.beginTransaction();
        try {
            subscriberStatement.executeUpdateDelete();
            subscriberDao.database.setTransactionSuccessful();
        } finally {
            subscriberDao.database.endTransaction();
            subscriberDao.deleteByNumber.release(subscriberStatement);
        }
    }

    /**
     * Delegates to the DAO's findByNumber, so any wildcard handling, such as the % added by
     * hasSubscriberMatching, depends on that query.
     */
    public static Subscriber findByNumber(String number) {
        return ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao()).findByNumber(number);
    }

    /**
     * Maps an ID to the stored number by matching it against both callerid and number, so one
     * value is bound to both placeholders. With a row whose callerid is "555" and number is "123",
     * input "555" gives "123". With no row, or an empty stored number, the input itself is
     * returned, and null stays null.
     */
    public static String findNumberByCallerId(String number) {
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT number FROM SUBSCRIBER WHERE callerid=? OR number=? ", 2);
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        if (number == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, number);
        }
        subscriberDao.database.assertNotSuspendingTransaction();
        String toReturn = null;
        Cursor cursor = DBUtil.query(subscriberDao.database, query, false, null);
        try {
            // There is no ORDER BY, so if several rows match, which row comes first is up to
            // SQLite.
            if (cursor.moveToFirst()) {
                toReturn = cursor.getString(0);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return !TextUtils.isEmpty(toReturn) ? toReturn : number;
    }

    /**
     * Loads every subscriber whose number is in the array, sorted by presence state and then by
     * name. A null array throws at .length. Placeholders are numbered from 1 in array order, and a
     * null element is bound as NULL, which IN never matches.
     */
    public static List<Subscriber> findByNumbers(String[] numberList) {
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        StringBuilder builder = new StringBuilder().append("SELECT ").append("*")
                .append(" FROM SUBSCRIBER WHERE number IN (");
        int length = numberList.length;
        // appends one placeholder per number, then the ordering clause
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(m0_2.a(builder, length, ") ORDER BY presencestate ASC, name ASC"), length);
        int argIndex = 1;
        for (String number : numberList) {
            if (number == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, number);
            }
            argIndex++;
        }
        subscriberDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(subscriberDao.database, query, false, null);
        List<Subscriber> subscribers;
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here instead of giving wrong fields later.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int lookUpKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            int presenceStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
            int presenceNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presencenote");
            int imageHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriberimagehash");
            int lastOnlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_online_time");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isfavourite");
            int publicKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_public_key");
            int seedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_seed");
            int callerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
            // The list is sized from the cursor's row count, so it does not grow while the rows
            // are read.
            subscribers = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Subscriber subscriber = new Subscriber();
                subscriber._id = cursor.getInt(idIndex);
                subscriber.number = cursor.getString(numberIndex);
                subscriber.name = cursor.getString(nameIndex);
                subscriber.lookUpKey = cursor.getString(lookUpKeyIndex);
                subscriber.presencesState = cursor.getInt(presenceStateIndex);
                subscriber.presenceNote = cursor.getString(presenceNoteIndex);
                subscriber.subscriberImageHash = cursor.getString(imageHashIndex);
                // A NULL last_online_time is passed as null to the converter rather than read as
                // 0.
                subscriber.lastOnlineTime = TimestampConverter.fromTimestamp(cursor.isNull(lastOnlineTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOnlineTimeIndex)));
                subscriber.isFavorite = androidx.camera.core.d_2.Q(cursor.getInt(favouriteIndex));
                subscriber.buddyPublicKey = cursor.getString(publicKeyIndex);
                subscriber.buddySeed = cursor.getString(seedIndex);
                subscriber.callerId = cursor.getString(callerIdIndex);
                subscribers.add(subscriber);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return subscribers;
    }

    /**
     * True when findByNumber returns a row. It has the same matching as findByNumber, with no
     * prefix stripping.
     */
    public static boolean existsByNumber(String number) {
        Subscriber subscriber = findByNumber(number);
        return subscriber != null;
    }

    /**
     * Tests for any subscriber whose callerid matches the argument with LIKE. In SQLite this means
     * % and _ in the argument act as wildcards, and ASCII letters are compared without case. A
     * null argument matches no row, so the result is false.
     */
    public static boolean existsByCallerId(String callerId) {
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SUBSCRIBER WHERE callerid LIKE ? LIMIT 1", 1);
        if (callerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, callerId);
        }
        subscriberDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(subscriberDao.database, query, false, null);
        Subscriber subscriber;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int lookUpKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            int presenceStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
            int presenceNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "presencenote");
            int imageHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriberimagehash");
            int lastOnlineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_online_time");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isfavourite");
            int publicKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_public_key");
            int seedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_seed");
            int callerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
            // A whole Subscriber is built from the first row, but only its non-nullness is
            // returned. LIMIT 1 keeps this to one row at most.
            if (cursor.moveToFirst()) {
                subscriber = new Subscriber();
                subscriber._id = cursor.getInt(idIndex);
                subscriber.number = cursor.getString(numberIndex);
                subscriber.name = cursor.getString(nameIndex);
                subscriber.lookUpKey = cursor.getString(lookUpKeyIndex);
                subscriber.presencesState = cursor.getInt(presenceStateIndex);
                subscriber.presenceNote = cursor.getString(presenceNoteIndex);
                subscriber.subscriberImageHash = cursor.getString(imageHashIndex);
                subscriber.lastOnlineTime = TimestampConverter.fromTimestamp(cursor.isNull(lastOnlineTimeIndex) ? null : Long.valueOf(cursor.getLong(lastOnlineTimeIndex)));
                subscriber.isFavorite = androidx.camera.core.d_2.Q(cursor.getInt(favouriteIndex));
                subscriber.buddyPublicKey = cursor.getString(publicKeyIndex);
                subscriber.buddySeed = cursor.getString(seedIndex);
                subscriber.callerId = cursor.getString(callerIdIndex);
            } else {
                subscriber = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return subscriber != null;
    }

    /**
     * Empties only the subscriber table. Unlike clearAll, it leaves the lookup table's rows in
     * place.
     */
    public static void purgeAll() {
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        subscriberDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = subscriberDao.deleteAll.acquire();
        subscriberDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            subscriberDao.database.setTransactionSuccessful();
        } finally {
            subscriberDao.database.endTransaction();
            subscriberDao.deleteAll.release(statement);
        }
    }


    /**
     * Bind positions follow the order name, lookUpKey, number, and the prepared statement's
     * placeholders must match that order. Swapping the arguments at a call site silently writes
     * the wrong columns. A null in any argument is bound as SQL NULL.
     */
    public static void updateNameAndLookUpKey(String number, String name, String lookUpKey) {
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        subscriberDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = subscriberDao.__preparedStmtOfUpdateNameAndLookUpKey.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        if (lookUpKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lookUpKey);
        }
        if (number == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, number);
        }
        subscriberDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            subscriberDao.database.setTransactionSuccessful();
        } finally {
            subscriberDao.database.endTransaction();
            subscriberDao.__preparedStmtOfUpdateNameAndLookUpKey.release(statement);
        }
    }

    /**
     * Writes state, note, time and then number into positions 1 to 4. The state is widened to a
     * long for binding. A null time or note is stored as NULL, so a Long time is needed to clear
     * the column.
     */
    public static void updatePresence(String number, int state, String note, Long time) {
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        subscriberDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = subscriberDao.presenceUpdate.acquire();
        statement.bindLong(1, state);
        if (note == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, note);
        }
        if (time == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, time);
        }
        if (number == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, number);
        }
        subscriberDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            subscriberDao.database.setTransactionSuccessful();
        } finally {
            subscriberDao.database.endTransaction();
            subscriberDao.presenceUpdate.release(statement);
        }
    }


}
