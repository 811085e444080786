package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvalio.itelmobiledialer.Config.DashboardTab;
import com.elvalio.itelmobiledialer.Config.DashboardType;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's defaults reach the fields that the splash routing, the dashboard and the geo-fence read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDefaultsTest {

    @Test
    public void defaultsReachTheFieldsTheScreensRead() {
        // As BaseApplication.onCreate: the context first, then the defaults.
        AppContext.getInstance().context = RuntimeEnvironment.getApplication();
        AppDefaults.applyDefaults();

        // Splash routing without a stored account: onboarding on means the tour comes first.
        assertTrue(AppConfig.showTour);
        assertTrue(AppConfig.signUpEnabled && AppConfig.loginEnabled);
        // Routing with an account, and the dashboard the resolver picks.
        assertTrue(AccountConfig.autoLogin);
        assertEquals(DashboardType.SALUTE, ScreenGuiConfig.dashboardType);
        assertEquals(DashboardTab.CHAT, AccountConfig.dashboardTab);
        // The geo-fence's list.
        assertEquals(Collections.singletonList("BD"), AccountConfig.allowedCountries);
    }
}
