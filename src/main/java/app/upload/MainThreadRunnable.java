/*
 * A runnable whose actionId picks one of many unrelated UI actions, each reading target as the
 * type its case needs: reporting a nonce failure, dismissing a progress dialog, signalling an
 * unavailable contact, refreshing a member list, clearing the running-call indicator, leaving the
 * splash screen, posting a message notification, marking a message undelivered, starting
 * registration, showing a connection-error toast, or releasing a video frame buffer. The creator
 * must pair each actionId with a target of the matching type; any other id falls to the default
 * case, which treats target as an I420 buffer.
 */
package app.upload;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import app.account2.UserSession;
import app.auth2.ServerClient;
import app.call.CallManager;
import network.ResponseCallback;
import app.chat.MessageRepository;
import app.chat.NotificationParams;
import chat.mention.MemberListFragment;
import app.contactdb.ContactUnavailableCallback;
import app.dashboard.actions.BaseDashboardActivity;
import app.notification.NotificationHelper;
import kotlin.jvm.internal.Intrinsics;
import app.viewids.ViewIds;

import java.util.ArrayList;
import java.util.Objects;

import org.webrtc.VideoFrame;

import timber.log.Timber;

public final class MainThreadRunnable implements Runnable {
    public final Object target;
    /**
     * Values 0 to 9 have their own cases in run(); anything else releases target as a
     * VideoFrame.I420Buffer.
     */
    public final int actionId;

    public MainThreadRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                ((ResponseCallback)this.target).onFailed("Nonce cannot be parsed for some reason");
                break;
            }
            case 1: {
                final ProgressDialog progressDialog = (ProgressDialog)this.target;
                // A null dialog is allowed and simply skipped.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    break;
                }
                break;
            }
            case 2: {
                ((ContactUnavailableCallback)this.target).onContactUnavailable();
                break;
            }
            case 3: {
                final MemberListFragment memberListFragment = (MemberListFragment)this.target;
                // The adapter and member list are read from the fragment when run() executes, not
                // when the runnable was created.
                MemberListFragment.MemberAdapter adapter = memberListFragment.adapter;
                ArrayList<MemberListFragment.Member> members = memberListFragment.members;
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNull(members, "newData");
                // The adapter's own list is cleared and refilled in place, then a full data-set
                // change is signalled so every row is redrawn.
                adapter.members.clear();
                adapter.members.addAll(members);
                adapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                AddaDashboardActivity addaDashboardActivity = (AddaDashboardActivity)this.target;
                ((LinearLayout) addaDashboardActivity.findViewById(ViewIds.runningCallIndicator)).setVisibility(View.GONE);
                ((TextView) addaDashboardActivity.findViewById(ViewIds.tvCallDuration)).setText("");
                // The indicator is hidden and the duration text blanked before the running-call
                // state is cleared.
                CallManager.clearRunningCall();
                break;
            }
            case 5: {
                final SplashScreenActivity splashScreenActivity = (SplashScreenActivity)this.target;
                Objects.requireNonNull(splashScreenActivity);
                // The splash screen moves on only when the dashboard service is not already
                // running; otherwise this case does nothing.
                if (!BaseDashboardActivity.serviceRunning) {
                    splashScreenActivity.startNextActivity();
                    break;
                }
                break;
            }
            case 6: {
                final NotificationHelper notificationHelper = (NotificationHelper)this.target;
                // Per-target parameters gate the popup below; a null result means no notification
                // is built.
                CustomNotificationParam customNotificationParam = NotificationParams.getParamForTarget(notificationHelper.target);

                // A group message (non-empty groupId) passes only if group notifications are
                // enabled in the default parameters.
                if (TextUtils.isEmpty(notificationHelper.groupId) || NotificationParams.getOrCreateDefaultParam().isGroupNotificationEnabled) {
                    // When the sender's number has its own parameters, a group message also needs
                    // those to enable group notifications; direct messages skip both checks.
                    if (TextUtils.isEmpty(notificationHelper.groupId) || !NotificationParams.hasCustomParam(notificationHelper.number) || NotificationParams.getParamForTarget(notificationHelper.number).isGroupNotificationEnabled) {

                        // Without custom parameters, or with popUpNotification off, nothing is
                        // built or shown.
                        if (customNotificationParam != null && customNotificationParam.popUpNotification) {

                            if (notificationHelper.isConfidential || notificationHelper.isPrivate) {
                                // Confidential or private messages swap in the parameter set from
                                // createDumbNotificationParam, so channel, tone and vibration come
                                // from it instead of the target's own settings.
                                customNotificationParam = CustomNotificationParam.createDumbNotificationParam();
                            }

                            NotificationCompat.Builder notification2 = new NotificationCompat.Builder(notificationHelper.context, customNotificationParam.notificationChannelID);

                            notification2.setSmallIcon(R.drawable.ic_notification_small);
                            notification2.setContentTitle(notificationHelper.title);
                            notification2.setColor(notificationHelper.context.getResources().getColor(R.color.primary));

                            notification2.setPriority(NotificationCompat.PRIORITY_HIGH);
                            notification2.setCategory("msg");
                            notification2.setContentIntent(notificationHelper.pendingIntent);
                            notification2.setAutoCancel(true);
                            notification2.setGroup(notificationHelper.target);

                            // text is set first; for messages that are neither private nor marked
                            // skipSound, secondaryText replaces it.
                            notification2.setContentText(notificationHelper.text);
                            if (!notificationHelper.isPrivate && !notificationHelper.skipSound) {
                                notification2.setContentText(notificationHelper.secondaryText);
                            }

                            // Before Android O, sound and vibration are set on the notification itself
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                // From Android O on, sound and vibration come from the channel
                                // named by notificationChannelID instead.
                                notification2.setSound(Uri.parse(customNotificationParam.messageRingTone));

                                int messageVibrationMode = customNotificationParam.messageVibrationMode;
                                // The pattern is looked up by the vibration mode number from the
                                // parameters.
                                long[] vibratePattern = notification.NotificationHelper.vibrationPatterns.get(messageVibrationMode);
                                notification2.setVibrate(vibratePattern);
                            }

                            // The notification is built even when suppressed; suppressNotification
                            // only stops it being posted.
                            Notification notification3 = notification2.build();
                            if (!notificationHelper.suppressNotification) {
                                // The notification id is the target's hash code, so a new message
                                // for the same target replaces its earlier notification instead of
                                // adding another.
                                notification.NotificationHelper.instance.channelSupport.notify(notificationHelper.target.hashCode(), notification3);
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                String s =(String) this.target;
                // The target string identifies the message, whose delivery status is set to the
                // fixed code 404.
                MessageRepository.instance.updateMessageDeliveryStatus(s, 404);
                break;
            }
            case 8: {
                PrepareDialerActivity self = (PrepareDialerActivity)target;

                // Locks on the activity itself, so this send is serialized with other code that
                // synchronizes on the same activity instance.
                synchronized (self) {
                    Timber.i("sending startRegistration");
                    IntentUtil.sendStartRegistration(self);
                }
                break;
            }
            case 9: {
                ServerClient self = (ServerClient) this.target;
                // The toast shows the connection_error text followed by the session's stored
                // ERROR_DESCRIPTION, or by nothing when none is stored.
                Toast.makeText(self.context.getApplicationContext(),
                        self.context.getString(R.string.connection_error) +" "+ UserSession.getString("ERROR_DESCRIPTION", ""), Toast.LENGTH_LONG).show();
                break;
            }
            // Every unlisted actionId ends here, so an id paired with any other target type throws
            // ClassCastException.
            default: {
                ((VideoFrame.I420Buffer)this.target).release();
                break;
            }
        }
    }
}
