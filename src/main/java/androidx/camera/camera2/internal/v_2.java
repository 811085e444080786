/*
 * Bundles a target, an argument and an integer mode into a Runnable so different deferred actions
 * can share one class; run switches on the mode and casts the target and argument to the types
 * that branch expects. The branches prune capture-result listeners, report a JSON failure, reload
 * notification settings, apply a local SDP, load contact media, set a caller photo and place a
 * call. Several branches end by posting a further task to the main handler, and the photo branch
 * is itself posted that way by w1_2.
 */
package androidx.camera.camera2.internal;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.ProgressDialog;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.NotificationSettingsActivity;
import com.elvalio.itelmobiledialer.account.TaskSwitchRunnable;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.CallSessionUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.database.dao.CustomNotificationParamDaoImpl;
import app.chat.NotificationParams;
import app.media2.MediaListViewModel;
import notification.NotificationHelper;
import network.ResponseCallback;
import app.contactdb.MainHandler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.webrtc.SessionDescription;

import timber.log.Timber;

/** Runs one of several deferred actions on {@code b} with argument {@code c}, chosen by {@code a_4}. */
public final class v_2 implements Runnable {
    public final Object c;
    public final int a_4;
    public final Object b;

    public v_2(Object target, Object argument, int mode) {
        this.a_4 = mode;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        // Declared outside the switch so the notification branch can reuse it, first for the
        // stored parameters and later for the values read back from the system channel.
        CustomNotificationParam customNotificationParam;
        switch (this.a_4) {
            case 0:
                Camera2CameraControlImpl.b_2 listenerHolder = (Camera2CameraControlImpl.b_2) this.b;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.c;
                Objects.requireNonNull(listenerHolder);
                // Listeners are collected first and removed after the loop, because removing from
                // the collection while its iterator is running would break the iteration. For
                // example, with listeners L1, L2 and L3 where only L2 returns true for this
                // result, L2 is removed, while L1 and L3 stay to see the next result.
                HashSet hashSet = new HashSet();
                Iterator<Camera2CameraControlImpl.c_2> it = listenerHolder.a.iterator();
                while (it.hasNext()) {
                    Camera2CameraControlImpl.c_2 listener = it.next();
                    if (listener.a(totalCaptureResult)) {
                        hashSet.add(listener);
                    }
                }
                if (!hashSet.isEmpty()) {
                    listenerHolder.a.removeAll(hashSet);
                    return;
                }
                return;
            case 1:
                ResponseCallback responseCallback = (ResponseCallback) this.b;
                JSONException jSONException = (JSONException) this.c;
                // Only the exception's message reaches the callback, and that message may be null.
                responseCallback.onFailed(jSONException.getMessage());
                return;
            case 2:
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) this.b;
                ProgressDialog progressDialog = (ProgressDialog) this.c;
                int state = NotificationSettingsActivity.sharedState;
                Objects.requireNonNull(notificationSettingsActivity);
                MainHandler mainHandler = MainHandler.getInstance();
                Objects.requireNonNull(progressDialog);
                // The dialog work is posted first, so on the same handler it runs ahead of the SwitchRunnable
                // task posted at the end of this branch.
                mainHandler.mainHandler.post(new androidx.core.widget.e_2(progressDialog, 1));
                // General settings always use the default parameters; a conversation uses its
                // stored custom row when one exists and falls back to the default otherwise.
                if (notificationSettingsActivity.isGeneralSettings) {
                    notificationSettingsActivity.notificationParam = NotificationParams.getOrCreateDefaultParam();
                } else {
                    String target = notificationSettingsActivity.conversationId;
                    if (NotificationParams.hasCustomParam(target)) {
                        customNotificationParam = ((CustomNotificationParamDaoImpl) AppDatabase.getInstance().customNotificationParamDao()).findByTarget(target);
                    } else {
                        customNotificationParam = NotificationParams.getOrCreateDefaultParam();
                    }
                    notificationSettingsActivity.notificationParam = customNotificationParam;
                    // Custom notifications count as enabled only when the loaded row belongs to
                    // this conversation and has its own enable flag set, so a fallback default
                    // whose target differs reads as disabled.
                    notificationSettingsActivity.isCustomNotificationEnabled = customNotificationParam.target.equals(notificationSettingsActivity.conversationId) && notificationSettingsActivity.notificationParam.isCustomNotificationEnable;
                }
                // From Android O on, ringtone and vibration are read back from the system
                // notification channel; a missing channel leaves channelParam null and skips the
                // sync below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper notificationHelper = NotificationHelper.instance;
                    String channelId = notificationSettingsActivity.notificationParam.notificationChannelID;
                    NotificationChannel notificationChannel = notificationHelper.notificationManager.getNotificationChannel(channelId);
                    if (notificationChannel == null) {
                        customNotificationParam = null;
                    } else {
                        // A channel without a sound maps to an empty ringtone string, and
                        // vibration becomes 1 or 0.
                        customNotificationParam = CustomNotificationParam.newBuilder().messageRingTone(notificationChannel.getSound() == null ? "" : notificationChannel.getSound().toString()).messageVibrationMode(notificationChannel.shouldVibrate() ? 1 : 0).build();
                    }
                    notificationSettingsActivity.channelParam = customNotificationParam;
                } else {
                    // Before O the stored parameters serve as their own channel values, so the
                    // comparison below finds nothing to copy.
                    notificationSettingsActivity.channelParam = notificationSettingsActivity.notificationParam;
                }
                CustomNotificationParam channelParam = notificationSettingsActivity.channelParam;
                // The vibration check treats any nonzero mode as on, so modes 1 and 2 count as
                // equal. Only a different ringtone string or an on/off mismatch triggers the copy
                // and onParamChanged.
                if (channelParam != null) {
                    // Copy the channel's ringtone and vibration when they differ from the stored settings
                    if (!channelParam.messageRingTone.equals(notificationSettingsActivity.notificationParam.messageRingTone) || ((channelParam.messageVibrationMode != 0 && notificationSettingsActivity.notificationParam.messageVibrationMode == 0) || (channelParam.messageVibrationMode == 0 && notificationSettingsActivity.notificationParam.messageVibrationMode != 0))) {
                        notificationSettingsActivity.notificationParam.messageRingTone = notificationSettingsActivity.channelParam.messageRingTone;
                        notificationSettingsActivity.notificationParam.messageVibrationMode = notificationSettingsActivity.channelParam.messageVibrationMode;
                        notificationSettingsActivity.onParamChanged();
                    }
                }
                // Posted last, once the parameters and channel values are settled, and with the
                // same progress dialog.
                MainHandler.getInstance().mainHandler.post(new SwitchRunnable(notificationSettingsActivity, progressDialog, 2));
                return;
            case 3:
                PeerConnectionClient.SdpObserverImpl sdpObserverImpl = (PeerConnectionClient.SdpObserverImpl) this.b;
                SessionDescription sessionDescription = (SessionDescription) this.c;
                // When the peer connection is already gone, the description is dropped without
                // logging.
                if (sdpObserverImpl.client.peerConnection != null) {
                    Objects.requireNonNull(sdpObserverImpl.client);
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).w("setLocalDescription: \n" + sessionDescription.description);
                    sdpObserverImpl.client.peerConnection.setLocalDescription(sdpObserverImpl.client.sdpObserver, sessionDescription);
                    return;
                }
                return;
            case 4:
                ContactDetailsActivity contactDetailsActivity = (ContactDetailsActivity) this.b;
                // The media list is loaded on whatever thread runs this task, and only the
                // follow-up runs on the main handler.
                contactDetailsActivity.mediaMessages = ((MediaListViewModel) this.c).loadMediaMessages(false, contactDetailsActivity.targetId);
                MainHandler.getInstance().mainHandler.post(new TaskSwitchRunnable(contactDetailsActivity, 3));
                return;
            case 5:
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.b;
                String photoPath = (String) this.c;
                // A found photo path is loaded with the phone number as the fallback for initials;
                // without a path the default person drawable is shown.
                if (photoPath != null) {
                    ImageUtil.loadAppImageOrInitials(photoPath, callFrameGUIActivityAppRTC.contactImage, callFrameGUIActivityAppRTC.callInfo.phoneNumber);
                    return;
                } else {
                    callFrameGUIActivityAppRTC.contactImage.setImageResource(R.drawable.person);
                    return;
                }
            default:
                Activity activity = (Activity) this.b;
                String number = (String) this.c;
                // The call type is set before makeCall is invoked; a disallowed call never reaches
                // makeCall and is handed to handleCallNotAllowed instead.
                if (PhoneNumberFormatter.isCallAllowed(activity)) {
                    CallSessionUtil.currentCallType = CallSessionUtil.CallType.PAID_CALL;
                    CallHelper.makeCall(activity, number);
                    return;
                }
                PhoneNumberFormatter.handleCallNotAllowed(activity);
                return;
        }
    }
}
