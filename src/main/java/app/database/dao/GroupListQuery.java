/*
 * Runs a group query once and turns every result row into a Group object. A caller submits call()
 * as a Callable, for instance to an executor. It opens a cursor on the DAO's database, resolves
 * the column positions, copies each row into a new Group, and closes the cursor even when mapping
 * fails. The held RoomSQLiteQuery is released only when this object is finalized, so one instance
 * is tied to one query.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

import androidx.camera.core.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The raw Callable means call() is typed as Object, and callers must cast the result to
 * List<Group>.
 */
public class GroupListQuery implements Callable {

    /**
     * The prepared query with any bound arguments already in place. This object keeps it until
     * finalize releases it.
     */
    public final RoomSQLiteQuery query;
    public final GroupDaoImpl dao;

    public GroupListQuery(GroupDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // The false flag and null cancellation signal leave the cursor as the database returns it,
        // and the query cannot be cancelled from here.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column positions are looked up by name before the loop. Any column the query does
            // not select makes this throw, and the finally block still closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
            final int _cursorIndexOfCreatorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNumber");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
            final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
            final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
            final int _cursorIndexOfGroupPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_private_key");
            final int _cursorIndexOfIsEncryptedGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted_group");
            final int _cursorIndexOfIsBroadcastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_group");
            final int _cursorIndexOfMGroupAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "group_admins");

            // The list is presized to the total row count, and a query matching nothing returns an
            // empty list.
            final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Group _item = new Group();
                _item._id = _cursor.getInt(_cursorIndexOfId);
                _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.number = _cursor.getString(_cursorIndexOfNumber);
                // Creator and member flags go through d_2.Q, and a NULL flag reaches it as 0 from
                // getInt.
                _item.isCreator = d_2.Q(_cursor.getInt(_cursorIndexOfIsCreator));
                _item.isMember = d_2.Q(_cursor.getInt(_cursorIndexOfIsMember));
                _item.creatorNumber = _cursor.getString(_cursorIndexOfCreatorNumber);
                // Group type and the broadcast column are stored as plain integers. Unlike the
                // encrypted-group flag two lines below, the broadcast column is not passed through
                // d_2.Q.
                _item.groupType = _cursor.getInt(_cursorIndexOfGroupType);
                _item.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
                _item.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
                _item.groupPrivateKey = _cursor.getString(_cursorIndexOfGroupPrivateKey);
                _item.isEncryptedGroup = d_2.Q(_cursor.getInt(_cursorIndexOfIsEncryptedGroup));
                _item.isBroadcastGroup = _cursor.getInt(_cursorIndexOfIsBroadcastGroup);
                _item.groupAdmins = _cursor.getString(_cursorIndexOfMGroupAdmins);
                _result.add(_item);
            }
            // The finally block still runs after this return, so the cursor is closed before the
            // caller sees the list.
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returning the query to Room's shared pool is deferred to garbage collection, so call() can
     * be run more than once before that.
     */
    @Override
    public void finalize() {
        query.release();
    }


}
