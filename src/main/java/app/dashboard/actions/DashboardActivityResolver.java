/*
 * Maps the configured ScreenGuiConfig.dashboardType to the activity class that hosts that
 * dashboard, so callers can build an Intent from the returned class. Any type without its own
 * case, including one added later, goes to the default and opens AntDashboardActivity.
 */
package app.dashboard.actions;

import app.settings.ScreenGuiConfig;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.AlaapDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.AntDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.BeeDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.CatDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.DogDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.ElephantDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.FoxDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.GiraffeDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.HorseDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.RussianChatDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.TelePortDashboardActivity;

public class DashboardActivityResolver {

  public static Class<?> getDashboardActivityClass() {
    // The default label is written first, but Java matches every case label before using it, so
    // its position does not change the result. A null dashboardType throws NullPointerException at
    // this switch.
    switch (ScreenGuiConfig.dashboardType) {
      default:
        return AntDashboardActivity.class;
      case BEE:
        return BeeDashboardActivity.class;
      case CAT:
        return CatDashboardActivity.class;
      case DOG:
        return DogDashboardActivity.class;
      case ELEPHANT:
        return ElephantDashboardActivity.class;
      case FOX:
      case EXPRESSCLOUDTALK:
      case STV:
        // FOX, EXPRESSCLOUDTALK and STV all open FoxDashboardActivity, although
        // DashboardChangeListener stores them under separate key strings.
        return FoxDashboardActivity.class;
      case GIRAFFE:
        return GiraffeDashboardActivity.class;
      case HORSE:
        return HorseDashboardActivity.class;
      case TELEPORT:
        return TelePortDashboardActivity.class;
      case ALAAP:
        return AlaapDashboardActivity.class;
      case SALUTE:
        return SaluteCybTelDashboardActivity.class;
      case RUSSIAN_CHAT:
        return RussianChatDashboardActivity.class;
      case ADDA:
        // ADDA gets its own class here, while DashboardChangeListener has no ADDA case and stores
        // the ANT key when ADDA is chosen.
        return AddaDashboardActivity.class;
    }
  }
}
