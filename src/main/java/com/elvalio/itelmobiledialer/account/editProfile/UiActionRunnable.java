/*
 * Groups many unrelated one-shot actions behind one Runnable, where the integer kind given at
 * construction picks both the action and how target is cast. Cases reach into fields of profile,
 * chat, group, dashboard, call, forwarding, popup, email and top-up objects; kind 9 expects a JSON
 * message and any other unlisted kind expects a top-up request task. A wrong pairing of kind and
 * target fails at run time with ClassCastException.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import app.call.CallManager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSettingsActivity;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.contactdb.MainHandler;
import app.counter.UnreadCounter;
import app.dashboard.actions.BaseDashboardActivity;
import app.database.dao.MessageDao;
import app.runnables.CountUpdateRunnable;
import app.topup.net.TopUpRequestTask;
import app.viewids.ViewIds;

import org.json.JSONObject;

import timber.log.Timber;

/** Shared runnable; {@code kind} selects which action runs on {@code target}. */
public final class UiActionRunnable implements Runnable {

    public final int kind;
    /**
     * Its type depends on kind; e.g. kind 3 needs a GroupDetailsKTActivity and kind 6 a
     * CallForwardingSettingsActivity.
     */
    public final Object target;

    public UiActionRunnable(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void run() {
        switch (kind){
            case 0:
                ((EditProfileHelper) target).callback.notifyChanged();
                break;
            case 1:
                ((ChatWindowActivity) target).swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                ((ChatWindowActivity) target).subtitleView.setText(CallManager.instance.getStatusText());
                break;
            case 3: {
                GroupDetailsKTActivity activity = (GroupDetailsKTActivity) target;
                ((ProgressBar) activity.findViewById(ViewIds.groupImageUploadingProgress)).setVisibility(View.GONE);
                ((TextView) activity.findViewById(ViewIds.tvGroupImageUploadingStatus))
                        .setText(activity.getString(R.string.failed_to_change_group_image));
                // The path is cleared before loadGroupImage is called, so the reload runs without
                // the failed upload's path.
                activity.groupImagePath = null;
                activity.loadGroupImage();
                break;
            }
            case 4: {
                BaseDashboardActivity activity = (BaseDashboardActivity) target;
                int count = UnreadCounter.getUnreadCount();
                // The count is read where this runs and passed by value, with kind 2, to a
                // runnable posted to the main handler.
                MainHandler.getInstance().mainHandler.post(new CountUpdateRunnable(activity, count, 2));
                break;
            }
            case 5: {
                AVConferenceCallActivity activity = (AVConferenceCallActivity) target;
                // Clears the pending flag first, then resets the button bar to the origin, shows
                // it and schedules it to hide after 5000 ms.
                activity.buttonsAnimationPending = false;
                Timber.i("show in buttonsShowAnimationRunnable");
                activity.callButtonsLayout.setX(0.0F);
                activity.callButtonsLayout.setY(0.0F);
                activity.callButtonsLayout.setVisibility(View.VISIBLE);
                activity.scheduleButtonsHide(5000L);
                break;
            }
            case 6: {
                // no response arrived in time
                CallForwardingSettingsActivity activity = (CallForwardingSettingsActivity) target;
                // If a response was already flagged, nothing happens; otherwise the progress
                // dialog closes and a short toast appears.
                if (!activity.responseReceived) {
                    activity.dismissProgressDialog();
                    Toast.makeText(activity.getApplicationContext(), R.string.network_dialog_title, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 7: {
                String conversationId = ((IMPopupDialog) target).conversationId;
                // Marks the popup conversation's messages and then its notifications as read.
                AppDatabase.getInstance().messageDao().markMessagesRead(conversationId);
                AppDatabase.getInstance().messageDao().markNotificationsRead(conversationId);
                break;
            }
            case 8: {
                SendEmailActivity activity = (SendEmailActivity) target;
                // Reports the failure with a long toast, then closes the progress dialog.
                Toast.makeText(activity, activity.getString(R.string.email_sending_failed), Toast.LENGTH_LONG).show();
                activity.dismissProgressDialog();
                break;
            }
            case 9: {
                JSONObject message = (JSONObject) target;
                Timber.w("sendWSVideoMessage: " + message.toString());
                // The message goes out only when the service's shared WebSocket client exists;
                // otherwise it is dropped after the log line. Send errors are printed and
                // swallowed, so the caller gets no failure signal.
                if (DialerService.webSocketClient != null) {
                    try {
                        DialerService.webSocketClient.send(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                // The task's activity serves as the toast context.
                Toast.makeText(((TopUpRequestTask) target).activity, R.string.not_connected_to_server, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
