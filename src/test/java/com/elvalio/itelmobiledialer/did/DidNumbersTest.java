package com.elvalio.itelmobiledialer.did;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account2.PrefsStore;
import app.account2.UserSession;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.did.forwardDID.AddNewDIDActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDInfoActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDNumberSettingsActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidNumbersFragment;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * DID numbers: a number bought on its details screen is paid from the balance at the web API's
 * didAPI.jsp, then shows on the drawer's DID screen (read into did_table); its settings screen
 * sets where it forwards to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DidNumbersTest {
    private static final String ME = "8801700000001";
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void buyListAndForward() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        server = new WebApiServer(users);
        server.balances.put(ME, 20.0);
        server.didStock.put("442079460958", new double[]{1, 5, 14, 50});
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName(ME);
        UserSession.setPassword("secret1");
        new SIPProvider(app);

        // The details screen as the add-DID list opens it for an available number.
        DID offer = new DID();
        offer.didNumber = "442079460958";
        offer.setupCost = 1;
        offer.monthlyRate = 5;
        Intent details = new Intent(app, DIDInfoActivity.class).putExtra("did", offer).putExtra("countryID", 44);
        DIDInfoActivity info = Robolectric.buildActivity(DIDInfoActivity.class, details).setup().get();
        info.findViewById(R.id.bBuyMonthly).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        assertEquals(14.0, server.balances.get(ME), 0.001);

        // A number that costs more than is left is refused with the server's reason.
        server.didStock.put("442079460959", new double[]{1, 50, 140, 500});
        offer.didNumber = "442079460959";
        DIDInfoActivity dear = Robolectric.buildActivity(DIDInfoActivity.class, details.putExtra("did", offer)).setup().get();
        dear.findViewById(R.id.bBuyMonthly).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Insufficient balance".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(14.0, server.balances.get(ME), 0.001);

        DIDNumbersActivity numbers = Robolectric.buildActivity(DIDNumbersActivity.class).setup().get();
        ForwardDidNumbersFragment list = (ForwardDidNumbersFragment) numbers.getFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> list.dids.size() == 1);
        assertEquals("442079460958", list.dids.get(0).getDidNumber());

        // The add button leads to the add-DID screen, where a number is picked for its details.
        list.fabView.performClick();
        assertEquals(AddNewDIDActivity.class.getName(), shadowOf(numbers).getNextStartedActivity().getComponent().getClassName());

        ListView rows = list.listView;
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.did_layout).performClick();
        Intent settings = shadowOf(numbers).getNextStartedActivity();
        assertEquals(DIDNumberSettingsActivity.class.getName(), settings.getComponent().getClassName());

        DIDNumberSettingsActivity screen = Robolectric.buildActivity(DIDNumberSettingsActivity.class, settings).setup().get();
        DidForwardingFragment forwarding = (DidForwardingFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        // What the forwarding-number screen hands back.
        forwarding.onActivityResult(101755, Activity.RESULT_OK, new Intent().setData(Uri.parse("+8801711111111")));
        waitFor(() -> !"".equals(server.userDids.get(ME).get(0).get("forwardedNumber")));
        assertEquals("8801711111111", String.valueOf(server.userDids.get(ME).get(0).get("forwardedNumber")).replace("+", ""));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
