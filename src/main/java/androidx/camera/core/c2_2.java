/*
 * Runs one action on a stored payload, chosen by the task id given at construction. The actions
 * are: start a rate-app dialog, report a failed profile-picture upload, stop further old-message
 * fetching, warn that a recording is too short, mark the selected callers' messages deleted in the
 * database, send JSON over the web socket, or release a Surface. Each branch casts the payload to
 * its own type, so the id and payload must match.
 */
package androidx.camera.core;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.app.Service;
import android.content.Intent;
import android.view.Surface;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileHelper;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.callbacks.Refreshable;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import app.database.dao.MessageDao;
import app.database.dao.MessageGroupDao;
import app.chat2.MessageSelection;
import app.account2.PrefsStore;
import app.dialer.tasks.SipKeepAliveTask;
import app.chat.handlers.VoiceRecorder;
import app.contactdb.MainHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Each instance performs a single action, fixed by a and b at construction, so it can be posted to
 * a handler or executor and run later.
 */
public final class c2_2 implements Runnable {
    public final int a;
    public final Object b;

    public c2_2(Object payload, int taskId) {
        this.a = taskId;
        this.b = payload;
    }

    @Override
    public final void run() {
        // An id outside 0 to 5 takes the default rate-app branch, which casts b to
        // SipKeepAliveTask.
        switch (a) {
            default:
                // shows the rate-app dialog once and clears the pending flag
                Service service = ((SipKeepAliveTask) b).service;
                Objects.requireNonNull(service);
                Intent intent = new Intent();
                intent.setClass(service, DialogActivity.class);
                // A Service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_DIALOG_TYPE", DialogActivity.DialogType.RATE_APP);
                service.startActivity(intent);
                // The flag is cleared only after startActivity returns, so if starting the dialog
                // throws, the flag stays set.
                PrefsStore.putBoolean("SHOW_RATE_APP_DIALOG", false);
                break;
            case 1:
                EditProfileHelper uploadListener = (EditProfileHelper) b;
                Toast.makeText(uploadListener.activity, R.string.cannot_upload_profile_pic, Toast.LENGTH_LONG).show();
                uploadListener.progressDialog.dismiss();
                break;
            case 2:
                ChatWindowActivity historyTarget = (ChatWindowActivity) b;
                Toast.makeText(historyTarget, "You  have already fetched all old messages", Toast.LENGTH_LONG).show();
                // Disabling the swipe layout stops the user from asking for more history once
                // everything has been fetched.
                historyTarget.swipeRefreshLayout.setEnabled(false);
                break;
            case 3:
                Toast.makeText(((VoiceRecorder) b).context, R.string.audio_recording_duration_too_small_to_send, Toast.LENGTH_LONG).show();
                break;
            case 4:
                // b must be a list of caller-id strings; the same list feeds both the delete pass
                // and the update below.
                List callerIdList = (ArrayList) b;

                Refreshable listener = MessageSelection.adapter;
                Iterator messageCallerIdListIterator = callerIdList.iterator();
                // First pass: for each id, the message returned by getMessageByCaller is removed
                // outright if it is already Deleted. For ids ["x","y"] where only x's message is
                // already Deleted, that row is removed, then the UPDATE still runs over both ids.
                while (messageCallerIdListIterator.hasNext()) {
                    Message target = ((MessageDao) AppDatabase.getInstance().messageDao()).getMessageByCaller((String) messageCallerIdListIterator.next());
                    if (target != null && target.mimeType == MimeType.Deleted) {
                        ((MessageDao) AppDatabase.getInstance().messageDao()).deleteMessage(target);
                    }
                }
                MessageGroupDao dao = AppDatabase.getInstance().messageDao();
                String MimeType_deleted = MimeType.Deleted.toString();
                MessageDao messageDao = (MessageDao) dao;
                messageDao.database.assertNotSuspendingTransaction();
                StringBuilder queryBuilder = new StringBuilder();
                queryBuilder.append("UPDATE messages SET mime_type=");
                queryBuilder.append("?");
                queryBuilder.append(",messagecontent='',is_im_ready_for_view=0 WHERE callerid IN (");
                // This appends one comma-separated "?" per id, so three ids give "IN (?,?,?)".
                StringUtil.appendPlaceholders(queryBuilder, callerIdList.size());
                queryBuilder.append(") ");
                String queryString = queryBuilder.toString();
                SupportSQLiteStatement statement = messageDao.database.compileStatement(queryString);

                // binds the mime_type placeholder
                if (MimeType_deleted == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, MimeType_deleted);
                }
                // binds one placeholder per caller id
                int i = 2;
                Iterator IdsListIterator = callerIdList.iterator();
                while (IdsListIterator.hasNext()) {
                    String callerId = (String) IdsListIterator.next();
                    if (callerId == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, callerId);
                    }
                    i++;
                }
                messageDao.database.beginTransaction();
                // endTransaction() is in finally, so it runs even when executeUpdateDelete() or setTransactionSuccessful() throws. setTransactionSuccessful() is skipped when
                // executeUpdateDelete() fails.
                try {
                    statement.executeUpdateDelete();
                    messageDao.database.setTransactionSuccessful();
                } finally {
                    messageDao.database.endTransaction();
                }
                // Clearing the selection is posted to the main handler after the update has been
                // committed, so the selection UI is reset only once the rows have changed.
                MainHandler.getInstance().mainHandler.post(MessageSelection::clearSelection);
                break;
            case 5:
                JSONObject jsonObject = (JSONObject) b;
                // When there is no web socket manager, the JSON is dropped without any error.
                if (DialerService.webSocketManager != null) {
                    try {
                        // A send failure is only printed; it never reaches the caller of run().
                        DialerService.webSocketManager.send(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 0:
                ((Surface) b).release();
                break;
        }
    }
}
