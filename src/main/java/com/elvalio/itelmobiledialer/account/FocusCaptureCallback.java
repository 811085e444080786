/*
 * Runnable that performs one of twelve unrelated jobs, chosen by the kind passed to the
 * constructor, against a target that run casts to the matching type. Most kinds do database work
 * through AppDatabase DAOs, using Room's pooled RoomSQLiteQuery or shared statements. These jobs
 * log a purchase, set a group's creator-and-member flag, count important group messages, clear
 * chat notification counts, or delete one group's messages or every message. The other kinds
 * re-register SIP through a broadcast, start call-screen animations, end the call screen, fetch
 * forwarding DIDs, or block a number on a new thread. Kinds that touch views (1, 3 and 8) must run
 * on the main thread.
 */
package com.elvalio.itelmobiledialer.account;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.GoogleInAppPurchaseLog;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.did.api.DIDApi;
import com.elvalio.itelmobiledialer.did.forwardDID.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import java.util.Objects;

import timber.log.Timber;
import blocklist.BlockListManager;
import app.burn.BurnTimeAdapter;
import app.burn.BurnTimerDialog;
import app.database.dao.GoogleInAppPurchaseDaoImpl;
import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import app.dashboard.actions.BaseDashboardActivity;
import app.dashboard.actions.DidListCallback;
import helpers.GroupMembershipState;
import app.settings.AccountConfig;
import app.contactdb.MainHandler;

public final class FocusCaptureCallback implements Runnable {
    /**
     * Cast to a different type by each kind. A mismatch throws ClassCastException inside run.
     */
    public final Object target;
    public final int kind;

    public FocusCaptureCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            // default sits on case 11, so any kind above 11 or below 0 treats the target as a
            // GoogleInAppPurchaseLog.
            default:
            case 11: {
                final GoogleInAppPurchaseLog log = (GoogleInAppPurchaseLog)
                        this.target;
                // requireNonNull throws NullPointerException if the call returns null, and the
                // insert below then never runs.
                Objects.requireNonNull(com.koushikdutta.async.f0_2.c());
                ((GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().inAppPurchaseLogDao()).insert(log);
                break;
            }
            case 10: {
                final GroupMembershipState item = (GroupMembershipState)
                        this.target;
                // Two single-row lookups on GROUP_TABLE: creator first, then member only if
                // creator is 1.
                final String obj = item.groupId;
                final GroupDaoImpl groupDaoImpl = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                Objects.requireNonNull(groupDaoImpl);
                final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT creator FROM GROUP_TABLE WHERE groupid=?", 1);
                // A null group id is bound as SQL NULL. In SQLite, groupid=NULL matches no row, so
                // the value falls back to 0.
                if (obj == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, obj);
                }
                groupDaoImpl.database.assertNotSuspendingTransaction();
                final Cursor query = DBUtil.query(groupDaoImpl.database, acquire, false, null);
                int creatorValue;
                try {
                    // No matching row gives 0, which counts as not the creator.
                    creatorValue = query.moveToFirst() ? query.getInt(0) : 0;
                } finally {
                    // The cursor and the pooled query are released even if reading throws.
                    query.close();
                    acquire.release();
                }
                boolean isCreatorAndMember = false;
                // The member lookup runs only when creator is 1. For example, creator 1 and member
                // 0 leaves the flag false.
                if (creatorValue == 1) {
                    final String obj2 = item.groupId;
                    final GroupDaoImpl groupDaoImpl2 = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                    Objects.requireNonNull(groupDaoImpl2);
                    final RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT member FROM GROUP_TABLE WHERE groupid=?", 1);
                    if (obj2 == null) {
                        acquire2.bindNull(1);
                    } else {
                        acquire2.bindString(1, obj2);
                    }
                    groupDaoImpl2.database.assertNotSuspendingTransaction();
                    final Cursor query2 = DBUtil.query(groupDaoImpl2.database, acquire2, false, null);
                    int memberValue;
                    try {
                        memberValue = query2.moveToFirst() ? query2.getInt(0) : 0;
                    } finally {
                        query2.close();
                        acquire2.release();
                    }
                    if (memberValue == 1) {
                        isCreatorAndMember = true;
                    }
                }
                // Written back onto the item. Any value other than 1 in either column gives false.
                item.isCreatorAndMember = isCreatorAndMember;
                break;
            }
            case 9: {
                final CallerIDSelectionActivity ciActivity = (CallerIDSelectionActivity) this.target;
                // Order of steps: send the unregister broadcast, clear SIPProvider.registered,
                // then request a new registration. Each activity call holds the activity's
                // monitor.
                synchronized (ciActivity) {
                    final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("send_unregister", "");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ciActivity).sendBroadcast(intent);
                }
                SIPProvider.registered = false;
                synchronized (ciActivity) {
                    IntentUtil.sendStartRegistration(ciActivity);
                }
                break;
            }
            case 8: {
                // Starts both animations on the outer activity's views. Because this touches
                // views, this kind must run on the main thread.
                final CallFrameGUIActivityAppRTC.AnimationTimerTask timertask = (CallFrameGUIActivityAppRTC.AnimationTimerTask) this.target;
                timertask.outer.rippleView.startAnimation(timertask.outer.rippleAnimation);
                timertask.outer.statusView.startAnimation(timertask.outer.statusAnimation);
                break;
            }
            case 7: {
                final CallFrameGUIActivity callframeguiactivity = (CallFrameGUIActivity) this.target;
                try {
                    Timber.i("CallFrameGUIActivity endActivity", new Object[0]);
                    // Removes the pending scheduled runnable, hides the layout, then posts an
                    // EndActivityRunnable to the same handler. Any exception is printed and not
                    // rethrown.
                    callframeguiactivity.handler.removeCallbacks(callframeguiactivity.scheduledRunnable);
                    callframeguiactivity.mainLayout.setVisibility(View.INVISIBLE);
                    callframeguiactivity.handler.post(callframeguiactivity.new EndActivityRunnable(null));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 6: {
                final BaseDashboardActivity dashboardActivity = (BaseDashboardActivity) this.target;
                Objects.requireNonNull(dashboardActivity);
                // Requests the subscribed forwarding DIDs. The result is delivered to a
                // DidListCallback bound to the dashboard.
                DIDApi.INSTANCE.getSubscribedDIDList(DIDApi.DID_TYPE.FORWARDING_DID, new DidListCallback(dashboardActivity));
                break;
            }
            case 5: {
                final String number = (String) this.target;
                final BlockListManager blockListManager = BlockListManager.getInstance();
                // The block runs on a new thread, so run returns before the number is blocked.
                new Thread(blockListManager.new BlockTask(number)).start();
                break;
            }
            case 4: {
                final GroupDetailsKTActivity groupdetailsktactivity = (GroupDetailsKTActivity) this.target;
                final String groupId = groupdetailsktactivity.getGroupId();
                final MessageDao messageDao = AppDatabase.getInstance().messageDao();
                // Deletes through the DAO's shared groupIdStatement inside a transaction.
                // setTransactionSuccessful is reached only if the update returns, so a throw rolls
                // the transaction back. The statement is released in every case.
                messageDao.__db.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = messageDao.groupIdStatement.acquire();
                statement.bindString(1, groupId);
                final RoomDatabase roomDatabase = messageDao.__db;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    messageDao.__db.setTransactionSuccessful();
                } finally {
                    messageDao.__db.endTransaction();
                    final SharedSQLiteStatement groupIdStatement = messageDao.groupIdStatement;
                    groupIdStatement.release(statement);
                }
                break;
            }
            case 3: {
                final GroupDetailsActivity groupdetailsactivity = (GroupDetailsActivity) this.target;
                final String m = groupdetailsactivity.groupId;

                final MessageDao messageDao = AppDatabase.getInstance().messageDao();
                Objects.requireNonNull(messageDao);

                // Counts the group's messages with futuresendtime <= 0, is_im_ready_for_view = 1
                // and importance_status = 1.
                String sql = "SELECT COUNT(callerid) FROM messages where groupid=? AND futuresendtime<=0 AND is_im_ready_for_view=1  AND importance_status=1 order by date desc";
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

                if (m == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, m);
                }

                messageDao.__db.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(messageDao.__db, statement, false, null);

                // Built inside the try and written to the TextView only after the cursor and query
                // are released. Writing to the view needs the main thread.
                final String importantMsgCntText;
                try {
                    // An empty cursor leaves the count at 0, so the label shows "0".
                    int countMsg = 0;
                    if (cursor.moveToFirst()) {
                        countMsg = cursor.getInt(0);
                    }
                    importantMsgCntText = "" + countMsg;
                } finally {
                    cursor.close();
                    statement.release();
                }
                ((TextView) groupdetailsactivity.findViewById(R.id.important_message_cnt)).setText(importantMsgCntText);
                break;
            }
            case 2: {
                final ChatWindowActivity chatActivity = (ChatWindowActivity) this.target;
                // Chooses which notification counts to clear by chat type: group or single number,
                // and encrypted or plain.
                if (chatActivity.isGroupChat) {
                    if (chatActivity.isEncrypted) {

                        String groupId = chatActivity.chatId;

                        final MessageDao messageDao4 = AppDatabase.getInstance().messageDao();
                        Objects.requireNonNull(messageDao4);
                        String sql4 = "SELECT SUM(notification) FROM MESSAGES WHERE groupid=?" + " AND is_encrypted=1 and is_im_ready_for_view=1";
                        final RoomSQLiteQuery statement4 = RoomSQLiteQuery.acquire(sql4, 1);

                        if (groupId == null) {
                            statement4.bindNull(1);
                        } else {
                            statement4.bindString(1, groupId);
                        }

                        messageDao4.__db.assertNotSuspendingTransaction();
                        Cursor cursor4 = DBUtil.query(messageDao4.__db, statement4, false, null);

                        try {
                            if (cursor4.moveToFirst()) {
                                cursor4.getInt(0);
                            }
                        } finally {
                            cursor4.close();
                            statement4.release();
                        }

                        String newGroupId3 = chatActivity.chatId;
                        MessageDao messageDao = AppDatabase.getInstance().messageDao();
                        messageDao.clearEncryptedGroupNotifications(newGroupId3);
                    } else {
                        String groupId2 = chatActivity.chatId;

                        final MessageDao messageDao4 = AppDatabase.getInstance().messageDao();
                        Objects.requireNonNull(messageDao4);
                        String sql4 = "SELECT SUM(notification) FROM MESSAGES "
                                + " WHERE groupid=? AND is_encrypted=0 and is_im_ready_for_view=1";
                        final RoomSQLiteQuery statement4 = RoomSQLiteQuery.acquire(sql4, 1);

                        if (groupId2 == null) {
                            statement4.bindNull(1);
                        } else {
                            statement4.bindString(1, groupId2);
                        }

                        messageDao4.__db.assertNotSuspendingTransaction();
                        Cursor cursor4 = DBUtil.query(messageDao4.__db, statement4, false, null);

                        try {
                            if (cursor4.moveToFirst()) {
                                cursor4.getInt(0);
                            }
                        } finally {
                            cursor4.close();
                            statement4.release();
                        }

                        String newGroupId3 = chatActivity.chatId;
                        MessageDao messageDao = AppDatabase.getInstance().messageDao();
                        messageDao.clearGroupNotifications(newGroupId3);
                    }

                    // When AccountConfig.rechargeEnabled is set, both encrypted and plain
                    // notifications of the group are cleared, whatever isEncrypted held.
                    if (AccountConfig.rechargeEnabled) {
                        String newGroupId5 = chatActivity.chatId;
                        MessageDao messageDao5 = AppDatabase.getInstance().messageDao();
                        messageDao5.clearEncryptedGroupNotifications(newGroupId5);
                        String newGroupId4 = chatActivity.chatId;
                        MessageDao messageDao4 = AppDatabase.getInstance().messageDao();
                        messageDao4.clearGroupNotifications(newGroupId4);
                    }
                } else {
                    if (chatActivity.isEncrypted) {
                        String newNumber2 = chatActivity.chatId;

                        final MessageDao messageDao4 = AppDatabase.getInstance().messageDao();
                        Objects.requireNonNull(messageDao4);
                        // Single chats match on number and require groupid IS NULL, so group
                        // messages from the same number are not counted here.
                        String sql4 = "SELECT SUM(notification) FROM MESSAGES "
                                + " WHERE number=?"
                                + "  AND groupid IS NULL AND is_encrypted=1 and is_im_ready_for_view=1";
                        final RoomSQLiteQuery statement4 = RoomSQLiteQuery.acquire(sql4, 1);

                        if (newNumber2 == null) {
                            statement4.bindNull(1);
                        } else {
                            statement4.bindString(1, newNumber2);
                        }

                        messageDao4.__db.assertNotSuspendingTransaction();
                        Cursor cursor4 = DBUtil.query(messageDao4.__db, statement4, false, null);

                        try {
                            if (cursor4.moveToFirst()) {
                                cursor4.getInt(0);
                            }
                        } finally {
                            cursor4.close();
                            statement4.release();
                        }

                        String newNumber = chatActivity.chatId;
                        MessageDao messageDao4_ = AppDatabase.getInstance().messageDao();
                        messageDao4_.clearEncryptedNumberNotifications(newNumber);
                    } else {
                        String newNumber2 = chatActivity.chatId;

                        final MessageDao messageDao4 = AppDatabase.getInstance().messageDao();
                        Objects.requireNonNull(messageDao4);
                        String sql4 = "SELECT SUM(notification) FROM MESSAGES "
                                + " WHERE number=? AND groupid IS NULL"
                                + " AND groupid IS NULL AND is_encrypted=0 and is_im_ready_for_view=1";
                        final RoomSQLiteQuery statement4 = RoomSQLiteQuery.acquire(sql4, 1);

                        if (newNumber2 == null) {
                            statement4.bindNull(1);
                        } else {
                            statement4.bindString(1, newNumber2);
                        }

                        messageDao4.__db.assertNotSuspendingTransaction();
                        Cursor cursor4 = DBUtil.query(messageDao4.__db, statement4, false, null);

                        try {
                            if (cursor4.moveToFirst()) {
                                cursor4.getInt(0);
                            }
                        } finally {
                            cursor4.close();
                            statement4.release();
                        }

                        String newNumber = chatActivity.chatId;
                        MessageDao messageDao4_ = AppDatabase.getInstance().messageDao();
                        messageDao4_.clearNumberNotifications(newNumber);
                    }
                    // When AccountConfig.rechargeEnabled is set, both plain and encrypted
                    // notifications of the number are cleared, whatever isEncrypted held.
                    if (AccountConfig.rechargeEnabled) {
                        String newNumber4 = chatActivity.chatId;
                        MessageDao messageDao4 = AppDatabase.getInstance().messageDao();
                        messageDao4.clearNumberNotifications(newNumber4);
                        String newNumber3 = chatActivity.chatId;
                        MessageDao messageDao4_ = AppDatabase.getInstance().messageDao();
                        messageDao4_.clearEncryptedNumberNotifications(newNumber3);
                    }
                }
                break;
            }
            case 1: {
                final BurnTimeAdapter burntimeadapter = (BurnTimeAdapter) this.target;
                // Copies the dialog's static selectedIndex into the adapter and redraws the list.
                // The redraw updates views, so this kind needs the main thread.
                burntimeadapter.selectedPosition = BurnTimerDialog.selectedIndex;
                burntimeadapter.notifyDataSetChanged();
                break;
            }
            case 0: {
                final ChatSettingsActivity chatsettingsactivity = (ChatSettingsActivity) this.target;
                Objects.requireNonNull(chatsettingsactivity);
                final MessageDao messageDao = AppDatabase.getInstance().messageDao();
                messageDao.__db.assertNotSuspendingTransaction();
                // Deletes every message row in one transaction with the shared deleteAll
                // statement. The statement is released even if the delete throws.
                SupportSQLiteStatement supportSQLiteStatement = messageDao.deleteAll.acquire();
                messageDao.__db.beginTransaction();
                int intValue = 0;
                try {
                    // Returns the number of rows removed. If it throws, the exception leaves run
                    // and nothing is posted.
                    intValue = supportSQLiteStatement.executeUpdateDelete();
                    messageDao.__db.setTransactionSuccessful();
                } finally {
                    messageDao.__db.endTransaction();
                    messageDao.deleteAll.release(supportSQLiteStatement);
                }
                long deletedCount = intValue;
                // The count is handed to a ContactActionRunnable posted on the main handler. For
                // example, clearing 42 rows posts 42.
                MainHandler.getInstance().mainHandler.post(new ContactActionRunnable(chatsettingsactivity, deletedCount));
                break;
            }
        }
    }
}
