/*
 * Runs one of two deferred actions chosen by kind. Kind 0 passes a capture failure, together with
 * its session and request, to the callback wrapped by a capture adapter. Any other kind handles a
 * group admin change. When the group exists locally, it stores a system message, rewrites the
 * group's admin list through a Room shared statement inside a transaction, and then notifies the
 * dialer service.
 */
package app.camera;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.chat.MessageRepository;
import app.database.dao.GroupDaoImpl;

import java.util.Objects;

public final class EventRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    public final Object target;
    public final Object v2;
    /**
     * v2 to v4 carry the action's arguments: session, request and failure for kind 0; group id,
     * member number and admin numbers otherwise.
     */
    public final Object v3;
    public final Object v4;

    public EventRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.v2 = obj2;
        this.v3 = obj3;
        this.v4 = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AuthHelper.CaptureCallbackAdapter captureCallback = (AuthHelper.CaptureCallbackAdapter) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.v2;
                CaptureRequest request = (CaptureRequest) this.v3;
                CaptureFailure failure = (CaptureFailure) this.v4;
                captureCallback.wrappedCallback.onCaptureFailed(session, request, failure);
                return;
            default:
                DialerService.SignallingListener signallingListener = (DialerService.SignallingListener) this.target;
                String groupId = (String) this.v2;
                String memberNumber = (String) this.v3;
                String[] adminNumbers = (String[]) this.v4;
                Objects.requireNonNull(signallingListener);
                // A group not found in the local database ends the action with nothing stored or
                // notified.
                if (((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId) != null) {
                    String jsonSystemMessageOnGroupAdminChanged = JsonMessageBuilder.getJsonSystemMessageOnGroupAdminChanged(memberNumber);
                    // The message id is a fixed prefix plus the current time in milliseconds. The
                    // timestamp comes from a second clock read and may differ slightly.
                    MessageRepository.instance.createSystemMessage("group-admin-change" + System.currentTimeMillis(), groupId, jsonSystemMessageOnGroupAdminChanged, System.currentTimeMillis(), (short) 1, 0);
                    DialerService dialerService = signallingListener.owner;
                    String admins = PhoneNumberFormatter.join(";", adminNumbers);
                    GroupDaoImpl groupDaoImpl = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                    // Room's check that no suspending transaction is open on this thread, made
                    // before a statement is taken from the shared pool.
                    groupDaoImpl.database.assertNotSuspendingTransaction();
                    SupportSQLiteStatement statement = groupDaoImpl.updateGroupAdmins.acquire();
                    // Parameter 1 is the joined admin list and parameter 2 the group id; a null
                    // value is bound as SQL NULL.
                    if (admins == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, admins);
                    }
                    if (groupId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, groupId);
                    }
                    RoomDatabase roomDatabase = groupDaoImpl.database;
                    roomDatabase.beginTransaction();
                    // endTransaction() runs on both paths. On failure the statement is released before the
                    // exception is rethrown.
                    try {
                        statement.executeUpdateDelete();
                        groupDaoImpl.database.setTransactionSuccessful();
                    } catch (Throwable e) {
                        groupDaoImpl.database.endTransaction();
                        groupDaoImpl.updateGroupAdmins.release(statement);
                        throw e;
                    }
                    // Reached only after a successful update; the statement is returned to the
                    // pool so the next acquire can reuse it.
                    groupDaoImpl.database.endTransaction();
                    SharedSQLiteStatement statementPool = groupDaoImpl.updateGroupAdmins;
                    statementPool.release(statement);
                    String readableMessage = JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupAdminChanged);
                    // The notification uses the readable text of the same JSON stored as the
                    // system message. It is sent only after the update commits, because an update
                    // failure propagates out of run() first.
                    dialerService.notifyGroupEvent(memberNumber, readableMessage, groupId);
                    return;
                }
                return;
        }
    }
}
