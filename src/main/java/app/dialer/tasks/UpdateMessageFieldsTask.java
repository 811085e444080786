/*
 * Runs up to three Room update statements held by GroupDaoImpl, all bound to the same call id. The
 * first always runs and binds group name, user, sequence number, delivery status and message type.
 * The second runs only when groupId is non-empty, and the third only when fromTag is non-empty.
 * Each one acquires its DAO's shared statement, binds values by position, executes inside its own
 * transaction and releases the statement. A failure in a later update therefore leaves the earlier
 * ones committed.
 */
package app.dialer.tasks;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.text.TextUtils;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.GroupDaoImpl;

public final class UpdateMessageFieldsTask implements Runnable {
    public final String callId;
    public final String user;
    public final String groupName;
    public final String groupId;
    public final int sequenceNumber;
    public final int deliveryStatus;
    public final String fromTag;
    public final int msgType;

    public UpdateMessageFieldsTask(
            String callId,
            String user,
            String groupName,
            String groupId,
            int sequenceNumber,
            int deliveryStatus,
            String fromTag,
            int msgType
    ) {
        this.callId = callId;
        this.user = user;
        this.groupName = groupName;
        this.groupId = groupId;
        this.sequenceNumber = sequenceNumber;
        this.deliveryStatus = deliveryStatus;
        this.fromTag = fromTag;
        this.msgType = msgType;
    }

    @Override
    public void run() {
        // Each update binds its arguments to the DAO's shared statement and runs it in a transaction.
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        groupDao.database.assertNotSuspendingTransaction();
        // acquire hands out the SharedSQLiteStatement's compiled statement, and each acquire must
        // be matched by a release so later acquires can reuse that statement.
        SupportSQLiteStatement statement = groupDao.updateGroupDetails.acquire();
        // Indexes 1 to 6 must match the placeholder order in updateGroupDetails: name, user,
        // sequence number, delivery status, message type, then call id last.
        if (groupName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, groupName);
        }
        if (user == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, user);
        }
        statement.bindLong(3, sequenceNumber);
        statement.bindLong(4, deliveryStatus);
        statement.bindLong(5, msgType);
        if (callId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, callId);
        }
        RoomDatabase database = groupDao.database;
        // The finally block ends the transaction and releases the statement even when
        // executeUpdateDelete throws. Without setTransactionSuccessful, ending the transaction
        // rolls the change back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            groupDao.database.setTransactionSuccessful();
        } finally {
            groupDao.database.endTransaction();
            SharedSQLiteStatement detailsStatement = groupDao.updateGroupDetails;
            detailsStatement.release(statement);
        }
        // isEmpty is true for both null and "", so either value skips this update entirely.
        if (!TextUtils.isEmpty(groupId)) {
            GroupDaoImpl creatorDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
            creatorDao.database.assertNotSuspendingTransaction();
            // This statement binds groupId at index 1 and the call id at index 2.
            SupportSQLiteStatement creatorStatement = creatorDao.updateCreatorNumber.acquire();
            if (groupId == null) {
                creatorStatement.bindNull(1);
            } else {
                creatorStatement.bindString(1, groupId);
            }
            if (callId == null) {
                creatorStatement.bindNull(2);
            } else {
                creatorStatement.bindString(2, callId);
            }
            RoomDatabase creatorDatabase = creatorDao.database;
            creatorDatabase.beginTransaction();
            // Cleanup happens in the catch and again after the try, not in a finally block. Either
            // way the transaction is ended and the statement released exactly once, and a failure
            // is rethrown after cleanup.
            try {
                creatorStatement.executeUpdateDelete();
                creatorDao.database.setTransactionSuccessful();
            } catch (Throwable throwable) {
                creatorDao.database.endTransaction();
                creatorDao.updateCreatorNumber.release(creatorStatement);
                throw throwable;
            }
            creatorDao.database.endTransaction();
            SharedSQLiteStatement creatorShared = creatorDao.updateCreatorNumber;
            creatorShared.release(creatorStatement);
        }
        // This is the same test as TextUtils.isEmpty. Since fromTag is known to be non-null
        // inside, it is bound directly with bindString.
        if (fromTag != null && fromTag.length() > 0) {
            GroupDaoImpl typeDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
            typeDao.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement typeStatement = typeDao.updateGroupType.acquire();
            typeStatement.bindString(1, fromTag);
            if (callId == null) {
                typeStatement.bindNull(2);
            } else {
                typeStatement.bindString(2, callId);
            }
            RoomDatabase typeDatabase = typeDao.database;
            typeDatabase.beginTransaction();
            // This block follows the same catch-then-rethrow cleanup as the previous update, so a
            // failure here leaves the first two updates committed.
            try {
                typeStatement.executeUpdateDelete();
                typeDao.database.setTransactionSuccessful();
            } catch (Throwable throwable) {
                typeDao.database.endTransaction();
                typeDao.updateGroupType.release(typeStatement);
                throw throwable;
            }
            typeDao.database.endTransaction();
            SharedSQLiteStatement typeShared = typeDao.updateGroupType;
            typeShared.release(typeStatement);
        }
    }
}
