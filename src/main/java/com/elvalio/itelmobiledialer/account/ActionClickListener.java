/*
 * Dispatches a view click to one of eight actions chosen by actionType, each casting owner to the
 * single screen type it serves and acting on that screen's state. The actions open screens, save a
 * notification switch, show a single-choice title picker, save a caption and then show a schedule
 * picker, play a previewed video, forward a selected contact, or check audio and camera
 * permissions. owner and actionType are fixed at construction, so whoever creates the listener
 * must pair them correctly.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;

import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.contact.picker.ContactSelectionHandler;
import com.elvalio.itelmobiledialer.permissions.VideoPermissionRequestActivity;
import com.elvalio.itelmobiledialer.recharge.RechargeOptionsActivityAlaap;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.chat.model.CallLauncher;
import app.chat.preview.ImagePreviewFragment;
import app.contacts.list.ContactListItem;
import app.dialog.DialogFactory;
import app.schedule.SchedulePickers;
import app.weldetra.ui.MonthPickerListener;
import androidx.core.app.ActivityCompat;
import permission.PermissionUtils;
import profile.MoreFragment;

import timber.log.Timber;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object owner;

    /**
     * owner is stored untyped, so a mismatch with actionType only shows up at click time as a
     * ClassCastException.
     */
    public ActionClickListener(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                AlaapAccountOptionsActivity accountOptionsActivity = (AlaapAccountOptionsActivity) owner;
                accountOptionsActivity.startActivity(new Intent(accountOptionsActivity, ChangeNumberActivityKt.class));
                return;
            case 1:
                NotificationSettingsActivity settingsActivity = (NotificationSettingsActivity) owner;
                // The switch is read at click time and copied into notificationParam first, so the
                // new value is already there when saveSettings runs.
                settingsActivity.notificationParam.isCallSoundEnable = settingsActivity.showCallNotificationSwitch.isChecked();
                settingsActivity.saveSettings();
                return;
            case 2:
                ProfileInfoUpdateWithNidActivity profileActivity = (ProfileInfoUpdateWithNidActivity) owner;
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = DialogFactory.createDialog(profileActivity);
                dialogBuilder.setTitle("Title");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(profileActivity, android.R.layout.select_dialog_singlechoice);
                // Each entry of the static titles array becomes one row of the single-choice
                // adapter, in array order; an empty array gives a dialog with a title and no rows.
                String[] options = ProfileInfoUpdateWithNidActivity.titles;
                for (String name : options) {
                    adapter.add(name);
                }
                dialogBuilder.setAdapter(adapter, new MonthPickerListener(profileActivity));
                dialogBuilder.show();
                return;
            case 3:
                CaptionSetterActivity captionActivity = (CaptionSetterActivity) owner;
                // The caption being edited is saved before the schedule dialog is shown.
                captionActivity.saveCurrentCaption();
                SchedulePickers.showScheduleDialog(captionActivity, new com.google.firebase.crashlytics.internal.common.ListenerAdapter(captionActivity));
                return;
            case 4:
                ImagePreviewFragment previewFragment = (ImagePreviewFragment) owner;
                // Only a non-null preview whose MIME type is Video is opened; other types and a
                // missing previewInfo do nothing.
                if (previewFragment.previewInfo != null && previewFragment.previewInfo.getMimeType() == MimeType.Video) {
                    CallLauncher.openVideo(previewFragment.previewInfo.getFilePath());
                }
                return;
            case 5:
                ContactListItem item = (ContactListItem) owner;
                ContactSelectionHandler.onContactSelected(item);
                return;
            case 6:
                MoreFragment moreFragment = (MoreFragment) owner;
                // getContext() returns null when the fragment is not attached, and startActivity
                // on it would then throw NullPointerException.
                Context context = moreFragment.getContext();
                context.startActivity(new Intent(context, RechargeOptionsActivityAlaap.class));
                return;
            default:
                // Any actionType above 6 reaches here, so owner must be a
                // VideoPermissionRequestActivity.
                VideoPermissionRequestActivity permissionActivity = (VideoPermissionRequestActivity) owner;

                // A non-empty array from getAudioCameraPermissions is treated as missing
                // permissions and requested on Android 6.0 (M) or later, with the answer arriving
                // under REQUEST_CODE; below M, or with an empty array, the granted path runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.getAudioCameraPermissions(permissionActivity).length > 0) {
                    Timber.i("Required permissions not granted. Requesting permissions.");
                    ActivityCompat.requestPermissions(permissionActivity, PermissionUtils.getAudioCameraPermissions(permissionActivity), VideoPermissionRequestActivity.REQUEST_CODE);
                } else {
                    // Required permissions granted.
                    permissionActivity.setResult(Activity.RESULT_OK);
                    // DialerService is started only when openedFrom equals that class's canonical
                    // name; a null openedFrom skips it, and the activity finishes either way.
                    String openedFrom = permissionActivity.openedFrom;
                    if (openedFrom != null && openedFrom.equals(DialerService.class.getCanonicalName()))
                        permissionActivity.startService(new Intent(permissionActivity, DialerService.class));
                    permissionActivity.finish();
                }
        }
    }
}
