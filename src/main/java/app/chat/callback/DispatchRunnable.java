/*
 * Runs one of several unrelated actions on whatever thread runs it, choosing the action by an
 * integer kind and casting the stored target to the type that kind expects. Kind 0 tells a Room
 * query callback, read by reflection, that a transaction succeeded. Kinds 1, 3, 4 and 5 update or
 * act on an activity. Kind 2 deletes a group's messages in a transaction, inserts a system
 * message, and posts follow-up work to the main handler. Any other kind treats the target as a
 * String conference id.
 */
package app.chat.callback;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import app.chat.MessageRepository;
import app.chat.model.ChatTaskRunnable;
import app.contactdb.MainHandler;
import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import androidx.room.util.DBUtil;
import app.message.MessageEntry;
import app.settings.AccountConfig;
import app.viewids.ViewIds;

import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberSettingActivity;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.JoinConferenceAsDialogActivity;

import java.util.Collections;

import timber.log.Timber;

/**
 * Kind and target must agree: a target of the wrong type for its kind fails with
 * ClassCastException inside run, not at construction.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Its type depends on kind: for example a GroupDetailsActivity for kind 2, or a String for any
     * kind outside 0 to 5.
     */
    public final Object target;
    /**
     * Values 0 to 5 choose a case; every other value falls to the default branch.
     */
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                reportQuery((androidx.room.QueryInterceptorDatabase) target);
                break;
            case 1:
                AccessNumberSettingActivity accessNumberSettingActivity = (AccessNumberSettingActivity) target;
                accessNumberSettingActivity.binding.inputText.setText(accessNumberSettingActivity.selected.number);
                // The cursor goes to the end of the new text, since the selection index equals its
                // length.
                accessNumberSettingActivity.binding.inputText.setSelection(accessNumberSettingActivity.binding.inputText.length());
                break;
            case 2:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) target;
                MessageRepository messageRepository = MessageRepository.instance;
                String groupIdentityId = groupDetailsActivity.groupId;

                // Only groups with at least one message go on to the delete; a zero count logs and
                // stops.
                long messageCount = AppDatabase.getInstance().getMessageDao().getMessageCount(groupIdentityId);
                if (messageCount > 0L) {
                    String deletingGroupId = groupDetailsActivity.groupId;
                    MessageDao messageDao = AppDatabase.getInstance().getMessageDao();
                    // Room raises an error here if the call is inside a suspending transaction.
                    messageDao.database.assertNotSuspendingTransaction();
                    SupportSQLiteStatement statement = messageDao.deleteMessagesStatement.acquire();
                    if (deletingGroupId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, deletingGroupId);
                    }
                    RoomDatabase database = messageDao.database;
                    database.beginTransaction();
                    int deletedRows;
                    try {
                        // A throw skips setTransactionSuccessful, so the catch's endTransaction
                        // rolls the delete back; the statement is still released before
                        // rethrowing.
                        deletedRows = statement.executeUpdateDelete();
                        messageDao.database.setTransactionSuccessful();
                    } catch (Throwable e) {
                        messageDao.database.endTransaction();
                        messageDao.deleteMessagesStatement.release(statement);
                        throw e;
                    }
                    // The transaction commits here because it was marked successful, and the
                    // statement then goes back for reuse.
                    messageDao.database.endTransaction();
                    // release the shared statement
                    SharedSQLiteStatement sharedStatement = messageDao.deleteMessagesStatement;
                    sharedStatement.release(statement);

                    // Zero deleted rows takes the failure path even though the count was positive.
                    if (deletedRows > 0) {
                        // With group id g42 and a clock of 5000 ms, callerId becomes
                        // g42clearchat5000. A second clock read below sets time, so the two values
                        // can differ slightly.
                        String str = groupDetailsActivity.groupId + "clearchat" + System.currentTimeMillis();
                        String groupId = groupDetailsActivity.groupId;
                        long l = System.currentTimeMillis();
                        MessageEntry messageEntry = new MessageEntry();
                        // The system message is always created hidden from view (flag 0); only the
                        // group-type check below can change that.
                        messageEntry.type = 2;
                        messageEntry.time = l;
                        messageEntry.content = "Chat Cleared";
                        messageEntry.callerId = str;
                        messageEntry.status = 0;
                        messageEntry.number = "system";
                        messageEntry.groupId = groupId;
                        messageEntry.isReadyForViewFlag = 0;

                        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT group_type FROM GROUP_TABLE WHERE groupid=?", 1);
                        if (groupId == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, groupId);
                        }
                        groupDao.database.assertNotSuspendingTransaction();
                        // The last two arguments ask for an uncopied cursor with no cancellation
                        // signal.
                        Cursor cursor = DBUtil.query(groupDao.database, query, false, null);
                        int groupType;
                        try {
                            // A group with no row reads as type 0, so a missing group is handled
                            // like type 0.
                            groupType = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                        // For example, type 0 shows the message whatever the setting; type 1 shows
                        // it only when rechargeEnabled is true.
                        if (groupType == 0 || AccountConfig.rechargeEnabled) {
                            messageEntry.isReadyForViewFlag = 1;
                        }

                        messageRepository.addMessage(messageEntry);
                        // Success and failure post different runnables with the same activity and
                        // kind 1.
                        MainHandler.getInstance().mainHandler.post(new ChatTaskRunnable(groupDetailsActivity, 1));
                    } else {
                        MainHandler.getInstance().mainHandler.post(new MixedActionRunnable(groupDetailsActivity, 1));
                        Timber.i("deletion failed");
                    }
                } else {
                    Timber.i("clear chat failed...");
                }
                break;
            case 3:
                GroupDetailsKTActivity groupDetailsKTActivity = (GroupDetailsKTActivity) target;
                ((TextView) groupDetailsKTActivity.findViewById(ViewIds.tvSharedMediaCount)).setText(String.valueOf(groupDetailsKTActivity.getSharedMediaMessageList().size()));

                // An empty list shows the noSharedMedia text and hides both the list and the
                // noStoragePermissionView; the count above still reads 0.
                if (groupDetailsKTActivity.getSharedMediaMessageList().isEmpty()) {
                    ((TextView) groupDetailsKTActivity.findViewById(ViewIds.noSharedMedia)).setVisibility(View.VISIBLE);
                    ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.noStoragePermissionView)).setVisibility(View.GONE);
                    ((RecyclerView) groupDetailsKTActivity.findViewById(ViewIds.rvSharedMedia)).setVisibility(View.GONE);

                } else {
                    ((TextView) groupDetailsKTActivity.findViewById(ViewIds.noSharedMedia)).setVisibility(View.GONE);

                    // When this check returns true the list is shown; otherwise the
                    // noStoragePermissionView is shown instead.
                    if (com.iftalab.runtimepermission.a.h_2.d(groupDetailsKTActivity).a()) {
                        ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.noStoragePermissionView)).setVisibility(View.GONE);
                        ((RecyclerView) groupDetailsKTActivity.findViewById(ViewIds.rvSharedMedia)).setVisibility(View.VISIBLE);
                        // The adapter gets the list only in this branch, so its items stay as they
                        // were whenever the list is hidden.
                        groupDetailsKTActivity.getSharedMediaAdapter().setItems(groupDetailsKTActivity.getSharedMediaMessageList());

                    } else {
                        ((RecyclerView) groupDetailsKTActivity.findViewById(ViewIds.rvSharedMedia)).setVisibility(View.GONE);
                        ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.noStoragePermissionView)).setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4:
                AVConferenceCallActivity conferenceCallActivity = (AVConferenceCallActivity) target;
                // A null argument is passed because no view caused this call.
                conferenceCallActivity.endCall(null);
                break;
            case 5:
                JoinConferenceAsDialogActivity joinConferenceAsDialogActivity = (JoinConferenceAsDialogActivity) target;
                messageRepository = MessageRepository.instance;
                // The conference id comes from the activity's own field at the moment this runs.
                messageRepository.markGroupCall(joinConferenceAsDialogActivity.conferenceId);
                break;
            default:
                // Any kind other than 0 to 5 lands here, so the target must be a String.
                String conferenceId = (String) target;
                f0_2.c().a(conferenceId);
                break;
        }
    }

    // Room's query-callback step. Room keeps the callback private and has no public way to it,
    // so it is read by name (DispatchRunnable.roomField).
    private static void reportQuery(androidx.room.QueryInterceptorDatabase interceptorDatabase) {
        // A null here covers both a callback that was never set and a field roomField could not
        // read.
        RoomDatabase.QueryCallback callback = (RoomDatabase.QueryCallback) roomField(interceptorDatabase, "queryCallback");
        if (callback != null) {
            // The pseudo-statement is reported with an empty argument list because no values are
            // bound.
            callback.onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());
        }
    }

    /** A private field of one of Room's query interceptors, or null (logged) when it can't be read. */
    static Object roomField(Object owner, String name) {
        try {
            // getDeclaredField searches only the object's own runtime class, not its superclasses,
            // so the field must be declared on that exact class.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            // Needed because the field is private; without it get throws IllegalAccessException.
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            Timber.e(e);
            return null;
        }
    }
}
