package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for group_table. Each write keeps its SQL text in b(), and the number passed with
 * each value is a placeholder position in that text. The two must change together.
 */
public final class GroupDaoImpl implements GroupDao {

    public final RoomDatabase database;
    public final i2.f_2<Group> groupInsertionAdapter;
    public final i2.e_2<Group> groupUpdateAdapter;
    public final i2.v_2 updateBuddyKeys;
    public final i2.v_2 updateGroupDetails;
    public final i2.v_2 updateCreatorNumber;
    public final i2.v_2 updateGroupType;
    public final i2.v_2 updateMember;
    public final i2.v_2 updateNumber;
    public final i2.v_2 updateGroupName;
    public final i2.v_2 deleteAllGroups;
    public final i2.v_2 updateBroadcastGroup;
    public final i2.v_2 updateGroupAdmins;

    public GroupDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds a Group to the 14 placeholders of the INSERT below in column order, from 1 for _id
        // to 14 for group_admins. A null string field takes the R branch instead of k.
        this.groupInsertionAdapter = new i2.f_2(roomDatabase) {
            @Override
            public void d(m2.f_2 supportSQLiteStatement, Object obj) {
                Group group = (Group) obj;
                supportSQLiteStatement.y(1, (long) group._id);
                if (group.groupId == null) {
                    supportSQLiteStatement.R(2);
                } else {
                    supportSQLiteStatement.k(2, group.groupId);
                }
                if (group.groupName == null) {
                    supportSQLiteStatement.R(3);
                } else {
                    supportSQLiteStatement.k(3, group.groupName);
                }
                if (group.number == null) {
                    supportSQLiteStatement.R(4);
                } else {
                    supportSQLiteStatement.k(4, group.number);
                }
                // i starts at 1 and drops to 0 only when isMember is false. Position 6 therefore
                // gets 1 or 0, the same encoding position 5 gets for isCreator.
                int i = 1;
                supportSQLiteStatement.y(5, group.isCreator ? 1 : 0);
                if (!group.isMember) {
                    i = 0;
                }
                supportSQLiteStatement.y(6, (long) i);
                if (group.creatorNumber == null) {
                    supportSQLiteStatement.R(7);
                } else {
                    supportSQLiteStatement.k(7, group.creatorNumber);
                }
                supportSQLiteStatement.y(8, (long) group.groupType);
                if (group.buddyPublicKey == null) {
                    supportSQLiteStatement.R(9);
                } else {
                    supportSQLiteStatement.k(9, group.buddyPublicKey);
                }
                if (group.buddySeed == null) {
                    supportSQLiteStatement.R(10);
                } else {
                    supportSQLiteStatement.k(10, group.buddySeed);
                }
                if (group.groupPrivateKey == null) {
                    supportSQLiteStatement.R(11);
                } else {
                    supportSQLiteStatement.k(11, group.groupPrivateKey);
                }
                supportSQLiteStatement.y(12, group.isEncryptedGroup ? 1 : 0);
                // isBroadcastGroup is an int field and is written as it is, so values other than 0
                // and 1 are kept.
                supportSQLiteStatement.y(13, (long) group.isBroadcastGroup);
                if (group.groupAdmins == null) {
                    supportSQLiteStatement.R(14);
                } else {
                    supportSQLiteStatement.k(14, group.groupAdmins);
                }
            }

            @Override
            public String b() {
                // With OR REPLACE, a row that clashes on a unique or primary key is removed and
                // this one is written in its place, so the insert does not fail.
                return "INSERT OR REPLACE INTO `group_table` (`_id`,`groupid`,`groupname`,`number`,`creator`,`member`,`creatorNumber`,`group_type`,`buddy_public_key`,`buddy_seed`,`group_private_key`,`is_encrypted_group`,`is_broadcast_group`,`group_admins`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.groupUpdateAdapter = new i2.e_2(roomDatabase) {
            @Override
            public void d(m2.f_2 supportSQLiteStatement, Object obj) {
                // Positions 1 to 14 mirror the insert binding. Position 15 is the WHERE value, so
                // the SET list and the WHERE need separate placeholders even for the same field.
                Group group = (Group) obj;
                supportSQLiteStatement.y(1, (long) group._id);
                if (group.groupId == null) {
                    supportSQLiteStatement.R(2);
                } else {
                    supportSQLiteStatement.k(2, group.groupId);
                }
                if (group.groupName == null) {
                    supportSQLiteStatement.R(3);
                } else {
                    supportSQLiteStatement.k(3, group.groupName);
                }
                if (group.number == null) {
                    supportSQLiteStatement.R(4);
                } else {
                    supportSQLiteStatement.k(4, group.number);
                }
                int i = 1;
                supportSQLiteStatement.y(5, group.isCreator ? 1 : 0);
                if (!group.isMember) {
                    i = 0;
                }
                supportSQLiteStatement.y(6, (long) i);
                if (group.creatorNumber == null) {
                    supportSQLiteStatement.R(7);
                } else {
                    supportSQLiteStatement.k(7, group.creatorNumber);
                }
                supportSQLiteStatement.y(8, (long) group.groupType);
                if (group.buddyPublicKey == null) {
                    supportSQLiteStatement.R(9);
                } else {
                    supportSQLiteStatement.k(9, group.buddyPublicKey);
                }
                if (group.buddySeed == null) {
                    supportSQLiteStatement.R(10);
                } else {
                    supportSQLiteStatement.k(10, group.buddySeed);
                }
                if (group.groupPrivateKey == null) {
                    supportSQLiteStatement.R(11);
                } else {
                    supportSQLiteStatement.k(11, group.groupPrivateKey);
                }
                supportSQLiteStatement.y(12, group.isEncryptedGroup ? 1 : 0);
                supportSQLiteStatement.y(13, (long) group.isBroadcastGroup);
                if (group.groupAdmins == null) {
                    supportSQLiteStatement.R(14);
                } else {
                    supportSQLiteStatement.k(14, group.groupAdmins);
                }
                // groupid again for the WHERE clause
                if (group.groupId == null) {
                    // A null groupId makes the WHERE read groupid = NULL. That matches no row, so
                    // nothing is updated.
                    supportSQLiteStatement.R(15);
                } else {
                    supportSQLiteStatement.k(15, group.groupId);
                }
            }

            @Override
            public String b() {
                // With OR ABORT, a constraint clash stops this statement and undoes its own
                // changes instead of replacing rows. Because _id is in the SET list, the row
                // matched by groupid takes the object's _id.
                return "UPDATE OR ABORT `group_table` SET `_id` = ?,`groupid` = ?,`groupname` = ?,`number` = ?,`creator` = ?,`member` = ?,`creatorNumber` = ?,`group_type` = ?,`buddy_public_key` = ?,`buddy_seed` = ?,`group_private_key` = ?,`is_encrypted_group` = ?,`is_broadcast_group` = ?,`group_admins` = ? WHERE `groupid` = ?";
            }
        };
        updateBuddyKeys = new i2.v_2(database) {
            @Override
            public String b() {
                // Setting keys always marks the group encrypted. is_encrypted_group is fixed at 1
                // here and is not bound.
                return "UPDATE GROUP_TABLE SET buddy_public_key=?, buddy_seed=?, group_private_key=?, is_encrypted_group=1 WHERE groupid=?";
            }
        };
        updateGroupDetails = new i2.v_2(database) {
            @Override
            public String b() {
                return "UPDATE GROUP_TABLE SET number=?, groupname=?, creator=?, member=?,is_encrypted_group=? WHERE groupid=?";
            }
        };
        updateCreatorNumber = new i2.v_2(database) {
            @Override
            public String b() {
                // GROUP_TABLE and creatornumber differ only in case from group_table and
                // creatorNumber. SQLite matches table and column names regardless of case.
                return "UPDATE GROUP_TABLE SET creatornumber=? WHERE groupid=?";
            }
        };
        updateGroupType = new i2.v_2(database) {
            @Override
            public String b() {
                return "UPDATE GROUP_TABLE SET group_type=? WHERE groupid=?";
            }
        };
        updateMember = new i2.v_2(database) {
            @Override
            public String b() {
                return "UPDATE GROUP_TABLE SET member=? WHERE groupid=?";
            }
        };
        updateNumber = new i2.v_2(database) {
            @Override
            public String b() {
                return "UPDATE GROUP_TABLE SET number=? WHERE groupid=?";
            }
        };
        updateGroupName = new i2.v_2(database) {
            @Override
            public String b() {
                return "UPDATE GROUP_TABLE SET groupname=? WHERE groupid=?";
            }
        };
        deleteAllGroups = new i2.v_2(database) {
            @Override
            public String b() {
                // There is no WHERE clause, so this empties the whole table.
                return "DELETE FROM GROUP_TABLE";
            }
        };
        updateBroadcastGroup = new i2.v_2(database) {
            @Override
            public String b() {
                // This statement can only set the broadcast flag to 1. It binds only the group id.
                return "UPDATE GROUP_TABLE SET is_broadcast_group=1 WHERE groupid=?";
            }
        };
        updateGroupAdmins = new i2.v_2(database) {
            @Override
            public String b() {
                return "UPDATE group_table set group_admins=? where groupid=?";
            }
        };
    }

    public Group getGroupById(String str) {
        i2.s_2 query = i2.s_2.i("SELECT * FROM GROUP_TABLE WHERE groupid=?", 1);
        if (str == null) {
            query.R(1);
        } else {
            query.k(1, str);
        }
        database.b();
        RoomDatabase roomDatabase = this.database;
        Cursor cursor = l2.c_2.b(roomDatabase, query, false, null);
        try {
            int columnIndexOrThrow = l2.b_2.a(cursor, "_id");
            int columnIndexOrThrow2 = l2.b_2.a(cursor, "groupid");
            int columnIndexOrThrow3 = l2.b_2.a(cursor, "groupname");
            int columnIndexOrThrow4 = l2.b_2.a(cursor, "number");
            int columnIndexOrThrow5 = l2.b_2.a(cursor, "creator");
            int columnIndexOrThrow6 = l2.b_2.a(cursor, "member");
            int columnIndexOrThrow7 = l2.b_2.a(cursor, "creatorNumber");
            int columnIndexOrThrow8 = l2.b_2.a(cursor, "group_type");
            int columnIndexOrThrow9 = l2.b_2.a(cursor, "buddy_public_key");
            int columnIndexOrThrow10 = l2.b_2.a(cursor, "buddy_seed");
            int columnIndexOrThrow11 = l2.b_2.a(cursor, "group_private_key");
            int columnIndexOrThrow12 = l2.b_2.a(cursor, "is_encrypted_group");
            int columnIndexOrThrow13 = l2.b_2.a(cursor, "is_broadcast_group");
            int columnIndexOrThrow14 = l2.b_2.a(cursor, "group_admins");
            Group group = null;
            // Only the first matching row is read, and no match gives null. A null id makes the
            // WHERE read groupid = NULL, which never matches, so it also gives null.
            if (cursor.moveToFirst()) {
                Group found = new Group();
                found._id = cursor.getInt(columnIndexOrThrow);
                found.groupId = cursor.getString(columnIndexOrThrow2);
                found.groupName = cursor.getString(columnIndexOrThrow3);
                found.number = cursor.getString(columnIndexOrThrow4);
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
            // Runs whether the mapping returns or throws, so the cursor is closed and the query
            // released on every path.
            cursor.close();
            query.release();
        }
    }

    public long insertGroup(Object obj) {
        // Any argument other than a Group fails here with ClassCastException before anything is
        // written.
        Group group = (Group) obj;
        database.b();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.a();
        this.database.j();
        try {
            // o() comes after the write inside try, so a throw skips it. k() in finally runs
            // either way and must stay paired with the j() above.
            long id = groupInsertionAdapter.f(group);
            this.database.o();
            return id;
        } finally {
            this.database.k();
        }
    }

    public List<Long> insertGroups(List<Group> list) {
        database.b();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.a();
        this.database.j();
        try {
            // The whole list goes through one j()/o()/k() bracket, not one bracket per group.
            List<Long> ids = groupInsertionAdapter.g(list);
            this.database.o();
            return ids;
        } finally {
            this.database.k();
        }
    }

    public boolean isBroadcastGroup(String gId) {
        i2.s_2 query = i2.s_2.i("SELECT is_broadcast_group from group_table where groupid=?", 1);
        if (gId == null) {
            query.R(1);
        } else {
            query.k(1, gId);
        }
        database.b();
        RoomDatabase roomDatabase = this.database;
        // Stays false when no group has this id.
        boolean z = false;
        Cursor cursor = l2.c_2.b(roomDatabase, query, false, null);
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

    public int updateGroup(Object o) {
        Group group = (Group) o;
        database.b();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.a();
        this.database.j();
        int i = 0;
        try {
            // i starts at 0, so the result is exactly what e() reports.
            i = i + groupUpdateAdapter.e(group);
            this.database.o();
            return i;
        }
        finally {
            this.database.k();
        }
    }

}
