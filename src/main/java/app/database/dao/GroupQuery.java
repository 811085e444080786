/*
 * Reads at most one group record: call() runs the held Room query, resolves fourteen named columns
 * and copies the first row into a new Group, returning null when the query yields no rows. This
 * instance owns the query and releases it from finalize(), so repeated call() invocations reuse
 * the same bound arguments. String columns are stored as the cursor returns them, and three flag
 * columns are passed through d_2.Q before being stored as booleans.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

import java.util.concurrent.Callable;

public class GroupQuery implements Callable<Group> {
    public final GroupDaoImpl groupDao;

    public final RoomSQLiteQuery query;

    public GroupQuery(GroupDaoImpl groupDao,RoomSQLiteQuery query) {
        this.groupDao = groupDao;
        this.query = query;
    }

    /**
     * Release is tied to garbage collection rather than to call(), so the query must not be
     * released elsewhere while this instance may still be called.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Group call() {
        // The finally block closes the cursor whether mapping succeeds or a column lookup throws.
        final Cursor cursor = DBUtil.query(groupDao.database, query, false, null);
        try {
            // All indexes are resolved before the row check, so a result set that lacks any of
            // these fourteen names throws even when it has no rows.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndex_1 = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int columnIndex_2 = CursorUtil.getColumnIndexOrThrow(cursor, "groupname");
            final int columnIndex_3 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int columnIndex_4 = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
            final int columnIndex_5 = CursorUtil.getColumnIndexOrThrow(cursor, "member");
            final int columnIndex_6 = CursorUtil.getColumnIndexOrThrow(cursor, "creatorNumber");
            final int columnIndex_7 = CursorUtil.getColumnIndexOrThrow(cursor, "group_type");
            final int columnIndex_8 = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_public_key");
            final int columnIndex_9 = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_seed");
            final int columnIndex_10 = CursorUtil.getColumnIndexOrThrow(cursor, "group_private_key");
            final int columnIndex_11 = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted_group");
            final int columnIndex_12 = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_group");
            final int columnIndex_13 = CursorUtil.getColumnIndexOrThrow(cursor, "group_admins");
            final Group _result;
            // Only the first row is mapped and any further rows are ignored; an empty result gives
            // null rather than an empty Group.
            if(cursor.moveToFirst()) {
                _result = new Group();
                final int _tmp;
                _tmp = cursor.getInt(columnIndex);
                _result._id = _tmp;
                final String _tmp_1;
                _tmp_1 = cursor.getString(columnIndex_1);
                _result.groupId = _tmp_1;
                final String _tmp_2;
                _tmp_2 = cursor.getString(columnIndex_2);
                _result.groupName = _tmp_2;
                final String _tmp_3;
                _tmp_3 = cursor.getString(columnIndex_3);
                _result.number = _tmp_3;
                final boolean _tmp_4;
                final int _tmp_5;
                // creator, member and is_encrypted_group are read as ints and converted through
                // d_2.Q into the boolean fields isCreator, isMember and isEncryptedGroup.
                _tmp_5 = cursor.getInt(columnIndex_4);
                _tmp_4 = androidx.camera.core.d_2.Q(_tmp_5);
                _result.isCreator = _tmp_4;
                final boolean _tmp_6;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(columnIndex_5);
                _tmp_6 = androidx.camera.core.d_2.Q(_tmp_7);
                _result.isMember = _tmp_6;
                final String _tmp_8;
                _tmp_8 = cursor.getString(columnIndex_6);
                _result.creatorNumber = _tmp_8;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(columnIndex_7);
                _result.groupType = _tmp_9;
                final String _tmp_10;
                _tmp_10 = cursor.getString(columnIndex_8);
                _result.buddyPublicKey = _tmp_10;
                final String _tmp_11;
                _tmp_11 =cursor.getString(columnIndex_9);
                _result.buddySeed = _tmp_11;
                final String _tmp_12;
                _tmp_12 = cursor.getString(columnIndex_10);
                _result.groupPrivateKey = _tmp_12;
                final boolean _tmp_13;
                final int _tmp_14;
                _tmp_14 = cursor.getInt(columnIndex_11);
                _tmp_13 = androidx.camera.core.d_2.Q(_tmp_14);
                _result.isEncryptedGroup = _tmp_13;
                final int _tmp_15;
                // Unlike the other flag columns, is_broadcast_group stays a raw int in
                // isBroadcastGroup.
                _tmp_15 = cursor.getInt(columnIndex_12);
                _result.isBroadcastGroup = _tmp_15;
                final String _tmp_16;
                // group_admins is stored as one string; nothing here splits it.
                _tmp_16 = cursor.getString(columnIndex_13);
                _result.groupAdmins = _tmp_16;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
        }
    }
}
