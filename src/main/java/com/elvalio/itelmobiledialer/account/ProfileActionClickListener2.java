/*
 * A second shared click handler in which the int id picks an action and the Object target is cast
 * to the class that action works on. Its branches toggle custom notifications for a conversation,
 * offer a month list, apply a burn time, switch video preview in a call, select all dialer input,
 * open a file in an outside viewer, and open bill payment. Background work is handed to
 * n1_2.runOnCachedPool as task objects, while view changes happen directly in onClick.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.billPay.BillPayActivityAlaap;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;
import com.elvalio.itelmobiledialer.ims.ImageDialog;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import app.burn.BurnMessageTask;
import app.burn.BurnTimeAdapter;
import kotlin.jvm.internal.Intrinsics;
import dialer.input.DialerFragment;
import app.dialog.DialogFactory;
import androidx.core.content.FileProvider;
import broadcast.LocalBroadcast;
import notification.NotificationHelper;
import app.weldetra.ui.OptionPickerListener;
import profile.MoreFragment;
import app.accessnumber.DeferredActionRunner;
import selection.BurnSelection;
import app.contactsync.TaskRunnable;
import app.video.DecoderBroadcaster;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Objects;

import timber.log.Timber;

public final class ProfileActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch: 0 to 5 have their own cases and any other value opens bill payment.
     */
    public final int id;
    public final Object target;

    /**
     * Target comes first and id second; a target of the wrong class for the id fails with
     * ClassCastException on click.
     */
    public ProfileActionClickListener2(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id selects which of the merged click actions runs on the target
        switch (this.id) {
            case 0:
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) this.target;
                // The checkbox state at click time decides: checked queues a TaskRunnable built
                // from conversationId, the param and targetName, then enables the tone, vibrate,
                // popup and ring rows; unchecked queues a DeferredActionRunner with only the param
                // and lets updateUi redraw the screen.
                if (notificationSettingsActivity.customNotificationCheckBox.isChecked()) {
                    NotificationHelper notificationHelper = NotificationHelper.instance;
                    String toneName = notificationSettingsActivity.conversationId;
                    String vibrateName = notificationSettingsActivity.targetName;
                    CustomNotificationParam customNotificationParam = notificationSettingsActivity.notificationParam;
                    // A missing helper instance fails here with NullPointerException before any
                    // task is queued.
                    Objects.requireNonNull(notificationHelper);
                    // TaskRunnable takes the target id before the param and the channel name after it.
                    n1_2.runOnCachedPool(new TaskRunnable(notificationHelper, toneName, customNotificationParam, vibrateName, 2));
                    // Each row is looked up again for every property; the change-setting view is
                    // also set to full alpha 1.0.
                    notificationSettingsActivity.findViewById(R.id.custom_notification_change_setting_view).setAlpha(1.0f);
                    notificationSettingsActivity.findViewById(R.id.custom_notification_change_setting_view).setEnabled(true);
                    notificationSettingsActivity.findViewById(R.id.custom_notification_change_setting_view).setClickable(true);
                    notificationSettingsActivity.findViewById(R.id.custom_notification_change_setting_view).setFocusable(true);
                    notificationSettingsActivity.findViewById(R.id.notification_tone).setEnabled(true);
                    notificationSettingsActivity.findViewById(R.id.notification_tone).setClickable(true);
                    notificationSettingsActivity.findViewById(R.id.notification_tone).setFocusable(true);
                    notificationSettingsActivity.findViewById(R.id.notification_vibrate).setEnabled(true);
                    notificationSettingsActivity.findViewById(R.id.notification_vibrate).setClickable(true);
                    notificationSettingsActivity.findViewById(R.id.notification_vibrate).setFocusable(true);
                    notificationSettingsActivity.findViewById(R.id.popup_notification).setEnabled(true);
                    notificationSettingsActivity.findViewById(R.id.popup_notification).setClickable(true);
                    notificationSettingsActivity.findViewById(R.id.popup_notification).setFocusable(true);
                    notificationSettingsActivity.findViewById(R.id.ring_tone).setEnabled(true);
                    notificationSettingsActivity.findViewById(R.id.ring_tone).setClickable(true);
                    notificationSettingsActivity.findViewById(R.id.ring_tone).setFocusable(true);
                    notificationSettingsActivity.findViewById(R.id.ring_vibrate).setEnabled(true);
                    notificationSettingsActivity.findViewById(R.id.ring_vibrate).setClickable(true);
                    notificationSettingsActivity.findViewById(R.id.ring_vibrate).setFocusable(true);
                    return;
                }
                NotificationHelper notificationHelper2 = NotificationHelper.instance;
                CustomNotificationParam customNotificationParam2 = notificationSettingsActivity.notificationParam;
                Objects.requireNonNull(notificationHelper2);
                n1_2.runOnCachedPool(new DeferredActionRunner(notificationHelper2, customNotificationParam2, 5));
                notificationSettingsActivity.updateUi();
                return;
            case 1:
                ProfileInfoUpdateWithNidActivity profileInfoUpdateWithNidActivity = (ProfileInfoUpdateWithNidActivity) this.target;
                Objects.requireNonNull(profileInfoUpdateWithNidActivity);
                // Shows a single-choice list of monthNames in array order, so the position
                // OptionPickerListener receives is the index into monthNames.
                androidx.appcompat.app.AlertDialog.Builder monthDialog = DialogFactory.createDialog(profileInfoUpdateWithNidActivity);
                monthDialog.setTitle("Mon");
                ArrayAdapter arrayAdapter = new ArrayAdapter(profileInfoUpdateWithNidActivity, android.R.layout.select_dialog_singlechoice);
                for (String month : ProfileInfoUpdateWithNidActivity.monthNames) {
                    arrayAdapter.add(month);
                }
                monthDialog.setAdapter(arrayAdapter, new OptionPickerListener(profileInfoUpdateWithNidActivity));
                monthDialog.show();
                return;
            case 2:
                BurnTimeAdapter.BurnTimeViewHolder burnTimeViewHolder = (BurnTimeAdapter.BurnTimeViewHolder) this.target;
                // The row's position comes from the label's tag, which must hold an Integer or the
                // cast fails; notifyDataSetChanged redraws every row so the new selection shows.
                burnTimeViewHolder.adapter.selectedPosition = ((Integer) burnTimeViewHolder.label.getTag()).intValue();
                burnTimeViewHolder.adapter.notifyDataSetChanged();
                BurnTimeAdapter burnTimeAdapter = burnTimeViewHolder.adapter;
                BurnTimeAdapter.OnTimeSelectListener onTimeSelectListener = burnTimeAdapter.listener;
                // Without a listener only the shown selection changes.
                if (onTimeSelectListener != null) {
                    int position = burnTimeAdapter.selectedPosition;
                    // The listener is cast to BurnSelection without a check; its dialog is
                    // dismissed before the task carrying the kind, the chosen position and the
                    // payload is queued.
                    BurnSelection burnSelection = (BurnSelection) onTimeSelectListener;
                    String kind = burnSelection.kind;
                    String[] payload = burnSelection.payload;
                    Dialog dialog = burnSelection.dialog;
                    dialog.dismiss();
                    n1_2.runOnCachedPool(new BurnMessageTask(kind, position, payload));
                    return;
                }
                return;
            case 3:
                CallFrameGUIActivity callFrameGUIActivity = (CallFrameGUIActivity) this.target;
                Objects.requireNonNull(callFrameGUIActivity);
                // With SIP ready the click toggles the static stopRequested flag and reports state
                // 1 when it becomes true and 0 when it becomes false; otherwise only a callswitch
                // broadcast with the call id is sent and the screen is left unchanged.
                if (SIPProvider.isSipReady("")) {
                    if (!DecoderBroadcaster.stopRequested) {
                        DecoderBroadcaster.stopRequested = true;
                        callFrameGUIActivity.sendVideoState(callFrameGUIActivity.callId, 1);
                    } else {
                        DecoderBroadcaster.stopRequested = false;
                        callFrameGUIActivity.sendVideoState(callFrameGUIActivity.callId, 0);
                    }
                    // The value after the toggle drives the screen; because the flag is static it
                    // carries over to any later call screen.
                    boolean previewOn = DecoderBroadcaster.stopRequested;
                    Timber.w("switchVideoPreviewStatus(): " + previewOn, new Object[0]);
                    ImageView imageView = callFrameGUIActivity.videoButton;
                    // True shows the video-off icon and both video views; false hides them, shows
                    // both placeholders and clears videoActive and isVideoCall.
                    if (previewOn) {
                        imageView.setImageResource(R.drawable.ic_video_call_off);
                    } else {
                        imageView.setImageResource(R.drawable.ic_video_call);
                    }
                    if (previewOn) {
                        callFrameGUIActivity.localVideoView.setVisibility(View.VISIBLE);
                        callFrameGUIActivity.remoteVideoView.setVisibility(View.VISIBLE);
                        callFrameGUIActivity.prepareVideoViews();
                        // Places the local surface above the remote one; it follows
                        // prepareVideoViews and comes before the layout update.
                        callFrameGUIActivity.localVideoView.setZOrderMediaOverlay(true);
                        callFrameGUIActivity.updateVideoLayout();
                        callFrameGUIActivity.refreshCallUi();
                        return;
                    }
                    callFrameGUIActivity.localVideoView.setVisibility(View.GONE);
                    callFrameGUIActivity.remoteVideoView.setVisibility(View.GONE);
                    callFrameGUIActivity.localPlaceholder.setVisibility(View.VISIBLE);
                    callFrameGUIActivity.remotePlaceholder.setVisibility(View.VISIBLE);
                    callFrameGUIActivity.videoActive = false;
                    callFrameGUIActivity.isVideoCall = false;
                    callFrameGUIActivity.updateVideoLayout();
                    callFrameGUIActivity.refreshCallUi();
                    return;
                }
                String callId = callFrameGUIActivity.callId;
                Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                intent.putExtra("callswitch", callId);
                LocalBroadcast.getInstance(callFrameGUIActivity).sendBroadcast(intent);
                return;
            case 4:
                ((DialerFragment) this.target).inputView.selectAll();
                return;
            case 5:
                ImageDialog imageDialog = (ImageDialog) this.target;
                Objects.requireNonNull(imageDialog);
                // The MIME type comes from the lowercased extension of the file's URL, so
                // photo.JPG maps like photo.jpg; a name without a known extension gives null.
                File file = new File(imageDialog.imagePath);
                String mimeType;
                try {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.toURI().toURL().toString()).toLowerCase());
                } catch (MalformedURLException e) {
                    Timber.e("Exception in determineFileMimeType", new Object[0]);
                    e.printStackTrace();
                    mimeType = null;
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                    Timber.e("Exception in determineFileMimeType", new Object[0]);
                    mimeType = null;
                }
                Timber.d("File Name " + file.getName() + " Type " + mimeType, new Object[0]);
                // A known type opens the file through a FileProvider content URI under the
                // authority packageName plus .provider, with read permission granted to the
                // viewer; that authority must match a provider the app declares, or getUriForFile
                // throws.
                if (mimeType != null) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    String authority = AppContext.getInstance().context.getPackageName() + ".provider";
                    Uri uriForFile = FileProvider.getUriForFile(AppContext.getInstance().context, authority, file);
                    Timber.d("openDocument: fileUri " + uriForFile, new Object[0]);
                    intent2.setDataAndType(uriForFile, mimeType);
                    intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageDialog.startActivity(intent2);
                    return;
                }
                // An unknown type shows a simple alert instead of opening anything.
                androidx.appcompat.app.AlertDialog.Builder alertBuilder = DialogFactory.createDialog(imageDialog);
                alertBuilder.setMessage("Can not determine file type").setNeutralButton("OK", null);
                Timber.d("Showing alert dialog: can not determine file type", new Object[0]);
                alertBuilder.create().show();
                return;
            default:
                // Any id other than 0 to 5 lands here and starts the bill payment screen from the
                // fragment's context.
                MoreFragment moreFragment = (MoreFragment) this.target;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                moreFragment.startActivity(new Intent(moreFragment.getContext(), BillPayActivityAlaap.class));
                return;
        }
    }
}
