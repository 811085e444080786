/*
 * Handles taps in two settings dialogs, and the option captured at construction decides which one.
 * Option 0 treats the target as the backup settings screen. It stores the tapped index, then
 * schedules, replaces or cancels the periodic AutoBackUpWorker job. It asks for drive
 * authorization when a schedule is set without it, then redraws and dismisses. Any other option
 * treats the target as a Context and opens a device vendor's auto-start settings, recording
 * success in the auto-start preferences.
 */
package app.backup;

import android.content.Context;
import android.content.DialogInterface;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.account2.PrefsStore;
import app.autostart.AutoStartHelper;

import com.elvalio.itelmobiledialer.backup.AutoBackUpWorker;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the auto-backup chooser, any other value for the
     * auto-start screens.
     */
    public final int option;
    /**
     * Kept as Object and cast in onClick, so its runtime type must match option: a
     * ChatBackupSettingsActivity for 0, any Context otherwise.
     */
    public final Object target;

    public SettingsDialogClickListener(Context context, int i) {
        this.option = i;
        this.target = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = this.option;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChatBackupSettingsActivity settingsActivity = (ChatBackupSettingsActivity) obj;
                Objects.requireNonNull(settingsActivity);
                // The raw index is saved before scheduling, so a value outside 0–3 is still stored
                // even though it matches no case below and schedules nothing.
                PrefsStore.putInt2("AUTO_BACKUP_SELECTION_POSITION", which);
                // 0: every 24 hours, 1: every 7 days, 2: every 30 days, 3: auto backup off
                switch (which) {
                    case 0:
                        // Each schedule has a 300000 ms (5-minute) flex window. It is unique work
                        // named backupWorkTag with REPLACE, so choosing a new interval swaps out
                        // the existing job rather than adding a second one.
                        PeriodicWorkRequest backup = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 24, TimeUnit.HOURS, 300000L, TimeUnit.MILLISECONDS).addTag(settingsActivity.backupWorkTag).build();
                        WorkManager.getInstance(settingsActivity).enqueueUniquePeriodicWork(settingsActivity.backupWorkTag, ExistingPeriodicWorkPolicy.REPLACE, backup);
                        break;
                    case 1:
                        PeriodicWorkRequest backup2 = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 7, TimeUnit.DAYS, 300000L, TimeUnit.MILLISECONDS).addTag(settingsActivity.backupWorkTag).build();
                        WorkManager.getInstance(settingsActivity).enqueueUniquePeriodicWork(settingsActivity.backupWorkTag, ExistingPeriodicWorkPolicy.REPLACE, backup2);
                        break;
                    case 2:
                        PeriodicWorkRequest backup3 = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 30, TimeUnit.DAYS, 300000L, TimeUnit.MILLISECONDS).addTag(settingsActivity.backupWorkTag).build();
                        WorkManager.getInstance(settingsActivity).enqueueUniquePeriodicWork(settingsActivity.backupWorkTag, ExistingPeriodicWorkPolicy.REPLACE, backup3);
                        break;
                    case 3:
                        settingsActivity.cancelAutoBackup();
                        break;
                }
                // Any schedule choice, meaning an index below 3, asks for authorization when the
                // screen is not yet authorized. By that point the job has already been enqueued.
                if (which < 3 && !settingsActivity.driveAuthorized) {
                    settingsActivity.requestDriveAuthorization();
                }
                settingsActivity.refreshBackupInfo();
                dialogInterface.dismiss();
                return;
            default:
                // Opens the Huawei auto-start settings, trying each known screen in turn
                Context context = (Context) obj;
                // Three known screens are tried in order. The first one that starts records
                // autoStart=yes with a synchronous commit and returns, while a failure is logged
                // and falls through to the next screen.
                try {
                    AutoStartHelper.startComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    AutoStartHelper.startComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    AutoStartHelper.startComponent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                    return;
                } catch (Exception e) {
                    // When all three screens fail, autoStart is never recorded.
                    e.printStackTrace();
                    return;
                }
        }
    }
}
