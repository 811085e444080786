/*
 * Applies a backup-related dialer event to the backup settings screen when run. A status event
 * updates the error banner, the backup-now row, the cached last-backup date and size, and the
 * screen's reachability and permission flags. It may also enqueue a one-off backup or switch auto
 * backup off. A progress event is handed to the main-thread handler. The constructor only captures
 * the screen, the event type and the payload, and all work happens in run.
 */
package app.backup;

import android.view.View;
import androidx.camera.core.v0_2;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.contactdb.MainHandler;
import app.events.BackupOptions;
import app.events.CallEvent;
import app.events.StatusEvent;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.backup.AutoBackUpWorker;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import java.util.Objects;

public final class BackupStatusRunnable implements Runnable {
    public final ChatBackupSettingsActivity activity;
    public final DialerEvent event;
    public final CallEvent payload;

    public BackupStatusRunnable(ChatBackupSettingsActivity chatBackupSettingsActivity, DialerEvent dialerEvent, CallEvent callEvent) {
        this.activity = chatBackupSettingsActivity;
        this.event = dialerEvent;
        this.payload = callEvent;
    }

    @Override
    public final void run() {
        ChatBackupSettingsActivity chatBackupSettingsActivity = this.activity;
        DialerEvent dialerEvent = this.event;
        CallEvent callEvent = this.payload;
        // Fails fast with a NullPointerException when built without a screen, before any view is
        // touched.
        Objects.requireNonNull(chatBackupSettingsActivity);
        // The two event checks are independent, and any other event type leaves the screen
        // untouched.
        if (dialerEvent == DialerEvent.BackUpOperationStatus) {
            chatBackupSettingsActivity.driveErrorView.setVisibility(View.GONE);
            chatBackupSettingsActivity.driveErrorView.setVisibility(View.GONE);
            chatBackupSettingsActivity.findViewById(R.id.checkingGoogleDriveConnection).setVisibility(View.GONE);
            // For this event type the payload must be a BackupOptions, otherwise the cast throws
            // ClassCastException.
            BackupOptions backupOptions = (BackupOptions) callEvent;
            // A retentionDays of -1 leaves the backup-now row in whatever enabled state it already
            // had; any other value enables it.
            if (backupOptions.retentionDays != -1) {
                chatBackupSettingsActivity.findViewById(R.id.rl_backup_now).setEnabled(true);
            }
            // Skipped while a manual backup is pending; otherwise the remote file's last-modified
            // time and size go into both the activity fields and UserSession before the backup
            // info is redrawn.
            if (backupOptions.fileInfo != null && !chatBackupSettingsActivity.backupRequested) {
                chatBackupSettingsActivity.lastBackupDate = backupOptions.fileInfo.getLastModified();
                chatBackupSettingsActivity.lastBackupSize = backupOptions.fileInfo.getSize();
                UserSession.saveLong("last_backup_date", chatBackupSettingsActivity.lastBackupDate);
                UserSession.saveLong("last_backup_size", chatBackupSettingsActivity.lastBackupSize);
                chatBackupSettingsActivity.refreshBackupInfo();
            }
            boolean syncCallLogs = backupOptions.syncCallLogs;
            // A false syncCallLogs shows the not-reachable banner and skips both the permission
            // handling and the pending-backup handling below.
            if (!syncCallLogs) {
                chatBackupSettingsActivity.driveErrorView.setVisibility(View.VISIBLE);
                chatBackupSettingsActivity.driveErrorText.setText(chatBackupSettingsActivity.getString(R.string.google_drive_not_reachable));
            } else {
                boolean encrypted = backupOptions.encrypted;
                // When syncCallLogs is true but encrypted is false, the screen is marked
                // unauthorized and auto backup is switched off. Position 3 is the off entry of
                // auto_backup_options and matches the off case in the selection dialog.
                if (!encrypted) {
                    chatBackupSettingsActivity.driveErrorView.setVisibility(View.VISIBLE);
                    chatBackupSettingsActivity.driveErrorText.setText(chatBackupSettingsActivity.getString(R.string.no_drive_permission));
                    chatBackupSettingsActivity.driveAuthorized = false;
                    PrefsStore.putInt2("AUTO_BACKUP_SELECTION_POSITION", 3);
                    chatBackupSettingsActivity.cancelAutoBackup();
                    String optionLabel = chatBackupSettingsActivity.getResources().getStringArray(R.array.auto_backup_options)[3];
                    chatBackupSettingsActivity.autoBackupOptionText.setText(optionLabel);
                } else if (chatBackupSettingsActivity.backupRequested && syncCallLogs && encrypted) {
                    chatBackupSettingsActivity.findViewById(R.id.rl_backup_now).setEnabled(false);
                    OneTimeWorkRequest requestOnetimeBackup = new OneTimeWorkRequest.Builder(AutoBackUpWorker.class).build();
                    WorkManager.getInstance(chatBackupSettingsActivity).enqueue(requestOnetimeBackup);
                    chatBackupSettingsActivity.backupRequested = false;
                }
            }
            // Compares the new flags with the last ones the screen saw. On any change both are
            // cached, and the previous-backup check starts only when both are true. With no
            // change, a set syncContacts only redraws the backup info.
            if (backupOptions.syncCallLogs != chatBackupSettingsActivity.driveReachable || backupOptions.encrypted != chatBackupSettingsActivity.drivePermitted) {
                chatBackupSettingsActivity.driveReachable = backupOptions.syncCallLogs;
                chatBackupSettingsActivity.drivePermitted = backupOptions.encrypted;
                if (chatBackupSettingsActivity.driveReachable && chatBackupSettingsActivity.drivePermitted) {
                    chatBackupSettingsActivity.findViewById(R.id.checkIngPreviousBack).setVisibility(View.VISIBLE);
                    chatBackupSettingsActivity.checkPreviousBackup();
                }
            } else if (backupOptions.syncContacts) {
                chatBackupSettingsActivity.refreshBackupInfo();
            }
        }
        // Progress is not applied here; it is posted to the main handler together with the screen
        // and the constant 3.
        if (dialerEvent == DialerEvent.DriveBackupProgress) {
            StatusEvent statusEvent = (StatusEvent) callEvent;
            MainHandler.getInstance().mainHandler.post(new v0_2(chatBackupSettingsActivity, statusEvent, 3));
        }
    }
}
