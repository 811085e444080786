/*
 * Reads and writes group rows in the app's Room database, mostly by running SQL directly on the
 * group DAO's database handle rather than through the DAO's own query methods. Each direct query
 * acquires a pooled RoomSQLiteQuery, binds either NULL or the id string, and runs it through
 * DBUtil.query. The cursor is closed and the statement released in finally. createGroup inserts a
 * row and then dispatches a fetch-info event, while getGroupKeys and hasGroupKeys read the three
 * key columns of the row that getGroup returns. Members are kept as one ';'-joined number string,
 * which getGroupNumbers splits and updateGroup overwrites.
 */
package app.chat;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.text.TextUtils;

import androidx.camera.core.d_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import app.database.dao.GroupDaoImpl;


import app.events.EventBus;
import app.events.GroupSelected;

import keepalive.KeyPairHolder;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class GroupRepository {

    /**
     * True exactly when getGroup returns a non-null Group for the id.
     */
    public static boolean groupExists(String groupId) {
        return getGroup(groupId) != null;
    }

    /**
     * Returns the member column of the first row matching groupId, or 0 when no row matches; a
     * null id binds SQL NULL, which equality never matches, so it also yields 0.
     */
    public static int getMember(String groupId) {
        int member = 0;
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        final String _sql = "SELECT member FROM GROUP_TABLE WHERE groupid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }
        // Room throws here if this blocking query is called inside a suspending transaction.
        groupDao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(groupDao.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _result;
                _result = _cursor.getInt(0);
                member = _result;
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns both even if
            // reading the column throws.
            _cursor.close();
            _statement.release();
        }
        return member;
    }

    /**
     * Builds and inserts a Group, then requests its information. title must be non-null because
     * its length is read outside the try, and an empty title becomes "Group Chat". isadmin and
     * isEncrypted count as true only when they equal exactly 1.
     */
    public static void createGroup(String groupId, String title, String members,
                                   String creator, int isadmin, String groupType,
                                   int isEncrypted) {
        Timber.v("createGroup");
        if (title.length() == 0) title = "Group Chat";
        int isBroadcast = 0;
        // A title containing "multicast=1" marks the group as broadcast, e.g. "News multicast=1"
        // gives isBroadcast 1, and the marker stays in the stored name.
        if (title.contains("multicast=1")) {
            isBroadcast = 1;
        }
        try {
            // Null or empty groupType becomes 0. A non-numeric one makes Integer.parseInt throw
            // inside this try, so no row is inserted, no event is sent and the exception is only
            // printed.
            Group mGroup = Group.newBuilder()
                    .number(members)
                    .groupId(groupId)
                    .groupName(title)
                    .isCreator(isadmin == 1)
                    .isMember(true)
                    .creatorNumber(TextUtils.isEmpty(creator) ? "" : creator)
                    .groupType(((groupType == null) || (groupType.length() == 0)) ? 0 : Integer.parseInt(groupType))
                    .isEncryptedGroup(isEncrypted == 1)
                    .isBroadcastGroup(isBroadcast)
                    .build();
            // The fetch event goes out only after insertGroup returns; an insert that throws skips
            // it through the catch below.
            AppDatabase.getInstance().groupDao().insertGroup(mGroup);
            // Request to fetch group information
            EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo,
                    new GroupSelected(groupId));
            Timber.i("group added " + title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every group row into a list pre-sized to the cursor's row count. The creator, member
     * and encrypted columns are read as ints and passed to d_2.Q before landing in boolean fields.
     */
    public static List<Group> getAllGroups() {
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        final String _sql = "SELECT * FROM GROUP_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        groupDao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(groupDao.database, _statement, false, null);
        try {
            // Columns are looked up by name, so the copying below does not depend on the table's
            // column order.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "groupid");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndex(_cursor, "groupname");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
            final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndex(_cursor, "creator");
            final int _cursorIndexOfIsMember = CursorUtil.getColumnIndex(_cursor, "member");
            final int _cursorIndexOfCreatorNumber = CursorUtil.getColumnIndex(_cursor, "creatorNumber");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndex(_cursor, "group_type");
            final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndex(_cursor, "buddy_public_key");
            final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndex(_cursor, "buddy_seed");
            final int _cursorIndexOfGroupPrivateKey = CursorUtil.getColumnIndex(_cursor, "group_private_key");
            final int _cursorIndexOfIsEncryptedGroup = CursorUtil.getColumnIndex(_cursor, "is_encrypted_group");
            final int _cursorIndexOfIsBroadcastGroup = CursorUtil.getColumnIndex(_cursor, "is_broadcast_group");
            final int _cursorIndexOfGroupAdmins = CursorUtil.getColumnIndex(_cursor, "group_admins");
            final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Group _item;
                _item = new Group();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item._id = _tmpId;
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                _item.groupId = _tmpGroupId;
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.groupName = _tmpGroupName;
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item.number = _tmpNumber;
                final boolean _tmpIsCreator;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCreator);
                _tmpIsCreator = d_2.Q(_tmp);
                _item.isCreator = _tmpIsCreator;
                final boolean _tmpIsMember;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMember);
                _tmpIsMember = d_2.Q(_tmp_1);
                _item.isMember = _tmpIsMember;
                final String _tmpCreatorNumber;
                _tmpCreatorNumber = _cursor.getString(_cursorIndexOfCreatorNumber);
                _item.creatorNumber = _tmpCreatorNumber;
                final int _tmpGroupType;
                _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.groupType = _tmpGroupType;
                final String _tmpBuddyPublicKey;
                _tmpBuddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
                _item.buddyPublicKey = _tmpBuddyPublicKey;
                final String _tmpBuddySeed;
                _tmpBuddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
                _item.buddySeed = _tmpBuddySeed;
                final String _tmpGroupPrivateKey;
                _tmpGroupPrivateKey = _cursor.getString(_cursorIndexOfGroupPrivateKey);
                _item.groupPrivateKey = _tmpGroupPrivateKey;
                final boolean _tmpIsEncryptedGroup;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncryptedGroup);
                _tmpIsEncryptedGroup = d_2.Q(_tmp_2);
                _item.isEncryptedGroup = _tmpIsEncryptedGroup;
                final int _tmpIsBroadcastGroup;
                _tmpIsBroadcastGroup = _cursor.getInt(_cursorIndexOfIsBroadcastGroup);
                _item.isBroadcastGroup = _tmpIsBroadcastGroup;
                final String _tmpGroupAdmins;
                _tmpGroupAdmins = _cursor.getString(_cursorIndexOfGroupAdmins);
                _item.groupAdmins = _tmpGroupAdmins;
                _result.add(_item);
            }
            // The list is returned from inside try, yet finally still closes the cursor and
            // releases the statement before the caller receives it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Never returns null: the holder is left as constructed when no group matches, and each stored
     * key that is an empty string becomes null, e.g. a group with seed "" yields seed null while
     * its other two keys are copied as stored.
     */
    public static KeyPairHolder getGroupKeys(String gid) {
        KeyPairHolder keyPairHolder = new KeyPairHolder();
        Group group = getGroup(gid);
        if (group != null) {
            keyPairHolder.publicKey = group.buddyPublicKey.equals("") ? null :
                    group.buddyPublicKey;
            keyPairHolder.privateKey = group.groupPrivateKey.equals("") ? null :
                    group.groupPrivateKey;
            keyPairHolder.seed = group.buddySeed.equals("") ? null :
                    group.buddySeed;
        }
        return keyPairHolder;
    }

    /**
     * Shared lookup for groupExists, getGroupKeys and hasGroupKeys, each of which treats a null
     * result as no such group.
     */
    public static Group getGroup(String groupId) {
        return AppDatabase.getInstance().groupDao().getGroupById(groupId);
    }

    /**
     * @param numbers the numbers to search for
     * @return cursor with a row for each number that is not a known subscriber
     */
    public static Cursor getUnknownNumbersCursor(String[] numbers) {

        // A LinkedList copy is needed because Arrays.asList is fixed-size and its remove would
        // throw.
        List<String> phoneNumbers = new LinkedList<>(Arrays.asList(numbers));
        // Subscribers already known for these numbers; their numbers are struck from the copy
        // below.
        ArrayList<Subscriber> knownNumbers = (ArrayList<Subscriber>) SubscriberRepo.findByNumbers(numbers);
        String[] columns = {"s_id", "_id", "number", "name", "lookup_key", "presencestate",
                "presencenote"};
        MatrixCursor cursor = new MatrixCursor(columns);
        //Remove the known phoneNumbers from the list, the remaining are unknown numbers
        for (Subscriber sub : knownNumbers) {
            // List.remove drops only the first equal entry per known subscriber, so with numbers
            // ["A","B","A"] and one subscriber A, the rows become B and A.
            phoneNumbers.remove(sub.number);
        }
        //Populate cursor with unknown numbers
        for (String number : phoneNumbers) {
            // Every unknown number gets the same fixed ids 1001 and presence value 4, with the
            // number reused as lookup_key and empty name and note.
            Object[] values = new Object[]{1001, 1001, number, "", number, 4, ""};
            cursor.addRow(values);
        }
        // The single MatrixCursor is wrapped in a MergeCursor; when every number is known, the
        // cursor has the columns above and no rows.
        return new MergeCursor(new Cursor[]{cursor});
    }

    /**
     * Returns groupname from the first matching row, or null when none matches or the id is null.
     */
    public static String getGroupName(String gid) {
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        final String _sql = "SELECT groupname FROM GROUP_TABLE WHERE groupid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (gid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gid);
        }
        groupDao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(groupDao.database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Splits the stored number string on ';', e.g. "111;222" gives ["111","222"] and an empty
     * string gives one empty element. Returns null when no row matches or the column is NULL.
     */
    public static String[] getGroupNumbers(String gid) {
        String[] numbers = null;
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        final String _sql = "SELECT number FROM GROUP_TABLE WHERE groupid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (gid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gid);
        }
        groupDao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(groupDao.database, _statement, false, null);
        try {
            CharSequence value = null;
            if (_cursor.moveToFirst()) {
                value = _cursor.getString(0);
            }
            if (value != null)
                numbers = value.toString().split(";");
        } finally {
            _cursor.close();
            _statement.release();
        }
        return numbers;
    }

    /**
     * Reports whatever the DAO's isBroadcastGroup query returns for this id.
     */
    public static boolean isGroupStored(String groupId) {
        return AppDatabase.getInstance().groupDao().isBroadcastGroup(groupId);
    }

    /**
     * True only when the group exists and all three key strings are non-empty; a single empty key
     * makes it false.
     */
    public static boolean hasGroupKeys(String gid) {
        Group group = getGroup(gid);
        return group != null &&
                !group.buddyPublicKey.equals("") &&
                !group.buddySeed.equals("") &&
                !group.groupPrivateKey.equals("");
    }

    /**
     * Rewrites one group's number column in a single transaction, using the DAO's shared
     * updateNumber statement.
     */
    public static void updateGroup(String nick, String gid) {
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        groupDao.database.assertNotSuspendingTransaction();
        // The shared statement comes from the DAO's pool and must be handed back with release,
        // which the finally block does.
        final SupportSQLiteStatement _stmt = groupDao.updateNumber.acquire();
        // The callers (a member added or removed) pass the group id as nick and its ';'-joined
        // members as gid: placeholder 1 takes the members (number=?), placeholder 2 the group id.
        if (gid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, gid);
        }
        if (nick == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, nick);
        }
        groupDao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Success is marked only after the update returns, so a throw leaves the transaction
            // to roll back when endTransaction runs.
            groupDao.database.setTransactionSuccessful();
        } finally {
            // endTransaction() and the statement release sit in finally, so they run even when
            // executeUpdateDelete throws.
            groupDao.database.endTransaction();
            groupDao.updateNumber.release(_stmt);
        }
    }
}
