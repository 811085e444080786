package com.elvalio.itelmobiledialer.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.v_2;
import app.database.dao.CustomNotificationParamDaoImpl;
import app.dialog.DialogFactory;
import notification.NotificationHelper;

/**
 * Notification tones, vibration and pop-up settings, either the app-wide "default" param
 * (general settings) or the custom param of one chat or group (extra "target_key").
 * v_2 loads the param off the main thread and SwitchRunnable binds the views after it.
 */
public class NotificationSettingsActivity extends BaseActivity {

    public static int DEFAULT_STATE;
    public static int DEFAULT_VALUE;
    public static int NONE;
    public static int sharedState;
    public static final int REQUEST_CODE = 11;
    // The system picker for the call ringtone; RingtoneDialogListener starts it with 12.
    public static final int RINGTONE_REQUEST_CODE = 12;

    public String conversationId = "default";
    public String targetName;
    public boolean isGeneralSettings = true;
    public boolean isCustomNotificationEnabled;
    public CustomNotificationParam notificationParam;
    // The param read back from the notification channel; null when the channel is missing.
    public CustomNotificationParam channelParam;

    public SwitchCompat customNotificationCheckBox;
    public SwitchCompat showMessageNotificationSwitch;
    public SwitchCompat showGroupMessageNotificationSwitch;
    public SwitchCompat showCallNotificationSwitch;
    public TextView tvNotificationTone;
    public TextView tvVibrateTypeForChat;
    public TextView tvPopupNotificationType;
    public TextView tvRingTone;
    public TextView tvVibrateTypeForCall;

    public MediaPlayer mediaPlayer;
    // Names of the bundled tones under res/raw.
    public final ArrayList<String> appRingtones = new ArrayList<>(Arrays.asList("ringtone_one"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        setSupportActionBar(findViewById(R.id.toolbar));

        Intent intent = getIntent();
        String target = intent.getStringExtra("target_key");
        if (target != null) {
            conversationId = target;
            targetName = intent.getStringExtra("target_name_key");
            isGeneralSettings = false;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(targetName != null ? targetName : getString(R.string.notifications));
        }
        mediaPlayer = new MediaPlayer();

        findViewById(R.id.notification_tone).setOnClickListener(v -> pickMessageTone());
        findViewById(R.id.notification_vibrate).setOnClickListener(v -> DialogFactory.createDialog(this)
                .setSingleChoiceItems(R.array.vibration_modes, notificationParam.messageVibrationMode,
                        new VibrationModeDialogListener(this, 1)).show());
        findViewById(R.id.popup_notification).setOnClickListener(v -> DialogFactory.createDialog(this)
                .setSingleChoiceItems(R.array.popup_options, notificationParam.popUpNotification ? 0 : 1,
                        new NotificationPopupDialogListener(this)).show());
        findViewById(R.id.ring_tone).setOnClickListener(v -> DialogFactory.createDialog(this)
                .setItems(R.array.ringtone_sources, new RingtoneDialogListener(this, 0)).show());
        findViewById(R.id.ring_vibrate).setOnClickListener(v -> DialogFactory.createDialog(this)
                .setSingleChoiceItems(R.array.vibration_modes, notificationParam.callVibrationMode,
                        new SettingsDialogClickListener(this, 0)).show());

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        n1_2.runOnCachedPool(new v_2(this, progressDialog, 2));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private void pickMessageTone() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(notificationParam.messageRingTone));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || notificationParam == null) {
            return;
        }
        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        if (uri == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // The message tone lives in the notification channel, which showNotification rebuilds.
            notificationParam.messageRingTone = uri.toString();
            NotificationHelper.instance.showNotification(notificationParam, conversationId);
            refreshSettings();
        } else if (requestCode == RINGTONE_REQUEST_CODE) {
            notificationParam.callRingTone = uri.toString();
            saveSettings();
            updateViews();
        }
    }

    /** Stores the param in custom_notification_param, where the call and chat code read it. */
    public void saveSettings() {
        CustomNotificationParam param = notificationParam;
        n1_2.runOnCachedPool(() -> ((CustomNotificationParamDaoImpl) AppDatabase.getInstance().customNotificationParamDao()).update(param));
    }

    /** Called off the main thread when the channel's tone or vibration was copied into the param. */
    public void onParamChanged() {
        ((CustomNotificationParamDaoImpl) AppDatabase.getInstance().customNotificationParamDao()).update(notificationParam);
    }

    /** After a message tone or vibration change, which showNotification has already stored. */
    public void refreshSettings() {
        if (notificationParam.messageRingTone != null && channelParam != null) {
            channelParam.messageRingTone = notificationParam.messageRingTone;
            channelParam.messageVibrationMode = notificationParam.messageVibrationMode;
        }
        updateViews();
    }

    public void refreshView() {
        updateViews();
    }

    /** Custom notifications were switched off: the rows go back to their disabled look. */
    public void updateUi() {
        notificationParam.isCustomNotificationEnable = false;
        isCustomNotificationEnabled = false;
        resetCustomSettings();
        updateViews();
    }

    /** Greys out the rows that only apply while custom notifications are on. */
    public void resetCustomSettings() {
        findViewById(R.id.custom_notification_change_setting_view).setAlpha(0.5f);
        int[] rows = {R.id.custom_notification_change_setting_view, R.id.notification_tone,
                R.id.notification_vibrate, R.id.popup_notification, R.id.ring_tone, R.id.ring_vibrate};
        for (int id : rows) {
            View row = findViewById(id);
            row.setEnabled(false);
            row.setClickable(false);
            row.setFocusable(false);
        }
    }

    public void updateViews() {
        if (notificationParam == null || tvNotificationTone == null) {
            return;
        }
        String[] vibrationModes = getResources().getStringArray(R.array.vibration_modes);
        String[] popupOptions = getResources().getStringArray(R.array.popup_options);
        tvNotificationTone.setText(toneTitle(notificationParam.messageRingTone));
        tvRingTone.setText(toneTitle(notificationParam.callRingTone));
        tvVibrateTypeForChat.setText(vibrationModes[Math.min(Math.max(notificationParam.messageVibrationMode, 0), vibrationModes.length - 1)]);
        tvVibrateTypeForCall.setText(vibrationModes[Math.min(Math.max(notificationParam.callVibrationMode, 0), vibrationModes.length - 1)]);
        tvPopupNotificationType.setText(popupOptions[notificationParam.popUpNotification ? 0 : 1]);
    }

    private String toneTitle(String tone) {
        if (tone == null) {
            return "";
        }
        for (int i = 0; i < appRingtones.size(); i++) {
            if (tone.equals("android.resource://" + getPackageName() + "/raw/" + appRingtones.get(i))) {
                return String.format(getString(R.string.app_ringtone_display_name), getString(R.string.app_name), i + 1);
            }
        }
        Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(tone));
        return ringtone != null ? ringtone.getTitle(this) : tone;
    }
}
