/*
 * Re-applies the auto-backup schedule from the stored selection when a broadcast arrives, so the
 * periodic Drive backup job is created or cancelled to match the setting. Every branch uses the
 * same unique WorkManager name, built from the package name. Enqueueing with REPLACE therefore
 * swaps out any earlier schedule rather than adding a second one, and cancelling by that name
 * removes it.
 */
package com.elvalio.itelmobiledialer.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.account2.PrefsStore;

public class AutoBackupAlarmSetAfterBootBroadCastReceiver extends BroadcastReceiver {


    /**
     * Assigned on every onReceive before use; it is both the unique work name and the tag added to
     * each request.
     */
    public String workTag;

    @Override
    public void onReceive(Context context, Intent intent) {


        // 0 is daily, 1 weekly, 2 every 30 days, and 3 (also the default when unset) turns
        // auto-backup off. Any other value leaves the current schedule untouched. The backup
        // settings store the choice through PrefsStore (hashed keys), so it is read there.
        int customDatePosition = PrefsStore.getInt("AUTO_BACKUP_SELECTION_POSITION", 3);
        workTag = context.getPackageName()+"-work-manger-tag-"+"GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG";

        if (customDatePosition == 0) {
            // Each run may start anywhere in the last 5 minutes of its 24-hour period, set by the
            // flex interval in the last two builder arguments.
            PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 24, TimeUnit.HOURS, 5, TimeUnit.MINUTES).addTag(workTag).build();
            WorkManager
                    .getInstance(context)
                    .enqueueUniquePeriodicWork(workTag,
                            ExistingPeriodicWorkPolicy.REPLACE,
                            periodicWorkRequest);


        }


        if (customDatePosition == 1) {
            PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 7, TimeUnit.DAYS, 5, TimeUnit.MINUTES).addTag(workTag).build();
            WorkManager
                    .getInstance(context)
                    .enqueueUniquePeriodicWork(workTag,
                            ExistingPeriodicWorkPolicy.REPLACE,
                            periodicWorkRequest);

        }


        if (customDatePosition == 2) {
            // Thirty days is a fixed period, so runs do not follow calendar months.
            PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 30, TimeUnit.DAYS, 5, TimeUnit.MINUTES).addTag(workTag).build();
            WorkManager
                    .getInstance(context)
                    .enqueueUniquePeriodicWork(workTag,
                            ExistingPeriodicWorkPolicy.REPLACE,
                            periodicWorkRequest);

        }


        if (customDatePosition == 3) {
            WorkManager.getInstance(context).cancelUniqueWork(workTag);
        }


    }
}
