/*
 * Confirm handler of the change-dashboard dialog. It turns the chosen DashboardType into a key
 * string and saves it, along with the account view choice, through PrefsStore.putEncryptedText. It
 * then reapplies AppDefaults, restarts the app at SplashScreenActivity in a fresh task, and
 * finishes the current activity. The writes run before the restart, so the new values are already
 * stored when the splash screen starts.
 */
package app.dashboard.actions;

import android.content.DialogInterface;
import android.content.Intent;

import app.account2.PrefsStore;
import app.settings.AppDefaults;
import com.elvalio.itelmobiledialer.Config.AccountViewType;
import com.elvalio.itelmobiledialer.Config.DashboardType;
import com.elvalio.itelmobiledialer.dashboard.ChangeDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;

import java.util.Objects;

public final class DashboardChangeListener implements DialogInterface.OnClickListener {
  public final ChangeDashboardActivity activity;
  public final DashboardType dashboardType;
  public final AccountViewType accountViewType;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ChangeDashboardActivity activity = this.activity;
    DashboardType dashboardType = this.dashboardType;
    AccountViewType accountViewType = this.accountViewType;

    Objects.requireNonNull(activity);

    String dashboardTypeKey;
    // Most keys repeat the enum name, but EXPRESSCLOUDTALK, STV, ALAAP, SALUTE and RUSSIAN_CHAT
    // add a _STR suffix, so readers of DASHBOARD_TYPE_KEY must match these exact strings. Any type
    // not listed, ADDA among them, is stored as the ANT key. A null dashboardType throws
    // NullPointerException here.
    switch (dashboardType) {
      case BEE:
        dashboardTypeKey = "com.reve.base.dashboard.type.BEE";
        break;
      case CAT:
        dashboardTypeKey = "com.reve.base.dashboard.type.CAT";
        break;
      case DOG:
        dashboardTypeKey = "com.reve.base.dashboard.type.DOG";
        break;
      case ELEPHANT:
        dashboardTypeKey = "com.reve.base.dashboard.type.ELEPHANT";
        break;
      case FOX:
        dashboardTypeKey = "com.reve.base.dashboard.type.FOX";
        break;
      case EXPRESSCLOUDTALK:
        dashboardTypeKey = "com.reve.base.dashboard.type.EXPRESSCLOUDTALK_STR";
        break;
      case STV:
        dashboardTypeKey = "com.reve.base.dashboard.type.STV_STR";
        break;
      case GIRAFFE:
        dashboardTypeKey = "com.reve.base.dashboard.type.GIRAFFE";
        break;
      case HORSE:
        dashboardTypeKey = "com.reve.base.dashboard.type.HORSE";
        break;
      case TELEPORT:
        dashboardTypeKey = "com.reve.base.dashboard.type.TELEPORT";
        break;
      case ALAAP:
        dashboardTypeKey = "com.reve.base.dashboard.type.ALAAP_STR";
        break;
      case SALUTE:
        dashboardTypeKey = "com.reve.base.dashboard.type.SALUTE_STR";
        break;
      case RUSSIAN_CHAT:
        dashboardTypeKey = "com.reve.base.dashboard.type.RUSSIAN_CHAT_STR";
        break;
      default:
        dashboardTypeKey = "com.reve.base.dashboard.type.ANT";
    }

    PrefsStore.putEncryptedText("DASHBOARD_TYPE_KEY", dashboardTypeKey);

    // Only MINI and MAXI are written. Any other account view type, or null, leaves the previously
    // stored ACCOUNT_VIEW_TYPE_KEY unchanged.
    if (accountViewType == AccountViewType.MINI) {
      PrefsStore.putEncryptedText("ACCOUNT_VIEW_TYPE_KEY", "ACCOUNT_TYPE_MINI");
    } else if (accountViewType == AccountViewType.MAXI) {
      PrefsStore.putEncryptedText("ACCOUNT_VIEW_TYPE_KEY", "ACCOUNT_TYPE_MAXI");
    }

    AppDefaults.applyDefaults();

    Intent intent = new Intent(activity, SplashScreenActivity.class);
    // NEW_TASK together with CLEAR_TASK clears the existing task, so the splash screen starts as
    // its only activity and Back cannot return to the old dashboard.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
    activity.finish();
  }

  public DashboardChangeListener(ChangeDashboardActivity activity, DashboardType dashboardType, AccountViewType accountViewType) {
    this.activity = activity;
    this.dashboardType = dashboardType;
    this.accountViewType = accountViewType;
  }
}
