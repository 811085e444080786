/*
 * A dialog click listener with two shared instances. Kind 0 opens the system location settings
 * screen; any other kind dismisses the dialog.
 */
package app.chat.model;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.elvalio.itelmobiledialer.util.AppContext;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public static final LocationSettingsClickListener openSettings = new LocationSettingsClickListener(0);
    public static final LocationSettingsClickListener dismissGroupDetails = new LocationSettingsClickListener(1);
    public final int kind;

    public LocationSettingsClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The activity is started from the application context rather than an Activity,
                // which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().context.startActivity(intent);
                // This branch does not dismiss the dialog itself.
                return;
            default:
                dialog.dismiss();
        }
    }
}
