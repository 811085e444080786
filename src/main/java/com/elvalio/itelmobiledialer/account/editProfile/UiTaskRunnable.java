/*
 * Another kind-switched Runnable. Kind 0 reports a failed profile picture upload, kind 1 looks up
 * a chat contact's state and posts the result, kind 2 counts a group's media messages with a
 * direct Room query and posts the count, kind 3 refreshes a conference call's elapsed time label,
 * and any other kind sends a JSON message over the dialer service's WebSocket. Kinds 1 and 2 do
 * their lookup where they run and post only the result to the main handler.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.a1_2;
import androidx.camera.core.d_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.SwitchRunnable;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.MediaCountRunnable;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.contactdb.MainHandler;
import app.database.dao.MessageDao;

import org.json.JSONObject;

/** Shared runnable; {@code kind} selects which action runs on {@code target}. */
public final class UiTaskRunnable implements Runnable {

    public final int kind;
    /**
     * Must match kind: ProfileInfoUpdateActivityRussianChat for 0, ChatWindowActivity for 1,
     * GroupDetailsActivity for 2, a CallTimerTask for 3 and a JSONObject otherwise.
     */
    public final Object target;

    public UiTaskRunnable(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void run() {
        switch (kind){
            case 0: {
                ProfileInfoUpdateActivityRussianChat activity = (ProfileInfoUpdateActivityRussianChat) target;
                Toast.makeText(activity, R.string.cannot_upload_profile_pic, Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                ChatWindowActivity activity = (ChatWindowActivity) target;
                try {
                    // When d_2.J holds for the contact number, the PresenceState from d_2.H is
                    // posted; otherwise the text from d_2.G is posted with SwitchRunnable kind 1.
                    if (d_2.J(activity.contactNumber)) {
                        PresenceState state = d_2.H(activity.contactNumber);
                        MainHandler.getInstance().mainHandler.post(new a1_2(activity, state, 4));
                    } else {
                        String text = d_2.G(activity, activity.contactNumber);
                        MainHandler.getInstance().mainHandler.post(new SwitchRunnable(activity, text, 1));
                    }
                } catch (Exception e) {
                    ToastUtil.show(e.getLocalizedMessage());
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                GroupDetailsActivity activity = (GroupDetailsActivity) target;
                String groupId = activity.groupId;
                MessageDao dao = AppDatabase.getInstance().messageDao();
                // counts the media messages of the group
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT  COUNT(*) FROM messages WHERE groupid =? AND  ( mime_type ='Audio' OR mime_type ='Video' OR mime_type ='Image' or mime_type ='Document' OR mime_type ='Link' )   AND deliverystatus   <> 404 AND  messagetype != 4 ORDER BY received",
                        1);
                // A null groupId binds SQL NULL, and since groupid = NULL is never true in SQL,
                // the count then comes out 0.
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupId);
                }
                // Room's check that this blocking query does not run inside a suspending
                // transaction.
                dao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                int mediaCount;
                try {
                    // An empty cursor gives 0 instead of failing on getInt.
                    mediaCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    // Closing the cursor and releasing the pooled statement in finally keeps both
                    // from leaking if reading throws.
                    cursor.close();
                    statement.release();
                }
                MainHandler.getInstance().mainHandler.post(new MediaCountRunnable(activity, mediaCount));
                break;
            }
            case 3: {
                AVConferenceCallActivity.CallTimerTask task = (AVConferenceCallActivity.CallTimerTask) target;
                task.activity.callDurationView.setVisibility(View.VISIBLE);
                long currentTimeMillis = System.currentTimeMillis();
                AVConferenceCallActivity activity = task.activity;
                long elapsed = currentTimeMillis - activity.callStartTime;
                // If the clock now reads earlier than the stored start, e.g. after the device time
                // moves back, the start is reset to now and 0 is shown, so the label never shows a
                // negative duration.
                if (elapsed < 0L) {
                    activity.callStartTime = System.currentTimeMillis();
                    elapsed = 0L;
                }
                task.activity.callDurationView.setText(PhoneNumberFormatter.formatDuration(elapsed));
                break;
            }
            default: {
                JSONObject message = (JSONObject) target;
                // Same send as UiActionRunnable kind 9 without its log line: a missing client
                // drops the message and send errors are only printed.
                if (DialerService.webSocketClient != null) {
                    try {
                        DialerService.webSocketClient.send(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
