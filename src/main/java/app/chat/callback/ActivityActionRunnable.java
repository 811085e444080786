/*
 * Runs one of seven small actions, chosen by J$r8$classId, on the single object in f$0, so one
 * Runnable type can be posted for each of them. Each case casts f$0 to the type it needs, so the
 * id and the object given to the constructor must match or run throws ClassCastException. The
 * actions report a Room query to its callback, reset a backup button label, open the media details
 * screen, count a group's media messages and post the count to the main thread, set a call
 * screen's name label, show a location alert, and send JSON over the dialer's web socket.
 */
package app.chat.callback;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.camera.core.d_2;

import com.cybtel.app.R;
import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsRefreshTask;
import com.elvalio.itelmobiledialer.chat.mediaDetails.MediaDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.contactdb.MainHandler;
import app.database.dao.MessageDao;

import org.json.JSONObject;

public final class ActivityActionRunnable implements Runnable {
    public final int J$r8$classId;
    public final Object f$0;

    /**
     * The id picks the case in run, where obj is cast; both stay fixed for the runnable's
     * lifetime.
     */
    public ActivityActionRunnable(Object obj, int i) {
        this.J$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.J$r8$classId) {
            case 0:
                reportQuery((androidx.room.QueryInterceptorStatement) this.f$0);
                return;
            case 1:
                ChatBackupSettingsActivity chatBackupSettingsActivity = (ChatBackupSettingsActivity) this.f$0;
                chatBackupSettingsActivity.backupButton.setText(chatBackupSettingsActivity.getString(R.string.backup_now));
                return;
            case 2:
                Activity activity = (Activity) this.f$0;
                Intent intent = new Intent(activity, MediaDetailsActivity.class);
                // The number and name extras are read from static fields of d_2 when run executes,
                // not when the runnable was built, so a later change to them reaches the intent.
                intent.putExtra("CONTACT_NUMBER", d_2.d);
                intent.putExtra("CONTACT_NAME", d_2.c);
                // The is_group extra copies the f0_2.d flag, so every intent carries it as either
                // true or false.
                if (f0_2.d) {
                    intent.putExtra("is_group", true);
                } else {
                    intent.putExtra("is_group", false);
                }
                activity.startActivity(intent);
                return;
            case 3:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.f$0;
                String groupId = groupDetailsActivity.groupId;
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                messageDao.getClass();
                // Counts this group's messages whose mime_type is one of the five media kinds,
                // leaving out rows with deliverystatus 404 and rows with messagetype 4.
                RoomSQLiteQuery mediaCountStatement = RoomSQLiteQuery.acquire("SELECT  COUNT(*) FROM messages WHERE groupid =? AND  ( mime_type ='Audio' OR mime_type ='Video' OR mime_type ='Image' or mime_type ='Document' OR mime_type ='Link' )   AND deliverystatus   <> 404 AND  messagetype != 4 ORDER BY received", 1);
                // A null groupId binds SQL NULL, and groupid = NULL matches no row in SQL, so the
                // count comes out 0.
                if (groupId == null) {
                    mediaCountStatement.bindNull(1);
                } else {
                    mediaCountStatement.bindString(1, groupId);
                }
                messageDao.database.assertNotSuspendingTransaction();
                // The query blocks whatever thread runs this case; only the screen refresh is
                // posted to the main handler below.
                Cursor mediaCountCursor = DBUtil.query(messageDao.database, mediaCountStatement, false, null);
                int mediaCount;
                try {
                    // An empty result gives 0, and the finally closes the cursor and returns the
                    // statement to Room's pool even if reading fails.
                    mediaCount = mediaCountCursor.moveToFirst() ? mediaCountCursor.getInt(0) : 0;
                } finally {
                    mediaCountCursor.close();
                    mediaCountStatement.release();
                }
                MainHandler.getInstance().mainHandler.post(new GroupDetailsRefreshTask(groupDetailsActivity, mediaCount));
                return;
            case 4:
                AVConferenceCallActivity conferenceCallActivity = (AVConferenceCallActivity) this.f$0;
                String[] permissions = AVConferenceCallActivity.PERMISSIONS;
                ((TextView) conferenceCallActivity.findViewById(R.id.nametview)).setText(conferenceCallActivity.contactName);
                return;
            case 5:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.f$0;
                PhoneNumberFormatter.showAlert(splashScreenActivity, splashScreenActivity.getString(R.string.gps_alert), splashScreenActivity.getString(R.string.gps_alert_work_only_in_bangladesh));
                return;
            default:
                JSONObject jSONObject = (JSONObject) this.f$0;
                // With no web socket manager the message is dropped without notice, and an
                // exception from send is printed and swallowed, so the caller never sees a
                // failure.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(jSONObject);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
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
