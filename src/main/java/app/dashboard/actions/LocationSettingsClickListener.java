/*
 * Handles the settings button of the GPS alert on AlaapDashboardActivity. It clears gpsAlertShown,
 * dismisses the dialog and opens the system location settings screen.
 */
package app.dashboard.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.elvalio.itelmobiledialer.dashboard.AlaapDashboardActivity;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {

  public final AlaapDashboardActivity activity;

  public LocationSettingsClickListener(AlaapDashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.gpsAlertShown = false;
    dialogInterface.dismiss();
    // Request code 500 is what the activity's onActivityResult receives when the user returns from
    // the settings screen.
    activity.startActivityForResult(
      new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
      500
    );
  }
}
