package com.elvalio.itelmobiledialer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.core.AppPrefs;
import app.settings.AppDefaults;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * The dashboard of this build with a stored account: the drawer header shows the account's name,
 * it opens on the chats tab, picking the calls and contacts tabs turns the pager to them, and on
 * the calls tab the floating button opens the dial pad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DashboardTest {
    @Test
    public void opensWithAccountAndSwitchesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppPrefs.initDefaults(app);
        androidx.paging.f1_2.a_4 = app.getResources();
        AppDefaults.applyDefaults();
        new SIPProvider(app);
        UserSession.putString("fullname", "Rahim Uddin");

        SaluteCybTelDashboardActivity dashboard = Robolectric.buildActivity(SaluteCybTelDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rahim Uddin", dashboard.tvName.getText().toString());
        assertEquals(0, dashboard.viewPager.getCurrentItem());

        dashboard.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        // On the calls tab the button opens the dial pad.
        dashboard.fab.performClick();
        assertEquals(DialPadActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        dashboard.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dashboard.viewPager.getCurrentItem());
    }
}
