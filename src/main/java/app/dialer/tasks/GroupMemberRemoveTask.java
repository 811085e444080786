/*
 * Applies a group member-remove message. It records a system message, then either clears the local
 * membership value when the sender is the local user or posts a notification for another user's
 * removal. The system message names the sender both as the actor and as the only removed member.
 * For broadcast groups the system message is kept only when the local user made the change, and
 * the b0_2 pool task is skipped. The group's member value is read with a Room query and, only when
 * it equals 1, set to 0 by the DAO's updateMember statement inside a transaction; a
 * RequestToFetchGroupInfo event is always dispatched last.
 */
package app.dialer.tasks;

import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.camera.camera2.internal.b0_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.room.RoomDatabase;

import app.account2.UserSession;
import app.chat.MessageRepository;
import app.database.dao.GroupDaoImpl;
import app.events.EventBus;
import app.events.GroupSelected;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.Message;

import java.util.Collections;
import java.util.Objects;


public final class GroupMemberRemoveTask implements Runnable {
    public final DialerService service;

    public final Message message;

    public GroupMemberRemoveTask(DialerService dialerService, Message message, short flag) {
        this.service = dialerService;
        this.message = message;
    }

    @Override
    public final void run() {
        DialerService dialerService = this.service;
        Message message = this.message;
        Objects.requireNonNull(dialerService);
        String jsonSystemMessageOnGroupMemberRemove = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(message.getFromUser(), Collections.singletonList(message.getFromUser()));
        String messageGroupId = message.groupId;
        // For a broadcast group changed by another user no system message is written, yet the
        // notification below still fires.
        if (!((GroupDaoImpl) AppDatabase.getInstance().getGroupDao()).isBroadcastGroup(messageGroupId) || message.getFromUser().equals(UserSession.getUserName())) {
            MessageRepository.instance.createSystemMessage(message.getCallID(), message.getGroupId(), jsonSystemMessageOnGroupMemberRemove, message.getTimeStamp(), (short) 0, message.e2e);
        }
        if (message.getFromUser().equals(UserSession.getUserName())) {
            String groupId = message.getGroupId();
            GroupDaoImpl groupDaoImpl = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
            Objects.requireNonNull(groupDaoImpl);
            // A null group ID is bound as SQL NULL, which matches no row because NULL never
            // compares equal.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT member FROM GROUP_TABLE WHERE groupid=?", 1);
            if (groupId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, groupId);
            }
            groupDaoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(groupDaoImpl.database, acquire, false, null);
            int member;
            try {
                // When no row matches, member is 0 and the update is skipped.
                member = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                acquire.release();
            }
            if (member == 1) {
                String groupId2 = message.getGroupId();
                GroupDaoImpl groupDaoImpl2 = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
                groupDaoImpl2.database.assertNotSuspendingTransaction();
                // Position 1 gets the new member value 0 and position 2 the group ID; the
                // statement's SQL is defined by the DAO.
                SupportSQLiteStatement statement = groupDaoImpl2.updateMember.acquire();
                statement.bindLong(1, 0);
                if (groupId2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, groupId2);
                }
                RoomDatabase roomDatabase = groupDaoImpl2.database;
                // The update commits only if setTransactionSuccessful is reached; endTransaction
                // and the release of the pooled statement run in finally either way.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    groupDaoImpl2.database.setTransactionSuccessful();
                } finally {
                    groupDaoImpl2.database.endTransaction();
                    SharedSQLiteStatement statementPool = groupDaoImpl2.updateMember;
                    statementPool.release(statement);
                }
            }
        } else {
            // Another user's removal is announced as readable text, whether or not the group is a
            // broadcast group.
            dialerService.notifyGroupMessage(message.fromUser, JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupMemberRemove), message.getGroupId());
        }
        String currentGroupId = message.groupId;
        if (!((GroupDaoImpl) AppDatabase.getInstance().getGroupDao()).isBroadcastGroup(currentGroupId)) {
            String groupId3 = message.getGroupId();
            n1_2.runOnCachedPool(new b0_2(dialerService, groupId3, 3));
        }
        EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, new GroupSelected(message.groupId));
    }
}
