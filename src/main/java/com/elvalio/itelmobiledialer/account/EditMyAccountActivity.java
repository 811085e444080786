/*
 * Shows the signed-in user's profile, read from UserSession, and lets the user change date of
 * birth, gender and presence status, show a picked image, and log out. onResume refreshes the
 * fields, reapplies the stored status and registers statusReceiver, and onPause unregisters it and
 * stops the countdown, so these two calls must stay paired. Status changes go through
 * setCurrentStatusWithDuration, which for the voicemail-only status waits for a server call before
 * applyStatus commits the icon and the stored key. The timer fields are shared by applyStatus, the
 * receiver and onPause, and CallTimerTask hands the remaining status time to the UI thread every
 * second.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.accessnumber.AccountClickListener;
import app.accessnumber.SettingsClickListener;
import broadcast.LocalBroadcast;
import app.dialog.DialogFactory;
import app.ui.handlers.ClickDispatcher;
import app.ui.handlers.MultiClickListener;
import picker.ImagePicker;
import picker.ImagePickerCallback;
import app.settings.AppConfig;
import app.support.HelperUtils;
import logging.ContactLogger;
import app.account2.PrefsStore;
import app.account2.UserSession;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.voicemail.IVoiceMailSetting;
import com.elvalio.itelmobiledialer.voicemail.RoamingPackAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class EditMyAccountActivity extends BaseActivity implements ImagePickerCallback {
    public LinearLayout statusInfoLayout;
    public TextView statusText, genderText;
    public TextView descriptionText;

    public TextView alaapNumberText, emailText;
    public ImageView profileImage;
    public EditText userNameEdit;

    public TextView phoneNumberText, dateOfBirthText, fullNameText;
    public RadioButton radioFemale;
    public RadioButton radioMale;
    public Button saveButton;

    /**
     * Holds the date being edited. It starts at the stored date of birth and is compared against
     * that value in updateSaveButtonState.
     */
    public Calendar calendar = Calendar.getInstance();

    public ImageView statusIcon, cameraButton;
    public ImagePicker resultHandler;
    public ProgressDialog progressDialog;

    /**
     * Static, so voicemail callbacks can call it with the activity. The field is cleared only
     * after a successful dismiss, and any exception is printed and ignored.
     */
    public static void dismissProgressDialog(EditMyAccountActivity activity) {
        try {
            ProgressDialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                activity.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_account_alaap);
        ToolbarHelper.setupToolbar(this, getBaseContext().getResources().getString(R.string.my_account), true);
        // The activity is both host and callback here, and onActivityResult forwards every result
        // to this picker.
        resultHandler = new ImagePicker(this, this);

        TextView emailLabel = findViewById(R.id.email_text);
        emailLabel.setText(getBaseContext().getResources().getString(R.string.email));
        TextView documentText = findViewById(R.id.document_1);
        documentText.setText(getBaseContext().getResources().getString(R.string.app_number));
        TextView document2Text = findViewById(R.id.document_2);
        document2Text.setText(getBaseContext().getResources().getString(R.string.document));
        TextView logout = findViewById(R.id.logoutTxt);
        logout.setText(getBaseContext().getResources().getString(R.string.log_out));
        profileImage = findViewById(R.id.ivProfileImage);
        userNameEdit = findViewById(R.id.userName);
        phoneNumberText = findViewById(R.id.phoneNumber);
        fullNameText = findViewById(R.id.etUserFullName);
        statusIcon = findViewById(R.id.ivOnlineOfflineStatus);
        statusText = findViewById(R.id.tvOnlineOfflineStatus);
        cameraButton = findViewById(R.id.cameraButton);
        statusInfoLayout = findViewById(R.id.statusInfo);
        alaapNumberText = findViewById(R.id.alaapNumberTV);
        emailText = findViewById(R.id.emailTV);
        descriptionText = findViewById(R.id.document_description_2);
        cameraButton.setOnClickListener(new SecondaryActionClickListener(this, 1));
        statusInfoLayout.setOnClickListener(new AccountClickListener(this, 2));
        findViewById(R.id.document_layout).setOnClickListener(new SettingsClickListener(this, 2));
        dateOfBirthText = findViewById(R.id.tvDateOfBirth);
        genderText = findViewById(R.id.tvGender);
        radioFemale = findViewById(R.id.rbFemale);
        radioMale = findViewById(R.id.rbMale);
        saveButton = findViewById(R.id.btSave);

        // Formats a date as, for example, "05 March 1990", using the default locale's month name;
        // the same instance is handed to the date picker listener below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
        // A stored value of 0 sets the calendar to the epoch and leaves the label as the layout
        // default. Because 0 then equals the stored value, Save stays disabled until a date is
        // actually picked.
        calendar.setTimeInMillis(UserSession.getDateOfBirth());

        if (UserSession.getDateOfBirth() != 0){
            dateOfBirthText.setText(simpleDateFormat.format(calendar.getTime()));
        }

        String gender = UserSession.getGender();

        // Any stored gender other than "MALE", ignoring case, checks Female, while genderText
        // still shows the raw stored string.
        if (gender.toUpperCase().equals("MALE")) radioMale.setChecked(true);
        else radioFemale.setChecked(true);

        genderText.setText(gender);

        RadioGroup radioGroup = findViewById(R.id.rgGender);
        radioGroup.setOnCheckedChangeListener(new GenderRadioListener(this));
        findViewById(R.id.ivDateOfBirthPicker).setOnClickListener(new MultiClickListener(
                this,
                simpleDateFormat,
                2
        ));
        saveButton.setOnClickListener(new ClickDispatcher(this, 1));
    }

    /**
     * Save is enabled while at least one of the date and the gender differs from its stored value.
     * It is dimmed to 0.6 alpha and disabled only when both still equal their stored values.
     */
    public final void updateSaveButtonState() {
        // Example: with a stored date of 1000 ms and the calendar still at 1000, and genderText
        // equal to the stored gender, enableSave is false.
        boolean enableSave = calendar.getTimeInMillis() != UserSession.getDateOfBirth() || !genderText.getText().toString().equals(UserSession.getGender());

        if (enableSave) {
            saveButton.setAlpha(1.0f);
            saveButton.setEnabled(true);

        } else {
            saveButton.setAlpha(0.6f);
            saveButton.setEnabled(false);
        }
    }

    /**
     * Does nothing when the new status equals the current one, ignoring case. A duration of -1
     * writes no end time. Otherwise the end is now plus duration: for example, 1,000,000 +
     * 3,600,000 stores 4,600,000.
     */
    public final void setCurrentStatusWithDuration(String changeStatus, long duration) {
        String currentStatus = UserSession.getCurrentStatus();
        Timber.i(androidx.camera.core.a2_2.b("setCurrentStatusWithDuration currentStatus ", currentStatus));
        Timber.i(" setCurrentStatusWithDuration changeStatus " + changeStatus + " duration " + duration);
        if (!currentStatus.equalsIgnoreCase(changeStatus)) {
            if (duration != -1L) {
                Timber.i(HelperUtils.concat("jordan-test setStatusDurationTime to add duration ", duration));
                long statusEnd = System.currentTimeMillis() + duration;
                Timber.i(HelperUtils.concat("jordan-test setStatusDurationTime to save statusDuration ", statusEnd));
                UserSession.putLong("presence_status_duration", statusEnd);
            }
            // Entering status option 3 first asks the server to enable voicemail, with a blocking
            // progress dialog. The new status is applied only on success; on failure the old
            // status is reapplied and a toast is shown.
            if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[3])) {
                showProgressDialog();
                Timber.i("Call for enable voicemail");
                RoamingPackAPI.getInstance()
                        .callApiForVoiceMail(RoamingPackAPI.EVOiceMailApi.VoiceMailSet, true, new IVoiceMailSetting() {
                    @Override
                    public void getSettingStatus(boolean isSuccess) {
                        dismissProgressDialog(EditMyAccountActivity.this);
                        Timber.i("voicemail getSettingStatus isSuccess " + isSuccess);
                        if (isSuccess) {
                            applyStatus(changeStatus);
                            UserSession.putBoolean("voicemail_enabled", true);
                        } else {
                            Toast.makeText(EditMyAccountActivity.this, "Sorry!, status changed failed", Toast.LENGTH_LONG).show();
                            applyStatus(currentStatus);
                        }
                    }
                });
            } else if (currentStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[3])) {
                showProgressDialog();
                RoamingPackAPI.getInstance()
                        .callApiForVoiceMail(RoamingPackAPI.EVOiceMailApi.VoiceMailSet, false, new IVoiceMailSetting() {
                    @Override
                    public void getSettingStatus(boolean isSuccess) {
                        dismissProgressDialog(EditMyAccountActivity.this);
                        Timber.i("voicemail getSettingStatus isSuccess " + isSuccess);
                        if (isSuccess) {
                            UserSession.putBoolean("voicemail_enabled", false);
                            applyStatus(changeStatus);
                        } else {
                            applyStatus(currentStatus);
                        }
                    }
                });
            } else {
                // Any change that neither enters nor leaves option 3 takes effect at once.
                applyStatus(changeStatus);
            }

            // These flags are written right away, even while a voicemail call is still pending and
            // whatever its result. Option 0 sets both to true, option 1 sets only call
            // notifications, option 2 sets both to false, and option 3 or any other value sets
            // both to true.
            if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[0])) {
                PrefsStore.putBoolean("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean("show_call_notification", true);
            } else if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[1])) {
                PrefsStore.putBoolean("SHOW_NOTIFICATION", false);
                PrefsStore.putBoolean("show_call_notification", true);
            } else if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[2])) {
                PrefsStore.putBoolean("SHOW_NOTIFICATION", false);
                PrefsStore.putBoolean("show_call_notification", false);
            } else if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[3])) {
                PrefsStore.putBoolean("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean("show_call_notification", true);
            } else {
                PrefsStore.putBoolean("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean("show_call_notification", true);
            }
        }
    }

    /**
     * No menu is inflated; returning true still lets the options menu be created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onImagePicked(Uri uri, int requestCode) {
        ImageUtil.loadUriImage(this, uri, profileImage, R.drawable.person);
    }

    @Override
    public void onImagePickFailed(int requestCode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker, so picked images reach onImagePicked through the
        // callback given in onCreate.
        resultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    public void changeImageAlaap(View view) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcast.getInstance(this).unregisterReceiver(statusReceiver);
        stopStatusTimer();
    }


    @Override
    public void onResume() {
        // Runs each time the screen returns, so values changed elsewhere show up. The phone and
        // app numbers get a "+" prefix.
        super.onResume();
        fullNameText.setText(UserSession.getFullName());
        userNameEdit.setText(UserSession.getFullName());
        String phoneNumber = "+" + UserSession.getPhoneNumber();
        phoneNumberText.setText(phoneNumber);
        emailText.setText(UserSession.getEmail());
        ImageUtil.loadFileImage(this, UserSession.getProfileImage(), profileImage, R.drawable.person);

        // Reapplying the stored status saves it again and restarts the countdown when that status
        // is timed.
        applyStatus(UserSession.getCurrentStatus());
        String alaapNumber = "+" + UserSession.getAlaapNumber();
        alaapNumberText.setText(alaapNumber);

        // Approval status 1 shows approved, 2 shows blocked and 4 shows waiting; any other value
        // leaves the text unchanged.
        if (UserSession.getApprovalStatus() == 1) {
            descriptionText.setText(R.string.br_approved_br);
        } else if (UserSession.getApprovalStatus() == 2) {
            descriptionText.setText(R.string.br_blocked_br);
        } else if (UserSession.getApprovalStatus() == 4) {
            descriptionText.setText(R.string.br_waiting_for_approval_br);
        }

        IntentFilter filter = new IntentFilter("com.elvalio.itelmobiledialer.dialerguiintent");
        filter.addAction("com.elvalio.itelmobiledialer.dialerguiintent");
        LocalBroadcast.getInstance(this).registerReceiver(statusReceiver, filter);

    }

    /**
     * Acts only on a "changestatus" extra. It reads the stored presence key, which is matched
     * against PRESENCE_KEYS rather than the PRESENCE_OPTIONS that applyStatus uses. An unmatched
     * key leaves the views as they are and stops the countdown.
     */
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (b != null) {
                if (b.containsKey("changestatus")) {
                    boolean start = false;
                    String status = UserSession.getPresenceStatus();
                    if (status.equalsIgnoreCase(AppConstants.PRESENCE_KEYS[0])) {
                        statusText.setText(getString(R.string.available));
                        statusIcon.setImageResource(R.drawable.ic_presence_online);
                    } else if (status.equalsIgnoreCase(AppConstants.PRESENCE_KEYS[1])) {
                        start = true;
                        statusIcon.setImageResource(R.drawable.ic_presence_busy);
                        statusText.setText(getString(R.string.busy));
                    } else if (status.equalsIgnoreCase(AppConstants.PRESENCE_KEYS[2])) {
                        start = true;
                        statusIcon.setImageResource(R.drawable.ic_presence_sleeping);
                        statusText.setText(getString(R.string.sleeping));
                    } else if (status.equalsIgnoreCase(AppConstants.PRESENCE_KEYS[3])) {
                        start = true;
                        statusText.setText(getString(R.string.voicemail_only));
                        statusIcon.setImageResource(R.drawable.ic_presence_voicemail);
                    }

                    if (start) startStatusTimer();
                    else stopStatusTimer();
                }
            }
        }
    };

    /**
     * timer and timerRunning are changed together by startStatusTimer and stopStatusTimer.
     */
    public Timer timer = null;
    public boolean timerRunning = false;

    /**
     * Returns early when presence is disabled or a timer is already running, so repeated calls
     * never stack timers. The first tick runs at once and then every 1000 ms on the timer thread.
     */
    public final void startStatusTimer() {
        if (!AppConfig.presenceEnabled) return;

        if (timerRunning) return;

        timerRunning = true;
        timer = new Timer();
        timer.scheduleAtFixedRate(new CallTimerTask(this), 0, 1000);
    }

    /** The status countdown's tick: the remaining time goes to the screen (g2_2, kind 1). */
    public static final class CallTimerTask extends TimerTask {
        public final EditMyAccountActivity this$0;

        public CallTimerTask(EditMyAccountActivity activity) {
            this$0 = activity;
        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Example: an end of 4,600,000 at a current time of 4,000,000 gives 600,000 ms left.
            // Once the end has passed, the value is negative.
            long duration = UserSession.getStatusDurationEnd() - currentTime;
            // Timer threads cannot touch views, so the value is passed to runOnUiThread.
            this$0.runOnUiThread(new androidx.camera.camera2.internal.g2_2(this, duration, 1));
        }
    }

    /**
     * Does nothing when no timer exists. Otherwise it cancels future ticks and resets the flag so
     * that startStatusTimer can run again.
     */
    public final void stopStatusTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerRunning = false;
        }
    }

    /**
     * The rows are added in this order: this device first, then all devices.
     */
    public void logoutOptions(View view) {
        AlertDialog.Builder deleteDialog = DialogFactory.createDialog(this);
        ArrayList<String> devices = new ArrayList<>();
        devices.add(getString(R.string.logout_this_device));
        devices.add(getString(R.string.logout_all_device));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, devices);
        deleteDialog.setAdapter(adapter, new EditProfileDialogClickListener(this, 0));
        Dialog alert = deleteDialog.create();
        // The window exists only after create(), so the rounded background is set between create
        // and show.
        alert.getWindow().setBackgroundDrawable(getDrawable(R.drawable.bt_rounded_bg));
        alert.show();
    }

    /**
     * The parent choice dialog and the isLogoutAll choice are passed to the button listeners, so
     * the confirmation can act on the choice and close the parent.
     */
    public final void showLogoutConfirmation(DialogInterface parent, boolean isLogoutAll) {
        AlertDialog.Builder logoutConfirm = DialogFactory.createDialog(this);
        logoutConfirm.setMessage(getString(R.string.sureLogout));
        logoutConfirm.setPositiveButton(R.string.yes, new PasswordResetDialogListener(this, isLogoutAll, parent));
        logoutConfirm.setNegativeButton(R.string.no_logout, new DialogActionListener(parent, 0));

        final AlertDialog alert = logoutConfirm.create();
        alert.getWindow().setBackgroundDrawable(getDrawable(R.drawable.bt_rounded_bg));
        // getButton returns the buttons only once the dialog is shown, so their colours are set in
        // the show listener.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alert.getButton(Dialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.appTheme));
                alert.getButton(Dialog.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.appTheme));
            }
        });
        alert.show();
    }

    /**
     * Stores the display string under presence_status_ui, then maps PRESENCE_OPTIONS[i] to
     * PRESENCE_KEYS[i] when saving. An unmatched string is still stored as the display value, but
     * no key is saved and the countdown stops.
     */
    public final void applyStatus(String changeStatus) {
        UserSession.putString("presence_status_ui", changeStatus);

        boolean start = false, isDnd = false;

        if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[0])) {
            // online
            statusIcon.setImageResource(R.drawable.ic_presence_online);
            UserSession.saveStatus(AppConstants.PRESENCE_KEYS[0]);
            statusText.setText(changeStatus);

        } else if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[1])) {
            // busy
            start = true;
            statusIcon.setImageResource(R.drawable.ic_presence_busy);
            UserSession.saveStatus(AppConstants.PRESENCE_KEYS[1]);

        } else if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[2])) {
            // sleeping
            start = true;
            // Only the sleeping status marks do-not-disturb; busy and voicemail-only set start
            // without it.
            isDnd = true;
            statusIcon.setImageResource(R.drawable.ic_presence_sleeping);
            UserSession.saveStatus(AppConstants.PRESENCE_KEYS[2]);

        } else if (changeStatus.equalsIgnoreCase(AppConstants.PRESENCE_OPTIONS[3])) {
            // voicemail only
            start = true;
            statusIcon.setImageResource(R.drawable.ic_presence_voicemail);
            UserSession.saveStatus(AppConstants.PRESENCE_KEYS[3]);

        }

        ContactLogger.logEvent("changestatus");

        // The timed statuses 1 to 3 start the countdown, and online or unmatched ones stop it.
        if (start && AppConfig.presenceEnabled) startStatusTimer();
        else stopStatusTimer();

        // The do-not-disturb and timed flags are handed to a background task, off the UI thread.
        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new StatusNotificationUpdater(this, isDnd, start));
    }

    public final void showProgressDialog() {
        try {
            // A new dialog replaces the field on each call. It cannot be cancelled by the user, so
            // it stays until dismissProgressDialog runs in the voicemail callback.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
