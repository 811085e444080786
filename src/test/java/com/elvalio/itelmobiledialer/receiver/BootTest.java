package com.elvalio.itelmobiledialer.receiver;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.UserSteps;

/**
 * The phone restarts after a log-in (F6, C12): the boot receivers run, and the auto-backup one
 * rebuilds its WorkManager schedule from the saved choice (none chosen: no backup work).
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
    public void bootReceiversRunAfterARestart() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        steps.follow();

        List<WorkInfo> backups = WorkManager.getInstance(steps.app).getWorkInfosForUniqueWork(
                steps.app.getPackageName() + "-work-manger-tag-GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG").get();
        assertTrue(backups.stream().allMatch(w -> w.getState() == WorkInfo.State.CANCELLED));
    }
}
