/*
 * Keeps the account-view choice in step with the dashboard choice in ChangeDashboardActivity. When
 * a dashboard radio is checked, the minimal account option stays enabled only for
 * rb_dashboard_ant; any other dashboard greys it out to 40% alpha and switches the selection.
 */
package app.dashboard.actions;

import android.widget.RadioGroup;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dashboard.ChangeDashboardActivity;

public final class AccountViewRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final ChangeDashboardActivity activity;

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    ChangeDashboardActivity activity = this.activity;

    boolean isDefaultDashboard = checkedId == R.id.rb_dashboard_ant;

    if (isDefaultDashboard) {
      activity.findViewById(R.id.rb_account_minimal).setEnabled(true);
      activity.findViewById(R.id.rb_account_minimal).setAlpha(1f);
    } else {
      activity.findViewById(R.id.rb_account_minimal).setEnabled(false);
      activity.findViewById(R.id.rb_account_minimal).setAlpha(0.4f);
      // Checking maximal in accountViewGroup means a non-default dashboard always ends with the
      // maximal account view selected, whatever was checked before.
      activity.accountViewGroup.check(R.id.rb_account_maximal);
    }
  }

  public AccountViewRadioListener(ChangeDashboardActivity activity) {
    this.activity = activity;
  }
}
