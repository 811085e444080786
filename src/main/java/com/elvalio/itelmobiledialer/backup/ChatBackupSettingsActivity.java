package com.elvalio.itelmobiledialer.backup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.camera2.internal.z0_2;
import androidx.work.WorkManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.BackupFileInfo;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.DriveServiceHelper;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;

import app.accessnumber.SettingsClickListener;
import app.account2.PrefsStore;
import app.account2.UserSession;
import app.backup.BackupStatusRunnable;
import app.backup.BackupViewRunnable;
import app.contactdb.MainHandler;
import app.events.CallEvent;
import app.events.EventBus;
import app.events.EventListener;
import app.upload.ActivityCallbacks;

/**
 * Chat backup to Google Drive: the signed-in account, the last backup, "back up now" and the auto
 * backup period. Drive state arrives as BackUpOperationStatus / DriveBackupProgress events, which
 * BackupStatusRunnable applies; the backup itself runs in AutoBackUpWorker.
 */
public class ChatBackupSettingsActivity extends BaseActivity implements EventListener {

    /** Request code of the Google sign-in screen. */
    public static final int REQUEST_CODE = 1001;

    public DriveServiceHelper driveServiceHelper;
    public Handler handler = new Handler(Looper.getMainLooper());
    public String backupWorkTag;
    public TextView backupButton;
    public TextView statusView;
    public ProgressBar progressBar;
    public View driveErrorView;
    public TextView driveErrorText;
    public TextView autoBackupOptionText;
    /** Back up once Drive is signed in (set when "back up now" is tapped without an account). */
    public boolean backupPending;
    /** Back up as soon as the connection check reports Drive reachable and permitted. */
    public boolean backupRequested;
    public boolean driveAuthorized;
    public boolean driveReachable;
    public boolean drivePermitted;
    public long lastBackupDate;
    public long lastBackupSize;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_backup_settings);
        setTitle(R.string.settings_chat_backup);
        // The same name as AutoBackupAlarmSetAfterBootBroadCastReceiver's, so both replace one schedule.
        backupWorkTag = getPackageName() + "-work-manger-tag-" + "GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG";
        backupButton = findViewById(R.id.tv_backup_now);
        statusView = findViewById(R.id.backup_status);
        progressBar = findViewById(R.id.progressBar);
        driveErrorView = findViewById(R.id.rl_backup_error);
        driveErrorText = findViewById(R.id.tv_backup_error_text);
        autoBackupOptionText = findViewById(R.id.tvAutoBackUpOption);
        lastBackupDate = UserSession.getLong("last_backup_date", 0L);
        lastBackupSize = UserSession.getLong("last_backup_size", 0L);

        findViewById(R.id.rl_backup_now).setOnClickListener(v -> startBackup());
        findViewById(R.id.takeBackupHourly).setOnClickListener(new SettingsClickListener(this, 4));
        findViewById(R.id.rl_google_drive_backup_account_view).setOnClickListener(v -> requestDriveAuthorization());
        EventBus.getInstance().addListener(this);

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null && GoogleSignIn.hasPermissions(account, new Scope(DriveScopes.DRIVE_APPDATA))) {
            // Sets up driveServiceHelper and starts the connection check.
            new ActivityCallbacks(this).onSuccess(account);
        } else {
            findViewById(R.id.checkingGoogleDriveConnection).setVisibility(View.GONE);
            updateGoogleAccountView();
        }
        refreshBackupInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeListener(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(new ActivityCallbacks(this))
                    .addOnFailureListener(e -> {
                        backupPending = false;
                        driveErrorView.setVisibility(View.VISIBLE);
                        driveErrorText.setText(getString(R.string.no_drive_permission));
                    });
        }
    }

    @Override
    public boolean performOnEvent(DialerEvent dialerEvent, CallEvent event) {
        if (dialerEvent == DialerEvent.BackUpOperationStatus || dialerEvent == DialerEvent.DriveBackupProgress) {
            MainHandler.getInstance().mainHandler.post(new BackupStatusRunnable(this, dialerEvent, event));
        }
        return false;
    }

    /** Opens Google sign-in with the Drive scopes the backup needs. */
    public void requestDriveAuthorization() {
        startActivityForResult(GoogleSignIn.getClient(this, DriveServiceHelper.buildGoogleSignInOption()).getSignInIntent(), REQUEST_CODE);
    }

    public void updateGoogleAccountView() {
        driveAuthorized = driveServiceHelper != null;
        TextView email = findViewById(R.id.tv_google_drive_email);
        email.setText(driveAuthorized ? UserSession.getString("GOOGLE_ACCOUNT_EMAIL_ADDRESS", "") : "");
    }

    /**
     * Asks for a connection check; when it reports Drive reachable and permitted,
     * BackupStatusRunnable enqueues the one-time AutoBackUpWorker.
     */
    public void startBackup() {
        if (driveServiceHelper == null) {
            backupPending = true;
            requestDriveAuthorization();
            return;
        }
        backupPending = false;
        backupRequested = true;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        statusView.setText(getString(R.string.uploading_chat_backup));
        driveServiceHelper.getConnectionResult();
    }

    public void cancelAutoBackup() {
        WorkManager.getInstance(this).cancelUniqueWork(backupWorkTag);
    }

    /** Shows the last backup's date and size and the chosen auto backup period. */
    public void refreshBackupInfo() {
        TextView date = findViewById(R.id.tv_backup_date);
        TextView size = findViewById(R.id.tv_backup_size);
        if (lastBackupDate > 0) {
            date.setText(getString(R.string.last_backup) + ": " + DateFormat.getDateFormat(this).format(lastBackupDate) + " " + DateFormat.getTimeFormat(this).format(lastBackupDate));
            size.setText(Formatter.formatShortFileSize(this, lastBackupSize));
        } else {
            date.setText(getString(R.string.no_backup_found));
            size.setText("");
        }
        String[] options = getResources().getStringArray(R.array.auto_backup_options);
        int position = PrefsStore.getInt("AUTO_BACKUP_SELECTION_POSITION", 3);
        autoBackupOptionText.setText(options[Math.max(0, Math.min(position, options.length - 1))]);
        // After a backup (BackupStatusRunnable) the chats are compared with Drive again: the
        // answer shown was the one from before the backup
        if (driveReachable && drivePermitted) {
            checkPreviousBackup();
        }
    }

    /** Compares the local chats with the Drive backup; BackupViewRunnable shows the answer. */
    public void checkPreviousBackup() {
        GoogleDriveChatBackupApi api = new GoogleDriveChatBackupApi(driveServiceHelper);
        driveServiceHelper.checkBackUpExists().addOnSuccessListener(info -> {
            BackupFileInfo fileInfo = info;
            if (fileInfo.isExists()) {
                api.compareWithDriveBackup(fileInfo.getFileId(), new z0_2(this, 2));
            } else {
                MainHandler.getInstance().mainHandler.post(new BackupViewRunnable(this, false));
            }
        });
    }
}
