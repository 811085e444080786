/*
 * Runs one of twelve actions, chosen by J$r8$classId, on the object in f$0, casting it to the type
 * that case needs, so the id and object given to the constructor must match. Short cases update a
 * screen: a backup button, a chat list, a group details scroll position or a location alert.
 * Longer ones block the running thread, either filling a chat notification's name, avatar and text
 * from the contacts table or reading the call log before posting a screen update. The rest report
 * a Room query, watch or close a socket, send JSON over the web socket, start a contact load, or
 * call EglRenderer.e.
 */
package app.chat.callback;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.camera.core.d_2;
import androidx.camera.core.h1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signup.PrepareDatabaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.notification.ChatNotification;
import app.database.dao.ContactDaoImpl;
import app.database.dao.CallLogDaoImpl;
import app.db.converters.TimestampConverter;
import app.chatwindow.UiUpdateTask;
import app.contactdb.MainHandler;
import app.contacts.ContactSyncService;
import sdk.core.SdkHelper;

import java.util.ArrayList;

import org.json.JSONObject;
import org.webrtc.EglRenderer;

import timber.log.Timber;

public final class MainActionRunnable implements Runnable {
    public final int J$r8$classId;
    public final Object f$0;

    public MainActionRunnable(Object obj, int i) {
        this.J$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.J$r8$classId) {
            case 0:
                // As in ActivityActionRunnable's id 0, the query callback gets the SQL and bound
                // arguments of the intercepted statement.
                reportQuery((androidx.room.QueryInterceptorStatement) this.f$0);
                return;
            case 1: {
                // AndroidAsync's own steps (cases 1 and 2): the socket gets its clean-up step
                // (h1_2, which closes it) for when the other side ends the stream, through the
                // library's public end callback; case 2 closes it.
                com.koushikdutta.async.AsyncSocket socket = (com.koushikdutta.async.AsyncSocket) this.f$0;
                h1_2 cleanUp = new h1_2(socket);
                // The end callback ignores the exception it receives, so the socket is cleaned up
                // the same way whether the stream ended normally or with an error.
                socket.setEndCallback(ex -> cleanUp.invoke());
                return;
            }
            case 2:
                ((com.koushikdutta.async.AsyncSocket) this.f$0).close();
                return;
            case 3:
                ChatBackupSettingsActivity chatBackupSettingsActivity = (ChatBackupSettingsActivity) this.f$0;
                chatBackupSettingsActivity.backupButton.setText(chatBackupSettingsActivity.getString(R.string.backup_now));
                // Besides the label reset, the progress bar is hidden, which returns the screen to
                // its idle look after a backup.
                chatBackupSettingsActivity.progressBar.setVisibility(View.GONE);
                return;
            case 4:
                ((ChatWindowActivity) this.f$0).messageAdapter.notifyDataSetChanged();
                return;
            case 5:
                ((GroupDetailsActivity) this.f$0).scrollView.scrollTo(0, 0);
                return;
            case 6:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.f$0;
                PhoneNumberFormatter.showAlert(splashScreenActivity, splashScreenActivity.getString(R.string.gps_alert), splashScreenActivity.getString(R.string.gps_alert_invalid_lat_long));
                return;
            case 7:
                ChatNotification chatNotification = (ChatNotification) this.f$0;
                String number = chatNotification.number;
                ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                contactDao.getClass();
                // One number is matched against three columns, so it is bound to all three
                // placeholders; LIMIT 1 keeps only the first matching row's name.
                RoomSQLiteQuery nameStatement = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
                // A null number binds NULL to every placeholder, and comparisons with NULL match
                // no row, so the name lookup yields null.
                if (number != null) {
                    nameStatement.bindString(1, number);
                } else {
                    nameStatement.bindNull(1);
                }
                if (number != null) {
                    nameStatement.bindString(2, number);
                } else {
                    nameStatement.bindNull(2);
                }
                if (number != null) {
                    nameStatement.bindString(3, number);
                } else {
                    nameStatement.bindNull(3);
                }
                contactDao.database.assertNotSuspendingTransaction();
                Cursor nameCursor = DBUtil.query(contactDao.database, nameStatement, false, null);
                String contactName;
                try {
                    // No matching row leaves the name null, and the finally closes the cursor and
                    // returns the statement to Room's pool even if reading fails.
                    contactName = nameCursor.moveToFirst() ? nameCursor.getString(0) : null;
                } finally {
                    nameCursor.close();
                    nameStatement.release();
                }
                chatNotification.contactName = contactName;
                // Fall back to the number when no saved contact name was found
                if (TextUtils.isEmpty(chatNotification.contactName)) {
                    // For example, if shouldPrefixPlus accepts number 12345 the name becomes
                    // +12345; otherwise it is the bare number.
                    chatNotification.contactName = PhoneNumberFormatter.shouldPrefixPlus(chatNotification.number) ? "+" + chatNotification.number : chatNotification.number;
                }
                // The name has to be settled before this point, because the initials avatar and
                // the join message below are both built from it.
                Bitmap decodeBitmap = SdkHelper.decodeBitmap(chatNotification.context, chatNotification.number);
                chatNotification.avatar = decodeBitmap;
                if (decodeBitmap == null) {
                    // A missing photo is replaced by an initials image made from the contact name
                    // with size argument 128; either way the result is then cropped to a circle.
                    chatNotification.avatar = ImageUtil.InitialsAvatar.createAvatarBitmap(chatNotification.contactName, 128);
                }
                chatNotification.avatar = ImageUtil.toCircleBitmap(chatNotification.avatar);
                // Only an absent or whitespace-only message is replaced by the formatted joined
                // text; any other message is kept as it was.
                if (chatNotification.message == null || chatNotification.message.trim().equals("")) {
                    chatNotification.message = String.format(chatNotification.context.getString(R.string._has_joined_app_you_can_chat_free), chatNotification.contactName);
                    return;
                }
                return;
            case 8:
                JSONObject jSONObject = (JSONObject) this.f$0;
                // The message is logged before the null check, so it appears in the log even when
                // there is no web socket manager to send it.
                Timber.w("sendWsCallMergeMessage: " + jSONObject.toString());
                if (DialerService.webSocketManager != null) {
                    try {
                        // Send failures are printed and swallowed, so the caller gets no signal
                        // that the message was lost.
                        DialerService.webSocketManager.send(jSONObject);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 9:
                ContactSyncService contactSyncService = (ContactSyncService) this.f$0;
                boolean loading = ContactSyncService.loading;
                contactSyncService.getClass();
                // A load starts only while the static loading flag is clear, so a request made
                // during a running load does nothing; the task runs on AsyncTask's shared thread
                // pool, not on this thread.
                if (!ContactSyncService.loading) {
                    new ContactSyncService.ContactLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return;
                }
                return;
            case 10:
                PrepareDatabaseActivity prepareDatabaseActivity = (PrepareDatabaseActivity) this.f$0;
                prepareDatabaseActivity.getClass();
                CallLogDaoImpl callLogDao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
                callLogDao.getClass();
                // Reads every call log row not marked deleted and blocks the running thread while
                // doing so; the UI update is posted only after the cursor is closed.
                RoomSQLiteQuery logStatement = RoomSQLiteQuery.acquire("SELECT * FROM log WHERE is_deleted = 0", 0);
                callLogDao.database.assertNotSuspendingTransaction();
                Cursor logCursor = DBUtil.query(callLogDao.database, logStatement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row.
                    int idColumn = CursorUtil.getColumnIndex(logCursor, "_id");
                    int callIdColumn = CursorUtil.getColumnIndex(logCursor, "callId");
                    int numberColumn = CursorUtil.getColumnIndex(logCursor, "number");
                    int typeColumn = CursorUtil.getColumnIndex(logCursor, "type");
                    int callTypeColumn = CursorUtil.getColumnIndex(logCursor, "call_type");
                    int callRateColumn = CursorUtil.getColumnIndex(logCursor, "call_rate");
                    int videoCallColumn = CursorUtil.getColumnIndex(logCursor, "is_video_call");
                    int dateColumn = CursorUtil.getColumnIndex(logCursor, "date");
                    int durationColumn = CursorUtil.getColumnIndex(logCursor, "duration");
                    int processedNumberColumn = CursorUtil.getColumnIndex(logCursor, "processed_number");
                    int recordFilePathColumn = CursorUtil.getColumnIndex(logCursor, "record_file_path");
                    int groupIdColumn = CursorUtil.getColumnIndex(logCursor, "groupid");
                    int deletedColumn = CursorUtil.getColumnIndex(logCursor, "is_deleted");
                    int consecutiveIdColumn = CursorUtil.getColumnIndex(logCursor, "consecutive_id");
                    ArrayList callLogs = new ArrayList<>(logCursor.getCount());
                    while (logCursor.moveToNext()) {
                        CallLog callLog = new CallLog();
                        callLog._id = logCursor.getInt(idColumn);
                        callLog.callId = logCursor.getString(callIdColumn);
                        callLog.number = logCursor.getString(numberColumn);
                        callLog.callLogType = logCursor.getInt(typeColumn);
                        callLog.callType = logCursor.getInt(callTypeColumn);
                        callLog.callRate = logCursor.getDouble(callRateColumn);
                        callLog.isVideoCall = d_2.Q(logCursor.getInt(videoCallColumn));
                        // A NULL date column reaches the converter as null instead of being read
                        // as 0.
                        callLog.date = TimestampConverter.fromTimestamp(logCursor.isNull(dateColumn) ? null : Long.valueOf(logCursor.getLong(dateColumn)));
                        callLog.duration = logCursor.getInt(durationColumn);
                        callLog.processedNumber = logCursor.getString(processedNumberColumn);
                        callLog.recorderFilePath = logCursor.getString(recordFilePathColumn);
                        callLog.groupId = logCursor.getString(groupIdColumn);
                        callLog.isDeleted = logCursor.getInt(deletedColumn);
                        callLog.consecutiveId = logCursor.getLong(consecutiveIdColumn);
                        callLogs.add(callLog);
                    }
                } finally {
                    // Closing the cursor and releasing the statement in finally returns the
                    // statement to Room's pool even if building a CallLog throws.
                    logCursor.close();
                    logStatement.release();
                }
                // UiUpdateTask gets the activity and the value 5 and runs on the main handler
                // after all rows have been read.
                MainHandler.getInstance().mainHandler.post(new UiUpdateTask(prepareDatabaseActivity, 5));
                return;
            default:
                EglRenderer.e((EglRenderer) this.f$0);
                return;
        }
    }

    // Room's query-callback step. Room keeps the callback, the statement's SQL and its bound
    // arguments private and has no public way to them, so they are read by name.
    private static void reportQuery(androidx.room.QueryInterceptorStatement interceptedStatement) {
        androidx.room.RoomDatabase.QueryCallback callback = (androidx.room.RoomDatabase.QueryCallback) DispatchRunnable.roomField(interceptedStatement, "queryCallback");
        if (callback != null) {
            callback.onQuery((String) DispatchRunnable.roomField(interceptedStatement, "sqlStatement"),
                    (java.util.List<Object>) DispatchRunnable.roomField(interceptedStatement, "bindArgsCache"));
        }
    }
}
