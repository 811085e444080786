/*
 * Runnable that carries out one of several jobs chosen by kind, casting obj to the type that job
 * expects, so a mismatched pair throws ClassCastException. Several cases run Room queries and
 * statements by hand: acquire a pooled query or shared statement, bind each placeholder, query or
 * execute, then close the cursor and release in finally. Cases 4 and 6 hand their screen updates
 * to PostedAction through MainHandler's mainHandler. The default case copies message numbers and
 * group ids into the SDK database.
 */
package app.weldetra.ui;

import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.room.RoomDatabase;

import app.camera.MixedActionRunnable;
import app.chatwindow.MessageSender;
import app.contactdb.MainHandler;
import app.database.dao.BurnTimerDaoImpl;
import app.database.dao.ContactDaoImpl;
import app.database.dao.MessageDao;
import app.messagestore.EntityInserter;
import calllog.CallLogListFragment;
import dialer.input.NumberTextWatcher;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;

import entities.ContactRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PostedTask implements Runnable {
    /**
     * Selects the case in run(); 0 to 6 pick a named job, and any other value falls to the default
     * case.
     */
    public final int kind;
    /**
     * Receiver of the job; its runtime type must match what the chosen case casts it to.
     */
    public final Object obj;

    public PostedTask(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Shows the front-image upload toast, using the upload callback's activity as the
                // Context.
                Toast.makeText(((ProfileInfoUpdateWithNidActivity.FrontImageUploadCallback) this.obj).activity, "NID Front image uploaded", Toast.LENGTH_LONG).show();
                return;
            case 1:
                // Shows the empty-call-log layout only when the list has no items, e.g. itemCount
                // 0 gives VISIBLE and 3 gives GONE.
                if (((CallLogListFragment) this.obj).itemCount == 0) {
                    ((CallLogListFragment) this.obj).binding.emptyCallLogLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ((CallLogListFragment) this.obj).binding.emptyCallLogLayout.setVisibility(View.GONE);
                return;
            case 2:
                // Looks up the burn timer stored for the message peer and copies its burn time
                // onto the sender.
                String str = ((MessageSender) this.obj).peerId;
                BurnTimerDaoImpl burnTimerDao = (BurnTimerDaoImpl) AppDatabase.getInstance().burnTimerDao();
                // Room pools these query objects; the second argument is the number of
                // placeholders, and release() in finally returns the object to the pool.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM burn_timers WHERE target=?", 1);
                // A null peer is bound with bindNull because bindString does not accept null; in
                // SQL, target=NULL matches no row, so the lookup then yields no timer.
                if (str == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, str);
                }
                // Room throws here if the thread is inside a suspending transaction.
                burnTimerDao.__db.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(burnTimerDao.__db, query, false, null);
                BurnTimer burnTimerByContact = null;
                try {
                    // Column indexes are resolved by name up front, so a missing column throws
                    // IllegalArgumentException before any row is read.
                    int targetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target");
                    int selectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_selection_index");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn_time_millis");
                    // Only the first row is used; extra rows for the same target are ignored.
                    if (cursor.moveToFirst()) {
                        burnTimerByContact = new BurnTimer();
                        burnTimerByContact.target = cursor.getString(targetIndex);
                        burnTimerByContact.burnTimerSelectionIndex = cursor.getInt(selectionIndex);
                        burnTimerByContact.burnTimeMillis = cursor.getLong(timeIndex);
                    }
                } finally {
                    // Cursor close and query release run even if reading throws.
                    cursor.close();
                    query.release();
                }


                long j;
                // With no stored timer the sender's burnTimeMillis becomes 0; a stored 30000 is
                // copied as 30000.
                if (burnTimerByContact != null) {
                    j = burnTimerByContact.getBurnTimeMillis();
                } else {
                    j = 0;
                }
                ((MessageSender) this.obj).burnTimeMillis = j;
                return;
            // Clears isRefreshing before reloading, so reloadMessages and updateViews already see
            // the refresh as finished.
            case 3:
                ((ChatWindowActivity) this.obj).isRefreshing = false;
                ((ChatWindowActivity) this.obj).reloadMessages();
                ((ChatWindowActivity) this.obj).updateViews();
                return;
            case 4:
                // toggle the favourite flag, then refresh the screen on the main thread
                PbxContactDetailsActivity activity = (PbxContactDetailsActivity) obj;
                // isFavorite picks the direction: a favourite runs unmarkFavoriteStatement,
                // anything else runs markFavoriteStatement, both keyed by the contact's
                // processedNumber.
                if (activity.isFavorite) {
                    Contact contact = activity.contactDetails;
                    String processedNumber = contact.processedNumber;
                    ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                    dao.database.assertNotSuspendingTransaction();
                    // The shared statement belongs to the DAO; acquire() hands it out and
                    // release() must follow so later calls can reuse it.
                    SupportSQLiteStatement statement = dao.unmarkFavoriteStatement.acquire();
                    if (processedNumber == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, processedNumber);
                    }
                    RoomDatabase database = dao.database;
                    // Binding happens before the transaction starts; only the write runs between
                    // beginTransaction and endTransaction.
                    database.beginTransaction();
                    // The catch path runs endTransaction() and c(statement) before rethrowing. If the write
                    // throws, no refresh is posted.
                    try {
                        statement.executeUpdateDelete();
                        dao.database.setTransactionSuccessful();
                    } catch (Throwable th) {
                        dao.database.endTransaction();
                        dao.unmarkFavoriteStatement.release(statement);
                        throw th;
                    }
                    // Because setTransactionSuccessful ran before endTransaction, the change is
                    // committed here, and the statement is released afterwards.
                    dao.database.endTransaction();
                    SharedSQLiteStatement removeFavorite = dao.unmarkFavoriteStatement;
                    removeFavorite.release(statement);
                } else {
                    Contact contact = activity.contactDetails;
                    String processedNumber2 = contact.processedNumber;
                    ContactDaoImpl dao2 = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                    dao2.database.assertNotSuspendingTransaction();
                    // Same sequence as the unmark branch, using the mark statement.
                    SupportSQLiteStatement statement2 = dao2.markFavoriteStatement.acquire();
                    if (processedNumber2 == null) {
                        statement2.bindNull(1);
                    } else {
                        statement2.bindString(1, processedNumber2);
                    }
                    RoomDatabase database2 = dao2.database;
                    database2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        dao2.database.setTransactionSuccessful();
                    } catch (Throwable th) {
                        dao2.database.endTransaction();
                        dao2.markFavoriteStatement.release(statement2);
                        throw th;
                    }
                    dao2.database.endTransaction();
                    SharedSQLiteStatement addFavorite = dao2.markFavoriteStatement;
                    addFavorite.release(statement2);
                }
                // Runs after either branch succeeds; PostedAction kind 2 calls
                // refreshFavoriteState on the same activity.
                MainHandler instance = MainHandler.getInstance();
                PostedAction action2 = new PostedAction(obj, 2);
                instance.mainHandler.post(action2);
                return;
            case 5:
                // Resizes the local video view from density-independent sizes: 96 by 144 dp in
                // portrait, 144 by 96 dp otherwise.
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.obj;
                if (callFrameGUIActivityAppRTC.localVideoView != null) {
                    int i2 = callFrameGUIActivityAppRTC.getResources().getConfiguration().orientation;
                    DisplayMetrics displayMetrics = callFrameGUIActivityAppRTC.getResources().getDisplayMetrics();
                    // getMetrics overwrites the fields of the metrics object just obtained with
                    // the default display's values before density is read.
                    callFrameGUIActivityAppRTC.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    float f = displayMetrics.density;
                    // 1 is Configuration.ORIENTATION_PORTRAIT; e.g. density 2.0 gives 192 by 288
                    // px in portrait and 288 by 192 px otherwise.
                    if (i2 == 1) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (96.0f * f), (int) (f * 144.0f));
                        ((CallFrameGUIActivityAppRTC) this.obj).localVideoView.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (144.0f * f), (int) (f * 96.0f));
                        ((CallFrameGUIActivityAppRTC) this.obj).localVideoView.setLayoutParams(layoutParams2);
                    }
                }
                // Called whether or not the video view exists, with the mode taken from the
                // activity's callInfo.
                callFrameGUIActivityAppRTC.updateCallMode(callFrameGUIActivityAppRTC.callInfo.mode);
                return;
            case 6:
                // Takes the number typed in the owner's number field and looks up a contact name
                // for it.
                String str2 = ((NumberTextWatcher) obj).owner.numberField.getNumber();
                ContactDaoImpl dao3 = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                String str3 = null;
                // The same number is bound to all three placeholders, so a match on number,
                // processed_number or phoneNumber counts, and LIMIT 1 keeps only the first match.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                if (str2 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str2);
                }
                if (str2 == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, str2);
                }
                dao3.database.assertNotSuspendingTransaction();
                Cursor b = DBUtil.query(dao3.database, acquire, false, null);
                try {
                    // Column 0 is name, the only selected column; no row leaves str3 null.
                    if (b.moveToFirst()) {
                        str3 = b.getString(0);
                    }
                } finally {
                    b.close();
                    acquire.release();
                }
                // A null or empty name posts PostedAction kind 4, which hides the owner's
                // infoText; a real name is passed on in a MixedActionRunnable of kind 4.
                if (str3 == null || str3.length() == 0) {
                    MainHandler instance2 = MainHandler.getInstance();
                    PostedAction action = new PostedAction(obj, 4);
                    instance2.mainHandler.post(action);
                    return;
                }
                MainHandler instance3 = MainHandler.getInstance();
                MixedActionRunnable mixedActionRunnable = new MixedActionRunnable(obj, str3, 4);
                instance3.mainHandler.post(mixedActionRunnable);
                return;
            default:
                // register every message number and group id the SDK database does not know yet
                List<String> k = SDKDatabase.getInstance().getDao().getDistinctGroups();
                // Distinct numbers of messages whose messagetype is 0 or 1.
                MessageDao daoD = AppDatabase.getInstance().messageDao();
                RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT DISTINCT number FROM messages WHERE messagetype=0 OR messagetype=1", 0);
                daoD.database.assertNotSuspendingTransaction();
                Cursor b2 = DBUtil.query(daoD.database, acquire2, false, null);
                ArrayList<String> arrayList2;
                try {
                    // The list is sized from the cursor row count before rows are read.
                    arrayList2 = new ArrayList<>(b2.getCount());
                    while (b2.moveToNext()) {
                        arrayList2.add(b2.getString(0));
                    }
                } finally {
                    b2.close();
                    acquire2.release();
                }
                MessageDao daoD2 = AppDatabase.getInstance().messageDao();
                // Distinct group ids over all messages, of any type.
                RoomSQLiteQuery acquire3 = RoomSQLiteQuery.acquire("SELECT DISTINCT groupid FROM messages", 0);
                daoD2.database.assertNotSuspendingTransaction();
                Cursor b3 = DBUtil.query(daoD2.database, acquire3, false, null);
                ArrayList<String> arrayList;
                try {
                    arrayList = new ArrayList<>(b3.getCount());
                    while (b3.moveToNext()) {
                        arrayList.add(b3.getString(0));
                    }
                } finally {
                    b3.close();
                    acquire3.release();
                }
                // k, the SDK database's distinct groups, is read once before both loops. Each
                // number absent from k gets a ContactRecord with isGroupChat false, and fromDate
                // and toDate both take the current time, read twice, so they can differ by a
                // millisecond.
                for (String next : arrayList2) {
                    if (!k.contains(next)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long currentTimeMillis2 = System.currentTimeMillis();
                        EntityInserter dao4 = SDKDatabase.getInstance().getDao();
                        ContactRecord.Builder builder = new ContactRecord.Builder();
                        builder.groupOrUser = next;
                        builder.fromDate = new Date(currentTimeMillis);
                        builder.toDate = new Date(currentTimeMillis2);
                        builder.isGroupChat = false;
                        dao4.insert(new ContactRecord(builder));
                    }
                }
                // Null or empty group ids are skipped, and the rest absent from k are added with
                // isGroupChat true. Since k is not updated by the first loop, a value present both
                // as a number and as a group id is inserted once per list.
                for (String str4 : arrayList) {
                    if (!TextUtils.isEmpty(str4) && !k.contains(str4)) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        long currentTimeMillis4 = System.currentTimeMillis();
                        EntityInserter dao5 = SDKDatabase.getInstance().getDao();
                        ContactRecord.Builder builder2 = new ContactRecord.Builder();
                        builder2.groupOrUser = str4;
                        builder2.fromDate = new Date(currentTimeMillis3);
                        builder2.toDate = new Date(currentTimeMillis4);
                        builder2.isGroupChat = true;
                        dao5.insert(new ContactRecord(builder2));
                    }
                }
                return;
        }
    }
}
