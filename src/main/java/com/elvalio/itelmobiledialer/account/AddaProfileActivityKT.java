/*
 * Lets the user view and edit their profile and presence status. onCreate builds the image picker
 * and fills the fields from UserSession. onResume reapplies the stored status and refills the
 * fields, and onPause stops the once-a-second timer that applyPresenceStatus starts for away
 * statuses. A picked picture is previewed, uploaded through ProfileApi and announced to the
 * dashboard by local broadcast. setStatusWithDuration sends changes into or out of voicemail
 * through VoiceMailApi and applies the others at once. Pressing back compares the fields with
 * UserSession and asks whether to save.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.account.ProfileApi;
import broadcast.LocalBroadcast;
import app.settings.PresenceStatus;
import datepicker.DateSetListener;
import datepicker.DialogHolder;
import app.dialog.DialogFactory;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import logging.ContactLogger;
import app.media.images.DownloadCallback;
import app.media.images.ImageFiles;
import picker.ImagePicker;
import picker.ImagePickerCallback;
import app.account2.PrefsStore;
import app.account2.UserSession;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.account.editProfile.NotificationSettingsUpdater;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Image picker results arrive through ImagePickerCallback, because the ImagePicker made in
 * onCreate is given this activity twice, as context and as callback.
 */
public final class AddaProfileActivityKT extends BaseActivity implements ImagePickerCallback {
    public MenuItem saveChangesItem;
    public final String logTag = "EditProfileActivityKT";

    /**
     * This format is set in populateProfileFields, and the date picker callback also uses it, so
     * populateProfileFields must run first, as onCreate ensures.
     */
    public SimpleDateFormat dobDisplayFormat;
    /**
     * Holds the date being edited. It starts from the stored date of birth, the date picker
     * changes it, and onBackPressed compares it with UserSession to detect an edit.
     */
    public Calendar dateOfBirth = Calendar.getInstance();

    /**
     * Keeps a second status timer from starting. applyPresenceStatus sets it when it starts a
     * timer, and it is cleared whenever that timer is cancelled.
     */
    public boolean timerRunning;
    public Timer statusTimer;
    public MenuItem editAccountItem;

    public ImagePicker imagePickerWithCrop;

    /**
     * If the published status equals the fourth publish entry, ignoring case, only
     * changeVoiceMailSettings(false) is called. Otherwise both notification prefs are turned on
     * and the first UI status, which applyPresenceStatus treats as online, is applied.
     */
    public static void restoreOnlineStatus(final AddaProfileActivityKT activity) {

        if (StringsKt.equals(UserSession.getPresenceStatusPublish(),
                AppConstants.statusListForPublish[3], true)) {
            AppConstants.changeVoiceMailSettings(false);
        } else {
            PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
            PrefsStore.putBoolean2("show_call_notification", true);
            activity.applyPresenceStatus(AppConstants.statusListUI[0]);
        }
    }

    @Override
    public void onPickerStatus(final int i) {
    }

    @Override
    public void onImagePicked(final Uri uri, final int type) {
        // A null Uri is ignored. The preview is loaded before the upload starts, so the new
        // picture shows while the spinner runs.
        if (uri != null) {
            ((LinearLayout) findViewById(ViewIds.profileImageUploadingProgress)).setVisibility(View.VISIBLE);
            ImageUtil.loadFileImage(this, uri.getPath(), (RoundedImageView) findViewById(ViewIds.ivProfileImage), R.drawable.person);
            ProfileApi.uploadImage(uri.getPath(), new DownloadCallback() {
                @Override
                public void onSuccess() {
                    ((LinearLayout) AddaProfileActivityKT.this.findViewById(ViewIds.profileImageUploadingProgress)).setVisibility(View.GONE);
                    androidx.camera.core.impl.utils.k_2.e(uri, ImageFiles.getProfileImageFile(null));
                    // Tells the dashboard, through a local broadcast with a boolean extra, that
                    // the profile picture changed.
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
                    intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
                    LocalBroadcast.getInstance(AddaProfileActivityKT.this).sendBroadcast(intent);
                    // Only the picture is reloaded, so unsaved text edits are kept. On failure the
                    // fields are reloaded, which replaces the preview with the stored image.
                    ImageUtil.loadFileImage(AddaProfileActivityKT.this, UserSession.getProfileImagePath(), (RoundedImageView) AddaProfileActivityKT.this.findViewById(ViewIds.ivProfileImage), R.drawable.person);
                }

                @Override
                public void onFailure(Exception ex) {
                    ((LinearLayout) AddaProfileActivityKT.this.findViewById(ViewIds.profileImageUploadingProgress)).setVisibility(View.GONE);
                    Toast.makeText(AddaProfileActivityKT.this, R.string.cannot_upload_profile_pic, Toast.LENGTH_LONG).show();
                    AddaProfileActivityKT.this.populateProfileFields();
                }
            });
        }
    }

    /**
     * Undoes showStatusProgress: it brings back the status button and hides the spinner.
     */
    public final void showStatusButton() {
        ((ImageView) this.findViewById(ViewIds.statusButton)).setVisibility(View.VISIBLE);
        ((ProgressBar) this.findViewById(ViewIds.statusProgress)).setVisibility(View.GONE);
    }

    public final void populateProfileFields() {
        // Every field is overwritten from UserSession, so calling this discards any unsaved edits.
        ImageUtil.loadFileImage(this, UserSession.getProfileImagePath(), (RoundedImageView) findViewById(ViewIds.ivProfileImage), R.drawable.person);
        ((EditText) findViewById(ViewIds.etUserFullName)).setText(UserSession.getUserFullName());
        ((EditText) findViewById(ViewIds.etEmailAddress)).setText(UserSession.getEmailAddress());
        ((EditText) findViewById(ViewIds.etIPTSPnumber)).setText(UserSession.getIptspNumber());
        TextView textView = (TextView) findViewById(ViewIds.tvGender);
        textView.setText(UserSession.getGender());
        int verificationStatus = UserSession.getVerificationStatus();
        // A verification status of 1 shows Verified, 2 shows Blocked, and any other value, 0
        // included, shows the waiting text.
        if (verificationStatus != 1) {
            if (verificationStatus != 2) {
                ((EditText) findViewById(ViewIds.etVerified)).setText("(Waiting for verification)");
            } else {
                ((EditText) findViewById(ViewIds.etVerified)).setText("Blocked");
            }
        } else {
            ((EditText) findViewById(ViewIds.etVerified)).setText("Verified");
        }
        this.dobDisplayFormat = new SimpleDateFormat("dd MMMM yyyy");
        // The calendar takes the stored value even when it is negative, so onBackPressed still
        // sees no change; only the label is left unset then.
        this.dateOfBirth.setTimeInMillis(UserSession.getDateOfBirth());
        if (UserSession.getDateOfBirth() >= 0L) {
            TextView textView2 = (TextView) findViewById(ViewIds.tvDateOfBirth);
            SimpleDateFormat dialogue = this.dobDisplayFormat;
            textView2.setText((CharSequence) dialogue.format(dateOfBirth.getTime()));
        }

        String text = UserSession.getGender();
        // Only the exact string Male checks the male button. Any other value, null included,
        // checks female.
        if ("Male".equals(text)) {
            ((RadioButton) findViewById(ViewIds.rbMale)).setChecked(true);
            ((RadioButton) findViewById(ViewIds.rbFemale)).setChecked(false);
        } else {
            ((RadioButton) findViewById(ViewIds.rbMale)).setChecked(false);
            ((RadioButton) findViewById(ViewIds.rbFemale)).setChecked(true);
        }
        textView.setText(text);
        String statusPublish = UserSession.getPresenceStatusPublish();
        String[] statusListForPublish = AppConstants.statusListForPublish;
        // statusListForPublish, statusListUI and statusIcons are read with the same index, so the
        // three arrays must stay in the same order. An unknown published status leaves the label
        // and icon as they were.
        int idx = ArraysKt.indexOf(statusListForPublish, statusPublish);
        if (idx >= 0) {
            ((TextView) findViewById(ViewIds.tvOnlineOfflineStatus)).setText(AppConstants.statusListUI[idx]);
            ((ImageView) findViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(AppConstants.statusIcons[idx]);
        }
    }

    public final void changeProfilePicture(final View view) {
        // This field is null until onCreate runs.
        ImagePicker imagePickerWithCrop = this.imagePickerWithCrop;
        imagePickerWithCrop.pick(ImagePickerType.ASK_USER);
    }

    public final void changeStatus(final View view) {
        AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(this.getString(R.string.online_status));
        int defaultItemIdx = 0;
        String defaultPresenceStatus = UserSession.getPresenceStatusUI();

        // Finds the current status in statusListUI, ignoring case. An unknown status keeps index
        // 0.
        if (StringsKt.equals(defaultPresenceStatus, AppConstants.statusListUI[0], true)) {
            defaultItemIdx = 0;
        } else if (StringsKt.equals(defaultPresenceStatus, AppConstants.statusListUI[1], true)) {
            defaultItemIdx = 1;
        } else if (StringsKt.equals(defaultPresenceStatus, AppConstants.statusListUI[2], true)) {
            defaultItemIdx = 2;
        } else if (StringsKt.equals(defaultPresenceStatus, AppConstants.statusListUI[3], true)) {
            defaultItemIdx = 3;
        }

        // holds the status picked in the dialog
        String[] selectedStatus = new String[1];
        // Only the statuses in PresenceStatus.statusIds are offered, in that set's iteration
        // order.
        String[] statusStrings = new String[PresenceStatus.statusIds.size()];
        int counter = 0;
        // dialog position -> status index
        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        Iterator<Integer> iterator = PresenceStatus.statusIds.iterator();
        while (iterator.hasNext()) {
            Integer index = iterator.next();
            String string2 = AppConstants.statusListUI[index];
            statusStrings[counter] = string2;
            map.put(counter, index);
            // Example: with statusIds [0, 2, 3] and a current status index of 2, the
            // preselected position becomes 1.
            if (defaultItemIdx == index) {
                defaultItemIdx = counter;
            }

            ++counter;
        }
        final HashMap<Integer, Integer> map1 = map;
        // Both listeners share selectedStatus, so the choice made in the list reaches the OK
        // handler. The map turns a list position back into a status index.
        DialogChoiceListener listener = new DialogChoiceListener(selectedStatus, map1);
        builder.setSingleChoiceItems(statusStrings, defaultItemIdx, listener);
        builder.setPositiveButton("OK", new OptionDialogClickListener(selectedStatus, this));
        builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
        Dialog dialog = builder.create();
        // The dialog can be closed only with its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public final void setStatusWithDuration(String status, long duration) {
        String currentStatus = UserSession.getPresenceStatusUI();
        Log.i(this.logTag, "setCurrentStatusWithDuration currentStatus " + currentStatus);
        Log.i(this.logTag, " setCurrentStatusWithDuration changeStatus " + status + " duration " + duration);
        // Nothing happens when the new status equals the current one, ignoring case. In that case
        // the stored duration is not replaced either.
        if (!StringsKt.equals(currentStatus, status, true)) {
            // A duration of -1 stores no end time. Any other value is a length from now saved as
            // an absolute time: 3600000 at a clock of 1000000 stores 4600000.
            if (duration != -1L) {
                Log.i(this.logTag, "jordan-test setStatusDurationTime to add duration " + duration);
                duration = System.currentTimeMillis() + duration;
                Log.i(this.logTag, "jordan-test setStatusDurationTime to save statusDuration " + duration);
                UserSession.putLong("presence_status_duration", duration);
            }

            // Moving into or out of voicemail shows the spinner and goes through VoiceMailApi,
            // whose listener gets both the new and the old status. Any other change is applied at
            // once.
            if (StringsKt.equals(status, AppConstants.statusListUI[3], true)) {
                this.showStatusProgress();
                VoiceMailApi.getInstance().setVoiceMailAlways(new VoiceMailStatusListener(this, status, currentStatus));
            } else if (StringsKt.equals(currentStatus, AppConstants.statusListUI[3], true)) {
                this.showStatusProgress();
                VoiceMailApi.getInstance().disableVoiceMail(new VoiceMailStatusListener(this, status, currentStatus));
            } else {
                this.applyPresenceStatus(status);
            }

            // The prefs are written right away, before any voicemail request returns. Online and
            // voicemail turn both on, busy turns only general notifications off, sleeping turns
            // both off, and any other value turns both on.
            if (StringsKt.equals(status, AppConstants.statusListUI[0], true)) {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean2("show_call_notification", true);
            } else if (StringsKt.equals(status, AppConstants.statusListUI[1], true)) {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", false);
                PrefsStore.putBoolean2("show_call_notification", true);
            } else if (StringsKt.equals(status, AppConstants.statusListUI[2], true)) {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", false);
                PrefsStore.putBoolean2("show_call_notification", false);
            } else if (StringsKt.equals(status, AppConstants.statusListUI[3], true)) {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean2("show_call_notification", true);
            } else {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean2("show_call_notification", true);
            }
        }

    }

    public final void applyPresenceStatus(String status) {
        // The UI string is stored even when it matches no status. In that case the icon, label and
        // published value stay as they were, and any running timer is stopped.
        UserSession.putString("presence_status_ui", status);
        boolean sleeping;
        boolean awayStatus;
        byte countDown;
        // Each known status sets its icon, published value and label. Busy, sleeping and voicemail
        // set awayStatus and countDown, and only sleeping sets sleeping.
        if (StringsKt.equals(status, AppConstants.statusListUI[0], true)) {
            ((ImageView) this.findViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_online);
            UserSession.setPresenceStatusPublish(AppConstants.statusListForPublish[0]);
            ((TextView) this.findViewById(ViewIds.tvOnlineOfflineStatus)).setText(status);
            sleeping = false;
            awayStatus = false;
            countDown = 0;
        } else if (StringsKt.equals(status, AppConstants.statusListUI[1], true)) {
            ((ImageView) this.findViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_busy);
            UserSession.setPresenceStatusPublish("busy");
            ((TextView) this.findViewById(ViewIds.tvOnlineOfflineStatus)).setText(status);
            sleeping = false;
            awayStatus = true;
            countDown = 1;
        } else if (StringsKt.equals(status, AppConstants.statusListUI[2], true)) {
            ((ImageView) this.findViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_sleeping);
            UserSession.setPresenceStatusPublish("sleep");
            ((TextView) this.findViewById(ViewIds.tvOnlineOfflineStatus)).setText(status);
            sleeping = true;
            awayStatus = true;
            countDown = 1;
        } else if (StringsKt.equals(status, AppConstants.statusListUI[3], true)) {
            ((ImageView) this.findViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_voicemail);
            UserSession.setPresenceStatusPublish("voicemail");
            ((TextView) this.findViewById(ViewIds.tvOnlineOfflineStatus)).setText(status);
            sleeping = false;
            awayStatus = true;
            countDown = 1;
        } else {
            awayStatus = false;
            sleeping = false;
            countDown = 0;
        }

        ContactLogger.log("changestatus");
        if (countDown != 0) {
            Log.i("status-test", "startCountDown " + this.timerRunning);
            // If a timer is already running, another away status leaves it running rather than
            // starting a second one.
            if (!this.timerRunning) {
                this.timerRunning = true;
                Log.i("status-test", "startCountDown isTimerRunning " + true);
                this.statusTimer = new Timer();
                Timer timer = this.statusTimer;
                TimerTask task = new CountDownTask(this);
                // CountDownTask runs at once and then every 1000 ms on the Timer's own thread.
                timer.scheduleAtFixedRate(task, 0L, 1000L);
            }
        } else {
            // Here only online or an unknown status cancels the timer and resets the flag (onPause
            // also stops it), so a later away status can start a new one.
            Timer timer = this.statusTimer;
            if (timer != null) {
                timer.cancel();
                this.statusTimer = null;
                this.timerRunning = false;
            }
        }

        // The two flags are handed to NotificationSettingsUpdater, which is run through
        // runOnCachedPool.
        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new NotificationSettingsUpdater(sleeping, awayStatus));
    }

    /**
     * Shown while a voicemail request is pending.
     */
    public final void showStatusProgress() {
        ((ImageView) this.findViewById(ViewIds.statusButton)).setVisibility(View.GONE);
        ((ProgressBar) this.findViewById(ViewIds.statusProgress)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        super.onActivityResult(n, n2, intent);
        ImagePicker imagePickerWithCrop = this.imagePickerWithCrop;
        // Every result is passed to the picker.
        imagePickerWithCrop.handleActivityResult(n, n2, intent);
    }

    @Override
    public void onBackPressed() {
        // Ask to save only if something changed, the name is not blank and the e-mail is empty or valid
        boolean variant1 = dateOfBirth.getTimeInMillis() != UserSession.getDateOfBirth()
                || !((TextView) findViewById(ViewIds.tvGender)).getText().toString()
                .equals(UserSession.getGender());
        // Each step adds one field to the change check: first date and gender, then name, then
        // e-mail. A blank name turns the prompt off.
        boolean variant2 = variant1 || !((EditText) findViewById(ViewIds.etUserFullName)).getText().toString()
                .equals(UserSession.getUserFullName());
        boolean variant3 = (variant2 || !((EditText) findViewById(ViewIds.etEmailAddress))
                .getText().toString().equals(UserSession.getEmailAddress()))
                && !StringsKt.isBlank(((EditText) findViewById(ViewIds.etUserFullName)).getText().toString());

        // The prompt is also skipped when the first e-mail check is above zero and isValidEmail
        // rejects the text. Back then just finishes, and the edits are dropped.
        if (variant3 && !(com.google.android.gms.measurement.internal.a.a((EditText) findViewById(ViewIds.etEmailAddress)) > 0
                && !PhoneNumberFormatter.isValidEmail(((EditText) findViewById(ViewIds.etEmailAddress)).getText().toString()))) {
            AlertDialog.Builder alertDialog = DialogFactory.createDialog(this);
            alertDialog.setMessage(getString(R.string.profile_modification_warning));
            alertDialog.setPositiveButton(R.string.save, new ProfileSaveDialogListener(this, 0));
            alertDialog.setNegativeButton(R.string.closeWithOutSaving, new VibrationModeDialogListener(this, 0));
            alertDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_adda);
        ToolbarHelper.setupToolbar(this, getString(R.string.editProfile), true);
        // The picker must exist before any click reaches changeProfilePicture or any result
        // reaches onActivityResult.
        this.imagePickerWithCrop = new ImagePicker(this, this);
        this.populateProfileFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.edit_profile_menu, menu);
        saveChangesItem = menu.findItem(R.id.saveChanges);
        editAccountItem = menu.findItem(R.id.edit_account_button);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes at once, without the unsaved-change prompt that back shows. Every item
        // returns true.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else if (item.getItemId() == R.id.edit_account_button) {
            Intent intent = new Intent(this, AlaapMyAccountActivity.class);
            this.startActivity(intent);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer while the screen is hidden and clears timerRunning, so onResume can
        // start a new one.
        if (this.statusTimer != null) {
            this.statusTimer.cancel();
            this.statusTimer = null;
        }
        this.timerRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        String status = UserSession.getPresenceStatusUI();
        // For an away status this starts the timer again after onPause stopped it. The refill that
        // follows replaces any unsaved field edits.
        this.applyPresenceStatus(status);
        this.populateProfileFields();
    }

    public final void selectDateOfBirth(final View view) {
        (new DialogHolder(this, (DateSetListener) (new DateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                // Calendar.set takes a zero-based month. Only the label and dateOfBirth change
                // here, and UserSession is left untouched.
                dateOfBirth.set(year, month, day);
                TextView textView = (TextView) AddaProfileActivityKT.this.findViewById(ViewIds.tvDateOfBirth);
                SimpleDateFormat dialogue = dobDisplayFormat;
                textView.setText((CharSequence) dialogue.format(dateOfBirth.getTime()));
            }
        }), this.dateOfBirth)).show();
    }
}
