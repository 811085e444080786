package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.database.dao.ContactDaoImpl;
import app.settings.AccountConfig;
import app.settings.AppDefaults;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * First sync (A8): the preparing screen of a PBX dialer (the type that pages the server's list
 * here) downloads the contact list page by page into the contacts table, and the dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrepareDialerTest {
    private static final String A = "8801700000001";
    private WebApiServer web;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdown();
        AppDefaults.applyDefaults();
        web.stop();
    }

    @Test
    public void contactsArePagedIntoTheDatabase() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        users.put("8801700000002", "secret2");
        web = new WebApiServer(users);
        web.contacts.put(A, "Me");
        web.contacts.put("8801700000002", "Rahim");
        web.contacts.put("8801700000003", "Karim");
        String url = web.start();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does for a signed-in user.
        AppContext.getInstance().context = app;
        AppDefaults.applyDefaults();
        AccountConfig.dialerType = DialerType.Pbx;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName(A);
        UserSession.setPassword("secret1");
        new SIPProvider(app);

        PrepareDialerActivity activity = Robolectric.buildActivity(PrepareDialerActivity.class).setup().get();
        String rows = "";
        for (int i = 0; i < 400 && !rows.equals("8801700000002 Rahim true,8801700000003 Karim false,"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rows = worker.submit(PrepareDialerTest::contactRows).get();
        }
        assertEquals("8801700000002 Rahim true,8801700000003 Karim false,", rows);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaluteCybTelDashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Number, name and app-user flag of each stored contact. */
    private static String contactRows() {
        ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().getContactDao();
        StringBuilder rows = new StringBuilder();
        try (android.database.Cursor c = dao.database.query("SELECT processed_number, name, isSignedUp FROM contacts ORDER BY processed_number", new Object[0])) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getInt(2) == 1).append(',');
            }
        }
        return rows.toString();
    }
}
