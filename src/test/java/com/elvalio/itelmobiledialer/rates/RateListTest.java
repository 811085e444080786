package com.elvalio.itelmobiledialer.rates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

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
import app.databinding.RateItemBinding;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Call rates (B10): tapping a country on the rate list asks the web API's checkRateJSON.jsp and
 * shows the country's message, mobile and land-line rates in its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RateListTest {
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void tappedCountryShowsItsRates() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801700000001", "secret1");
        server = new WebApiServer(users);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);
        UserSession.setUserName("8801700000001");

        RateListActivityKt activity = Robolectric.buildActivity(RateListActivityKt.class).setup().get();
        RateItem first = activity.getRates().get(0);
        server.rates.put(first.countryName, new double[] {0.05, 0.21, 0.18});
        RecyclerView list = activity.findViewById(R.id.rvList);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(first.mobileRateCode).itemView
                .findViewById(R.id.countryInfoHolder).performClick();
        for (int i = 0; i < 400 && !first.hasMobileRate; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RateItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(first.mobileRateCode).itemView);
        assertTrue(row.mobileRateText.getText().toString().startsWith("0.21"));
        assertTrue(row.phoneRateText.getText().toString().startsWith("0.18"));
        assertTrue(row.messageRateText.getText().toString().startsWith("0.05"));
        assertEquals(View.VISIBLE, row.messageRateView.getVisibility());
    }
}
