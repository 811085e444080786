/*
 * Room data-access implementation for the group table, holding one database handle and a set of
 * prepared write statements created once in the constructor. Whole Group objects are written
 * through an insert adapter and an update adapter that bind the same fourteen columns in the same
 * order, and the update adds groupid as a fifteenth value for its WHERE clause. Single-column and
 * bulk updates are kept as shared statements. Reads acquire a pooled query per call, bind the
 * group id, map the cursor and release both in finally. Each of the four write methods runs inside
 * a begin, mark-successful, end transaction bracket.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GroupDaoImpl implements GroupDao {

    /**
     * All adapters and statements below are built on this one database, so a transaction opened on
     * it covers their writes.
     */
    public final RoomDatabase database;
    /**
     * Built once and reused for every insert; Room compiles the INSERT text on first use and
     * rebinds it for each Group.
     */
    public final EntityInsertionAdapter<Group> groupInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Group> groupUpdateAdapter;
    /**
     * Each shared statement holds one fixed SQL text that is compiled on first use and reused. A
     * caller binds its placeholders in the order they appear in createQuery.
     */
    public final SharedSQLiteStatement updateBuddyKeys;
    public final SharedSQLiteStatement updateGroupDetails;
    public final SharedSQLiteStatement updateCreatorNumber;
    public final SharedSQLiteStatement updateGroupType;
    public final SharedSQLiteStatement updateMember;
    public final SharedSQLiteStatement updateNumber;
    public final SharedSQLiteStatement updateGroupName;
    public final SharedSQLiteStatement deleteAllGroups;
    public final SharedSQLiteStatement updateBroadcastGroup;
    public final SharedSQLiteStatement updateGroupAdmins;

    public GroupDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.groupInsertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // Parameter indexes 1 to 14 follow the column list in createQuery exactly, so
                // adding or moving a column means changing both the SQL and this numbering.
                // Nullable strings bind SQL NULL instead of passing null to bindString.
                Group group = (Group) obj;
                supportSQLiteStatement.bindLong(1, (long) group._id);
                if (group.groupId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, group.groupId);
                }
                if (group.groupName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, group.groupName);
                }
                if (group.number == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, group.number);
                }
                // Booleans are stored as 0 or 1. creator comes straight from isCreator, while
                // member starts at 1 and drops to 0 when isMember is false. For example, isCreator
                // true and isMember false bind 1 and 0.
                int i = 1;
                supportSQLiteStatement.bindLong(5, group.isCreator ? 1 : 0);
                if (!group.isMember) {
                    i = 0;
                }
                supportSQLiteStatement.bindLong(6, (long) i);
                if (group.creatorNumber == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, group.creatorNumber);
                }
                supportSQLiteStatement.bindLong(8, (long) group.groupType);
                if (group.buddyPublicKey == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, group.buddyPublicKey);
                }
                if (group.buddySeed == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, group.buddySeed);
                }
                if (group.groupPrivateKey == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, group.groupPrivateKey);
                }
                supportSQLiteStatement.bindLong(12, group.isEncryptedGroup ? 1 : 0);
                // isBroadcastGroup is already a number and is bound as it is, unlike
                // is_encrypted_group, which is derived from a boolean.
                supportSQLiteStatement.bindLong(13, (long) group.isBroadcastGroup);
                if (group.groupAdmins == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, group.groupAdmins);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a Group that clashes with an existing row on a primary-key or
                // unique column replaces that row instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `group_table` (`_id`,`groupid`,`groupname`,`number`,`creator`,`member`,`creatorNumber`,`group_type`,`buddy_public_key`,`buddy_seed`,`group_private_key`,`is_encrypted_group`,`is_broadcast_group`,`group_admins`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Binds the same fourteen values in the same order as the insert adapter, so the two must
        // change together. handle() runs the UPDATE and returns the number of rows it changed.
        this.groupUpdateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                Group group = (Group) obj;
                // _id is also written, so an update matched by groupid can change the row's _id to
                // the one the Group carries.
                supportSQLiteStatement.bindLong(1, (long) group._id);
                if (group.groupId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, group.groupId);
                }
                if (group.groupName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, group.groupName);
                }
                if (group.number == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, group.number);
                }
                int i = 1;
                supportSQLiteStatement.bindLong(5, group.isCreator ? 1 : 0);
                if (!group.isMember) {
                    i = 0;
                }
                supportSQLiteStatement.bindLong(6, (long) i);
                if (group.creatorNumber == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, group.creatorNumber);
                }
                supportSQLiteStatement.bindLong(8, (long) group.groupType);
                if (group.buddyPublicKey == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, group.buddyPublicKey);
                }
                if (group.buddySeed == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, group.buddySeed);
                }
                if (group.groupPrivateKey == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, group.groupPrivateKey);
                }
                supportSQLiteStatement.bindLong(12, group.isEncryptedGroup ? 1 : 0);
                supportSQLiteStatement.bindLong(13, (long) group.isBroadcastGroup);
                if (group.groupAdmins == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, group.groupAdmins);
                }
                // groupid again for the WHERE clause
                if (group.groupId == null) {
                    // A null groupId binds NULL, and groupid = NULL matches no row in SQL, so such
                    // an update changes nothing and reports 0.
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, group.groupId);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT undoes only this statement on a constraint failure, such as a new _id
                // that clashes with another row, and throws. In updateGroup that throw skips
                // setTransactionSuccessful, so the transaction ends rolled back.
                return "UPDATE OR ABORT `group_table` SET `_id` = ?,`groupid` = ?,`groupname` = ?,`number` = ?,`creator` = ?,`member` = ?,`creatorNumber` = ?,`group_type` = ?,`buddy_public_key` = ?,`buddy_seed` = ?,`group_private_key` = ?,`is_encrypted_group` = ?,`is_broadcast_group` = ?,`group_admins` = ? WHERE `groupid` = ?";
            }
        };
        updateBuddyKeys = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The public key, seed and private key are bound first and groupid last;
                // is_encrypted_group is always set to 1 when keys are stored this way.
                return "UPDATE GROUP_TABLE SET buddy_public_key=?, buddy_seed=?, group_private_key=?, is_encrypted_group=1 WHERE groupid=?";
            }
        };
        updateGroupDetails = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Six placeholders, bound in this order: number, groupname, creator, member,
                // is_encrypted_group, groupid.
                return "UPDATE GROUP_TABLE SET number=?, groupname=?, creator=?, member=?,is_encrypted_group=? WHERE groupid=?";
            }
        };
        updateCreatorNumber = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite matches table and column names without regard to case, so GROUP_TABLE and
                // creatornumber name the same table and column as group_table and creatorNumber in
                // the adapters.
                return "UPDATE GROUP_TABLE SET creatornumber=? WHERE groupid=?";
            }
        };
        updateGroupType = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE GROUP_TABLE SET group_type=? WHERE groupid=?";
            }
        };
        updateMember = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE GROUP_TABLE SET member=? WHERE groupid=?";
            }
        };
        updateNumber = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE GROUP_TABLE SET number=? WHERE groupid=?";
            }
        };
        updateGroupName = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE GROUP_TABLE SET groupname=? WHERE groupid=?";
            }
        };
        deleteAllGroups = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every group row is removed.
                return "DELETE FROM GROUP_TABLE";
            }
        };
        updateBroadcastGroup = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This statement can only set the flag to 1. Among the statements here, only a
                // full-row insert or update can write any other value back.
                return "UPDATE GROUP_TABLE SET is_broadcast_group=1 WHERE groupid=?";
            }
        };
        updateGroupAdmins = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE group_table set group_admins=? where groupid=?";
            }
        };
    }

    @Override
    public Group getGroupById(String str) {
        // Acquires a pooled query with one argument slot. release() in finally returns it to the
        // pool, so every path has to reach that finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GROUP_TABLE WHERE groupid=?", 1);
        // A null id binds NULL, which equals no groupid, so getGroupById(null) returns null.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Room's check that this blocking read is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        // No cancellation signal is passed and the cursor is not copied, so the live cursor must
        // be closed in finally.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "groupname");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "member");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "creatorNumber");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "group_type");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_public_key");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_seed");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "group_private_key");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted_group");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_group");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "group_admins");
            Group group = null;
            // Only the first matching row is read. With no row the method returns null, and any
            // further rows with the same groupid are ignored.
            if (cursor.moveToFirst()) {
                Group found = new Group();
                found._id = cursor.getInt(columnIndexOrThrow);
                found.groupId = cursor.getString(columnIndexOrThrow2);
                found.groupName = cursor.getString(columnIndexOrThrow3);
                found.number = cursor.getString(columnIndexOrThrow4);
                // creator, member and is_encrypted_group pass through Q on the way in, while
                // group_type and is_broadcast_group stay plain ints, matching how the adapters
                // bound them.
                found.isCreator = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow5));
                found.isMember = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow6));
                found.creatorNumber = cursor.getString(columnIndexOrThrow7);
                found.groupType = cursor.getInt(columnIndexOrThrow8);
                found.buddyPublicKey = cursor.getString(columnIndexOrThrow9);
                found.buddySeed = cursor.getString(columnIndexOrThrow10);
                found.groupPrivateKey = cursor.getString(columnIndexOrThrow11);
                found.isEncryptedGroup = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow12));
                found.isBroadcastGroup = cursor.getInt(columnIndexOrThrow13);
                found.groupAdmins = cursor.getString(columnIndexOrThrow14);
                group = found;
            }
            return group;
        } finally {
            // Runs after a normal return and after a thrown mapping error, so neither the cursor
            // nor the pooled query is left open.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insertGroup(Object obj) {
        // The argument must be a Group; any other type fails this cast with ClassCastException
        // before a transaction is opened.
        Group group = (Group) obj;
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // for this database.
        roomDatabase.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() comes after the write inside try, so a throw skips it. endTransaction() in finally runs
            // either way and must stay paired with the beginTransaction() above.
            long id = groupInsertionAdapter.insertAndReturnId(group);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns one id per input group, in list order; three groups, for example, give a
     * three-element list. If any row fails, the bracket is never marked successful, so none of the
     * groups in the list stays inserted.
     */
    public List<Long> insertGroups(List<Group> list) {
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list goes through one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, not one bracket per group.
            List<Long> ids = groupInsertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean isBroadcastGroup(String gId) {
        // Only one column is selected, so its value is read at index 0 without a name lookup.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT is_broadcast_group from group_table where groupid=?", 1);
        if (gId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gId);
        }
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        // Stays false when no row matches, which covers an unknown gId and a null gId.
        boolean z = false;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                z = androidx.camera.core.d_2.Q(cursor.getInt(0));
            }
            return z;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has the Group's groupid. The
     * argument must be a Group, or the cast throws.
     */
    public int updateGroup(Object o) {
        Group group = (Group) o;
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        this.database.beginTransaction();
        int i = 0;
        try {
            i = i + groupUpdateAdapter.handle(group);
            this.database.setTransactionSuccessful();
            return i;
        }
        finally {
            this.database.endTransaction();
        }
    }


    /** A reply sent from a group's notification reads the group: its unread count is cleared. */
    public int onGroupReply(String groupId) {
        database.assertNotSuspendingTransaction();
        // A new statement is compiled on every call instead of using a shared one, so it is closed
        // in finally after the transaction has ended.
        SupportSQLiteStatement statement = database.compileStatement("UPDATE messages SET notification=0 WHERE groupid=?");
        if (groupId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, groupId);
        }
        database.beginTransaction();
        try {
            // Counts every message row of the group that the UPDATE matched, including rows whose
            // notification was already 0.
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
            // close() declares IOException. It is swallowed so that it cannot replace the method's
            // result or an exception already thrown from the try block.
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
