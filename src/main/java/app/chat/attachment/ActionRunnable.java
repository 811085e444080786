/*
 * Runs one of several unrelated UI or database actions, chosen by the classId given at
 * construction, against the stored target object. Callers post an instance to a Handler, and run
 * casts target to the type that the chosen case expects, so the pair of classId and target must
 * match or the cast throws. Cases 0 to 8 each expect a fixed target type, and any other classId
 * falls to the default branch.
 */
package app.chat.attachment;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityManager;
import android.widget.Toast;

import androidx.room.RoomDatabase;

import app.chat.model.ChatMessage;
import app.chat.window.ChatWindowHolder;
import app.chat.window.ContactShareHost;
import app.dashboard.actions.BaseDashboardActivity;
import app.database.dao.ContactDaoImpl;
import app.database.dao.MessageDao;
import app.database.dao.TopUpLogDao;
import app.database.dao.TopUpLogDaoImpl;

import com.cybtel.app.R;
import com.koushikdutta.async.http.WebSocket;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.TopUpLog;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.AdvancedSearchContactListAdapter;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.topup.ConfirmTopUpActivity;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsDialogClickListener;

import data.provider.ContactRecord;


import java.util.Date;
import java.util.Objects;

import timber.log.Timber;

public final class ActionRunnable implements Runnable {
    public final int classId;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                // Case 0 is posted by the location row of the attachment popup, and the host
                // passed there must be a ChatWindowHolder. The popup is dismissed and input hidden
                // before the location share starts.
                ChatWindowHolder chatWindowHolder = (ChatWindowHolder) ((ContactShareHost) this.target);
                chatWindowHolder.activity.attachmentPopup.dismiss();
                Timber.i("hideKeyBoard from onSendLocationClick", new Object[0]);
                chatWindowHolder.activity.hideKeyboard();
                chatWindowHolder.activity.hideInputPanels();
                chatWindowHolder.activity.shareLocation();
                return;
            case 1:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                androidx.appcompat.app.AlertDialog.Builder aVar = ChatWindowActivity.dialogBuilder;
                Objects.requireNonNull(chatWindowActivity);
                try {
                    // Loading older messages found nothing: the spinner stops and pull-to-refresh
                    // is disabled so no further load is attempted.
                    chatWindowActivity.swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(chatWindowActivity, "No older chat found", Toast.LENGTH_LONG).show();
                    chatWindowActivity.swipeRefreshLayout.setEnabled(false);
                    if (chatWindowActivity.messageAdapter.getItemCount() > 0) {
                        // The last adapter position loses its load-more flag, for example position
                        // 4 when there are 5 items. The size and null checks keep the get in
                        // range, and notifyDataSetChanged redraws the list.
                        int itemCount = chatWindowActivity.messageAdapter.getItemCount() - 1;
                        if (chatWindowActivity.messageAdapter.getCurrentList() != null && chatWindowActivity.messageAdapter.getCurrentList().size() > itemCount && chatWindowActivity.messageAdapter.getCurrentList().get(itemCount) != null) {
                            chatWindowActivity.messageAdapter.getCurrentList().get(itemCount).showLoadMore = false;
                        }
                        chatWindowActivity.messageAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // Case 2 reloads the adapter's list through its static refreshList.
                AdvancedSearchContactListAdapter.refreshList((AdvancedSearchContactListAdapter) this.target);
                return;
            case 3:
                BaseDashboardActivity baseDashboardActivity = (BaseDashboardActivity) this.target;
                int i = BaseDashboardActivity.imWindowFlag;
                // The "activity" service is the ActivityManager. The enable prompt is shown only
                // while the app is background restricted; otherwise nothing happens.
                ActivityManager activityManager = (ActivityManager) baseDashboardActivity.getSystemService("activity");
                Timber.i("am.isBackgroundRestricted(): %s", Boolean.valueOf(activityManager.isBackgroundRestricted()));
                if (activityManager.isBackgroundRestricted()) {
                    androidx.appcompat.app.AlertDialog.Builder aVar2 = new androidx.appcompat.app.AlertDialog.Builder(baseDashboardActivity);
                    aVar2.setTitle(R.string.push_alert_title);
                    aVar2.setMessage(R.string.push_alert_message);
                    // Enable is handled by GroupDetailsDialogClickListener with id 1, while Cancel
                    // has no listener and just closes the dialog.
                    aVar2.setPositiveButton(R.string.enable, new GroupDetailsDialogClickListener(baseDashboardActivity, 1));
                    aVar2.setNegativeButton(R.string.cancel, null);
                    aVar2.create().show();
                    return;
                }
                return;
            case 4:
                AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.target;
                String[] strArr = AVConferenceCallActivity.permissions;
                Objects.requireNonNull(aVConferenceCallActivity);
                Timber.i("hide in buttonHideAnimationActionRunnable", new Object[0]);
                // Slides the call controls by hideTranslationY over 500 ms, running
                // hideStartAction at the start and hideEndAction at the end.
                aVConferenceCallActivity.controlsLayout.animate().setDuration(500L).withStartAction(aVConferenceCallActivity.hideStartAction).withEndAction(aVConferenceCallActivity.hideEndAction).translationYBy(aVConferenceCallActivity.hideTranslationY);
                return;
            case 5:
                String str = ((IMPopupDialog) this.target).number;
                // Both the encrypted and the plain notification records for the dialog's number
                // are cleared.
                AppDatabase.getInstance().messageDao().clearNumberNotificationEncrypted(str);
                AppDatabase.getInstance().messageDao().clearNumberNotification(str);
                return;
            case 6:
                SendEmailActivity sendEmailActivity = (SendEmailActivity) this.target;
                // Fails fast on a null activity before finishing it.
                Intrinsics.checkNotNullParameter(sendEmailActivity, "this$0");
                sendEmailActivity.finish();
                return;
            case 7:
                // Case 7 takes the phone number string itself as target. The same value fills both
                // statement parameters and is bound as SQL NULL when null.
                String str2 = (String) this.target;
                String str3 = DialerService.currentNumber;
                ContactDaoImpl contactDaoImpl = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                contactDaoImpl.database.assertNotSuspendingTransaction();
                // The shared statement is acquired here and released after the transaction ends,
                // whether the update succeeded or threw.
                SupportSQLiteStatement statement = contactDaoImpl.updatePhoneNumberStatement.acquire();
                if (str2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str2);
                }
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                RoomDatabase roomDatabase = contactDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    contactDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    contactDaoImpl.database.endTransaction();
                    contactDaoImpl.updatePhoneNumberStatement.release(statement);
                    throw th;
                }
                contactDaoImpl.database.endTransaction();
                SharedSQLiteStatement sharedStatement = contactDaoImpl.updatePhoneNumberStatement;
                sharedStatement.release(statement);
                return;
            case 8:
                // Case 8 copies a ContactRecord into a new TopUpLog: id becomes the top-up id,
                // name the number, number the amount, type the status and updatedAt the date.
                ContactRecord contactRecord = (ContactRecord) this.target;
                int i4 = ConfirmTopUpActivity.TopUpTask.defaultFlag;
                TopUpLogDao topUpLogDao = AppDatabase.getInstance().topUpLogDao();
                ((TopUpLogDaoImpl) topUpLogDao).insertTopUpLog(TopUpLog.newBuilder().withTopUpId(contactRecord.id).withNumber(contactRecord.name).withAmount(contactRecord.number).withStatus(contactRecord.type).withDate(new Date(contactRecord.updatedAt)).build());
                return;
            default:
                // Any classId other than 0 to 8 lands here. Registration is retried only when a
                // stored number exists, using the stored imei and password.
                WebSocketSignallingManager webSocketSignallingManager = (WebSocketSignallingManager) this.target;
                WebSocket webSocket = WebSocketSignallingManager.webSocket;
                Objects.requireNonNull(webSocketSignallingManager);
                String number = WebSocketSignallingManager.number;
                if (number != null) {
                    webSocketSignallingManager.register(number, WebSocketSignallingManager.imei, WebSocketSignallingManager.password);
                    return;
                }
                return;
        }
    }
}
