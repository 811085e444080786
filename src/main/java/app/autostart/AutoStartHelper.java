package app.autostart;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.account.MiscDialogListener;
import com.elvalio.itelmobiledialer.chat.group.ConfirmDialogClickListener;

import app.backup.SettingsDialogClickListener;
import app.dashboard.actions.DialogActionListener;
import app.permissions.AutoStartSettingsClickListener;
import app.permissions.DialogActionClickListener;

public class AutoStartHelper {

    public static String appName = "";
    public static String packageName = "";
    public static SharedPreferences.Editor prefsEditor;

    public static boolean isPackageInstalled(Context context, String appPackageName) {
        for(ApplicationInfo pckgInfo : context.getPackageManager().getInstalledApplications(0))
            if (pckgInfo.packageName.equals(appPackageName)) { return true; }
        return false;
    }

    public static boolean needsAutoStart(Context context) {
        switch(Build.BRAND.toLowerCase()) {
            case "ascend":
            case "huawei":
            case "y":
            case "mate":
            case "nova":
            case "honor":
                return isPackageInstalled(context, "");
            case "symphony":
                return isPackageInstalled(context, "com.android.settings");
            case "redmi":
            case "xiaomi":
            case "poco":
            case "mi":
                return isPackageInstalled(context, "com.miui.securitycenter");
            case "meizu":
                return isPackageInstalled(context, "com.meizu.safe.security.SHOW_APPSEC");
            case "letv":
                return isPackageInstalled(context, "com.letv.android.letvsafe");
            case "oppo":
                return isPackageInstalled(context, "com.coloros.safecenter") || isPackageInstalled(context, "com.oppo.safe");
            case "vivo":
                return isPackageInstalled(context, "") || isPackageInstalled(context, "com.vivo.permissionmanager");
            case "asus":
                return isPackageInstalled(context, "com.asus.mobilemanager");
            case "nokia":
                return isPackageInstalled(context, "com.evenwell.powersaving.g3");
            default:
                return false;
        }
    }

    public static void showAutoStartPrompt(Context context) {
        switch(Build.BRAND.toLowerCase()) {
            case "huawei":
            case "y":
            case "ascend":
            case "mate":
            case "nova":
            case "honor":
                if (isPackageInstalled(context, "")) {
                    showPrompt(context, "Protected App",
                            String.format("%s requires to be enabled in 'App Launch' to function properly.", appName),
                            new SettingsDialogClickListener(context, 1));
                }
                return;
            case "redmi":
            case "mi":
            case "poco":
            case "xiaomi":
                if (isPackageInstalled(context, "com.miui.securitycenter")) {
                    showPrompt(context, "Enable Auto Start",
                            String.format("%s requires 'Auto Start' and 'No restrictions' on 'Battery Saver' to be enabled in Settings to function properly.", appName),
                            new DialogActionListener(context, 1));
                }
                return;
            case "letv":
                if (isPackageInstalled(context, "com.letv.android.letvsafe")) {
                    showPrompt(context, "Enable Auto Start",
                            String.format("%s requires 'Auto Start' to be enabled in Settings to function properly.", appName),
                            new DialogClickListener(context, 0));
                }
                return;
            case "oppo":
                if (isPackageInstalled(context, "com.coloros.safecenter") || isPackageInstalled(context, "com.oppo.safe")) {
                    showPrompt(context, "Enable Auto Start",
                            String.format("%s requires 'Auto Start' to be enabled in Settings to function properly.", appName),
                            new com.elvalio.itelmobiledialer.account.editProfile.DialogActionListener(context, 2));
                }
                return;
            case "vivo":
                if (isPackageInstalled(context, "") || isPackageInstalled(context, "com.vivo.permissionmanager")) {
                    showPrompt(context, "Enable Auto Start",
                            String.format("%s requires 'Auto Start' to be enabled in Settings to function properly.", appName),
                            new DialogActionClickListener(context, 2));
                }
                return;
            case "meizu":
                if (isPackageInstalled(context, "com.meizu.safe.security.SHOW_APPSEC")) {
                    showPrompt(context, "Set Permission",
                            String.format("%s requires to be enabled in 'Permissions'->'Run in Background' to function properly.", appName),
                            new AutoStartSettingsClickListener(context, 1));
                }
                return;
            case "asus":
                if (isPackageInstalled(context, "com.asus.mobilemanager")) {
                    showPrompt(context, "Enable App",
                            String.format("%s requires to be enabled in Settings to function properly.", appName),
                            new com.elvalio.itelmobiledialer.did.forwardDID.DialogClickListener(context, 1));
                }
                return;
            case "symphony":
                if (isPackageInstalled(context, "com.android.settings")) {
                    showPrompt(context, "Smart Clean",
                            String.format("%s requires to be enabled in 'Smart Clean up' to function properly.", appName),
                            new MiscDialogListener(context, 2));
                }
                return;
            case "nokia":
                if (isPackageInstalled(context, "com.evenwell.powersaving.g3")) {
                    showPrompt(context, "Power Saver Exception",
                            String.format("Add %s to power saver exception to function properly.", appName),
                            new ConfirmDialogClickListener(context, 2));
                }
                return;
            default: {}
        }
    }

    public static void startComponent(Context context, String packageName, String componentName) {
        try {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, componentName));
            context.startActivity(intent);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static void showPrompt(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.AppAlertDialogTheme)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.allow, listener)
                .show()
                .setCancelable(false);
    }
}
