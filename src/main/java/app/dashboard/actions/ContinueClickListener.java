/*
 * Handles the continue button of the GPS alert on AlaapDashboardActivity. It clears the activity's
 * gpsAlertShown, sets the shared static BaseDashboardActivity.serviceRunning to true, and
 * dismisses the dialog.
 */
package app.dashboard.actions;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dashboard.AlaapDashboardActivity;

public class ContinueClickListener implements DialogInterface.OnClickListener {

  public final AlaapDashboardActivity activity;

  public ContinueClickListener(AlaapDashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.gpsAlertShown = false;
    BaseDashboardActivity.serviceRunning = true;
    dialogInterface.dismiss();
  }
}
