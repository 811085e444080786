/*
 * Runs one action on a stored target, picked by the action id set at construction; any id outside
 * 0 to 9 takes the default branch. The actions include clearing a call recording's path in the
 * database, toggling an empty-list view, preparing the chat window before a gallery permission
 * request, counting a group's media messages off the main thread and posting the count back,
 * fetching forwarding numbers when online, confirming a sent email, adding a subscriber and
 * showing a dialog. Each case casts b to its own type, so the id and target must match.
 */
package androidx.camera.core;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.did.api.DIDApi;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.callrecording.ui.CallRecord;
import app.callrecording.ui.CallRecordingAdapter;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatListActivity;
import app.chat.window.ContactShareHost;
import app.chat.window.FullScreenGalleryPermissionListener;
import app.database.dao.CallLogDaoImpl;
import app.database.dao.MessageDao;
import app.dashboard.actions.BaseDashboardActivity;
import app.dashboard.actions.DidListFetchCallback;
import app.upload.UiCallbackTask;
import app.chat.SubscriberRepo;
import app.contactdb.MainHandler;

import java.util.Objects;

import org.webrtc.VideoFileRenderer;

import timber.log.Timber;

/**
 * Each instance performs exactly one action, so it can be handed to a handler or executor and run
 * later.
 */
public final class d2_2 implements Runnable {
    public final int a_4;

    public final Object b;

    public d2_2(Object target, int actionId) {
        this.a_4 = actionId;
        this.b = target;
    }

    @Override
    public final void run() {
        Cursor result;
        switch (a_4) {
            case 0:
                VideoCapture videoCapture = (VideoCapture) b;
                // z is cleared before the check, so it ends up null whether or not F and m run.
                videoCapture.z = null;
                if (videoCapture.a() != null) {
                    videoCapture.F(videoCapture.c(), videoCapture.g);
                    videoCapture.m();
                }
                break;
            case 1:
                CallRecord item = (CallRecord) b;
                androidx.recyclerview.widget.DiffUtil.ItemCallback<CallRecord> DIFF_CALLBACK = CallRecordingAdapter.DIFF_CALLBACK;
                String filePath = item.filePath;
                CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();

                dao.database.assertNotSuspendingTransaction();
                // The shared statement must be released on every path, otherwise later users of
                // clearRecordPathStatement cannot reuse it.
                SupportSQLiteStatement stmt = dao.clearRecordPathStatement.acquire();

                // A null file path is bound as SQL NULL, not skipped, so parameter 1 is always
                // set.
                if (filePath == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, filePath);
                }

                dao.database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    dao.database.endTransaction();
                    dao.clearRecordPathStatement.release(stmt);
                    throw e;
                }
                // The success path ends the transaction after setTransactionSuccessful, which
                // commits the update.
                dao.database.endTransaction();
                // hands the shared statement back for reuse
                SharedSQLiteStatement sharedStatement = dao.clearRecordPathStatement;
                sharedStatement.release(stmt);
                break;
            case 2:
                BroadCastChatListActivity fragment = (BroadCastChatListActivity) b;
                Timber.i("size: %s", new Object[]{fragment.broadcasts.size()});

                // An empty broadcast list shows the empty view; any other size hides it.
                if (fragment.broadcasts.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }
                break;
            case 3:
                app.chat.window.ChatWindowHolder contactShareHost = (app.chat.window.ChatWindowHolder) b;
                // The popup, keyboard and input area are dismissed before the permission request,
                // so the request runs over a collapsed chat window.
                contactShareHost.activity.attachmentPopup.dismiss();
                Timber.i("hideKeyBoard from onShareFromGalleryClick", new Object[0]);
                contactShareHost.activity.hideKeyboard();
                contactShareHost.activity.collapseInputArea();
                // The permission result goes to a FullScreenGalleryPermissionListener built for
                // the same activity.
                com.iftalab.runtimepermission.a.h_2.d(contactShareHost.activity)
                        .b(
                                contactShareHost.activity,
                                new FullScreenGalleryPermissionListener(contactShareHost.activity)
                        );
                break;
            case 4:
                GroupDetailsKTActivity kTActivity = (GroupDetailsKTActivity) b;
                // A null activity throws here, before any database work.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kTActivity, "this$0");
                String groupId = kTActivity.getGroupId();
                MessageDao daoD = (MessageDao) AppDatabase.getInstance().messageDao();
                Objects.requireNonNull(daoD);
                // The query counts the group's Audio, Video, Image, Document and Link messages,
                // skipping rows with delivery status 404 or message type 4. The ORDER BY does not
                // change a COUNT, and the 1 is the number of bind slots.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT  COUNT(*) FROM messages WHERE groupid =? AND  ( mime_type ='Audio' OR mime_type ='Video' OR mime_type ='Image' or mime_type ='Document' OR mime_type ='Link' )   AND deliverystatus   <> 404 AND  messagetype != 4 ORDER BY received", 1);
                acquire.bindString(1, groupId);
                daoD.database.assertNotSuspendingTransaction();
                result = DBUtil.query(daoD.database, acquire, false, null);

                // If the cursor has no row, the count stays 0.
                int i = 0;
                try {
                    if (result.moveToFirst()) {
                        i = result.getInt(0);
                    }
                } finally {
                    result.close();
                    acquire.release();
                }

                // The count is handed to UiCallbackTask on the main handler, so the activity
                // receives it on that handler's thread.
                MainHandler.getInstance().mainHandler.post(new UiCallbackTask(i, kTActivity));
                break;
            case 5:
                BaseDashboardActivity baseDashboardActivity = (BaseDashboardActivity) b;
                // Without a network connection nothing is fetched and no callback runs.
                if (PhoneNumberFormatter.isNetworkAvailable(baseDashboardActivity)) {
                    DIDApi.INSTANCE.getSubscribedDIDList(DIDApi.DID_TYPE.FORWARDING_DID, new DidListFetchCallback(baseDashboardActivity));
                }
                break;
            case 6:
                String[] permissions = AVConferenceCallActivity.PERMISSIONS;
                Objects.requireNonNull((AVConferenceCallActivity) b);
                break;
            case 7:
                SendEmailActivity sendEmailActivity = (SendEmailActivity) b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendEmailActivity, "this$0");
                Toast.makeText(sendEmailActivity, sendEmailActivity.getString(R.string.email_sent), Toast.LENGTH_LONG).show();
                // The progress dialog is dismissed after the toast is queued.
                sendEmailActivity.dismissProgressDialog();
                break;
            case 8:
                String subscriber = (String) b;
                // The same string is passed as both the subscriber and its caller id.
                SubscriberRepo.addSubscriberWithCallerId(subscriber, subscriber);
                break;
            case 9:
                ((androidx.appcompat.app.AlertDialog.Builder) b).create().show();
                break;
            default:
                VideoFileRenderer.a((VideoFileRenderer) b);
                break;
        }
    }
}
