package com.elvalio.itelmobiledialer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;

/**
 * The phone restarts after the user chose a daily chat backup: the boot receivers run,
 * and the auto-backup one sets the WorkManager schedule anew from the saved choice.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BootTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void bootRebuildsTheChosenAutoBackup() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_settings);
        steps.click(R.id.chatSettingsLayout);
        steps.click(R.id.chatBackUpOption);
        steps.waitFor(ChatBackupSettingsActivity.class);
        steps.click(R.id.takeBackupHourly);
        steps.dialogItem("Daily");
        UUID chosen = backups().get(0).getId();

        steps.reboot();
        steps.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        steps.follow();
        List<WorkInfo> queued = backups();
        assertEquals(1, queued.size());
        assertNotEquals(chosen, queued.get(0).getId());
        // Its period, from WorkManager's own table (read off the main thread, as Room asks)
        long period = CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(steps.app).getWorkDatabase()
                .workSpecDao().getWorkSpec(queued.get(0).getId().toString()).intervalDuration).get();
        assertEquals(TimeUnit.HOURS.toMillis(24), period);
    }

    /** The auto backup's schedule, as WorkManager keeps it: the work queued under its name. */
    private List<WorkInfo> backups() throws Exception {
        return WorkManager.getInstance(steps.app).getWorkInfosForUniqueWork(steps.app.getPackageName()
                + "-work-manger-tag-GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG").get().stream()
                .filter(w -> w.getState() == WorkInfo.State.ENQUEUED).collect(Collectors.toList());
    }
}
