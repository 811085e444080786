package com.elvalio.itelmobiledialer.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;
import referral.ReferralApi;
import referral.ReferralCallback;

/**
 * Refer a friend: the referral screen asks the web API's referralAPI.jsp for the user's links; a
 * friend who signs up through one earns the referrer the bonus, which the screen's report then
 * lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReferralTest {
    private static final String ME = "8801700000001";
    private static final String FRIEND = "8801700000002";
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void friendsSignUpShowsInTheReport() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        users.put(FRIEND, "secret2");
        server = new WebApiServer(users);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);
        login(ME, "secret1");

        ReferralActivity first = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        waitFor(() -> first.binding.rewardLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, first.binding.referHistoryList.getAdapter().getItemCount());
        first.shareReferUrl(first.binding.generateCard);
        waitFor(() -> first.binding.generateCard.getVisibility() == View.VISIBLE);
        assertEquals(5, server.referralLinks.size());
        String link = server.referralLinks.keySet().iterator().next();

        // The friend's sign-up through the link.
        login(FRIEND, "secret2");
        AtomicBoolean recorded = new AtomicBoolean();
        new ReferralApi();
        new ReferralApi.RecordSignUpTask(link, new ReferralCallback() {
            @Override
            public void onSuccess() {
                recorded.set(true);
            }

            @Override
            public void onFail() {
            }
        }).execute();
        waitFor(recorded::get);
        assertEquals(1.0, server.balances.get(ME), 0.001);

        login(ME, "secret1");
        ReferralActivity again = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        waitFor(() -> again.binding.rewardLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, again.binding.referHistoryList.getAdapter().getItemCount());
        assertTrue(again.binding.referAmountText.getText().toString().contains("1.0"));
    }

    private static void login(String user, String password) {
        UserSession.setUserName(user);
        UserSession.setPassword(password);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
