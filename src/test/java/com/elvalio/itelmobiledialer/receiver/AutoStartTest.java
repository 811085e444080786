package com.elvalio.itelmobiledialer.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.account.EnablePushPullAlarmActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * Auto start: on a phone that stops apps in the background the user allows auto start from
 * the settings; after the next boot the app starts again, its dialer service with it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AutoStartTest {
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void allowedAutoStartStartsTheAppAfterBoot() throws Exception {
        // A phone whose maker's security app (with its auto-start screen) stops background apps.
        ShadowBuild.setBrand("Xiaomi");
        PackageInfo security = new PackageInfo();
        security.packageName = "com.miui.securitycenter";
        security.applicationInfo = new ApplicationInfo();
        security.applicationInfo.packageName = security.packageName;
        steps = new UserSteps("8801700000001", "secret1");
        shadowOf(steps.app.getPackageManager()).installPackage(security);
        shadowOf(steps.app.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName(
                security.packageName, "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        steps.logIn("8801700000001", "secret1");

        steps.drawer(R.id.nav_settings);
        steps.click(R.id.notificationSettingsLayout);
        steps.waitFor(EnablePushPullAlarmActivity.class);
        steps.click(R.id.enableAutoStartLayout);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        steps.click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // The maker's auto-start screen, where the user allows it.
        assertEquals("com.miui.securitycenter", steps.otherApps.get(0).getComponent().getPackageName());

        // The phone restarts: the app and its service end, then the system announces the boot.
        steps.reboot();
        steps.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        steps.waitUntil("the dialer service", () -> steps.follow() != null && steps.services.containsKey(DialerService.class));
    }
}
