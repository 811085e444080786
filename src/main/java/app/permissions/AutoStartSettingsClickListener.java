/*
 * Dialog button listener that opens a system screen chosen by mode. Mode 0 cancels the dialog and
 * then opens one of two screens. On devices whose brand contains "meizu" it opens a vendor
 * security screen, and on any other device it opens the standard app-details settings page for
 * this package. Any other mode asks AutoStartHelper to start a component and then records
 * autoStart = "yes" in shared preferences. Each launch failure is printed and swallowed, so a
 * click never throws.
 */
package app.permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.autostart.AutoStartHelper;

public final class AutoStartSettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                dialog.cancel();
                // The brand is lowercased before the check, so the match does not depend on letter
                // case. The vendor screen is reached by an implicit action with the default
                // category, not by a named component.
                if (Build.BRAND.toLowerCase().contains("meizu")) {
                    Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                    intent.addCategory("android.intent.category.DEFAULT");
                    try {
                        context.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package" URI built from getPackageName points the settings page at
                        // this app's own entry.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            // Every mode other than 0 lands here, and this branch neither cancels nor dismisses
            // the dialog.
            default:
                Context context2 = this.context;
                try {
                    AutoStartHelper.startComponent(context2, "com.meizu.safe.security.SHOW_APPSEC", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                    // The flag is saved only if startComponent returned without throwing. commit
                    // writes synchronously.
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    public AutoStartSettingsClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }
}
