package app.database.dao;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

import java.util.concurrent.Callable;

/**
 * Reads at most one Group, from the first row of the query; no row gives null. The query is
 * released in finalize, so call may run again until the instance is collected.
 */
public class GroupQuery implements Callable<Group> {
    public final GroupDaoImpl groupDao;

    public final i2.s_2 query;

    public GroupQuery(GroupDaoImpl groupDao,i2.s_2 query) {
        this.groupDao = groupDao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Group call() {
        // The cursor is opened outside the try block, so a failed open leaves nothing to close.
        final Cursor cursor = l2.c_2.b(groupDao.database, query, false, null);
        try {
            // Column names differ from field names: creator fills isCreator and member fills
            // isMember. creatorNumber keeps its camel case and must match the schema exactly.
            final int columnIndex = l2.b_2.a(cursor, "_id");
            final int columnIndex_1 = l2.b_2.a(cursor, "groupid");
            final int columnIndex_2 = l2.b_2.a(cursor, "groupname");
            final int columnIndex_3 = l2.b_2.a(cursor, "number");
            final int columnIndex_4 = l2.b_2.a(cursor, "creator");
            final int columnIndex_5 = l2.b_2.a(cursor, "member");
            final int columnIndex_6 = l2.b_2.a(cursor, "creatorNumber");
            final int columnIndex_7 = l2.b_2.a(cursor, "group_type");
            final int columnIndex_8 = l2.b_2.a(cursor, "buddy_public_key");
            final int columnIndex_9 = l2.b_2.a(cursor, "buddy_seed");
            final int columnIndex_10 = l2.b_2.a(cursor, "group_private_key");
            final int columnIndex_11 = l2.b_2.a(cursor, "is_encrypted_group");
            final int columnIndex_12 = l2.b_2.a(cursor, "is_broadcast_group");
            final int columnIndex_13 = l2.b_2.a(cursor, "group_admins");
            final Group _result;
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
                // is_broadcast_group stays an int, while is_encrypted_group above goes through
                // d_2.Q into a boolean.
                final int _tmp_15;
                _tmp_15 = cursor.getInt(columnIndex_12);
                _result.isBroadcastGroup = _tmp_15;
                final String _tmp_16;
                _tmp_16 = cursor.getString(columnIndex_13);
                _result.groupAdmins = _tmp_16;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed even if mapping throws.
            cursor.close();
        }
    }
}
