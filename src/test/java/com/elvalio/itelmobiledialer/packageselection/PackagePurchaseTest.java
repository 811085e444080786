package com.elvalio.itelmobiledialer.packageselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
import app.packages.PackagesAdapter;
import app.packages.PurchasesFragment;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Buy a call package (drawer): the packages screen lists the web API's packages by group; the
 * user opens a group, buys a package and confirms; the app asks the package's payment gateway and
 * subscribes, which the server pays from the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PackagePurchaseTest {
    private static final String ME = "8801700000001";
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void buysPackageFromBalance() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        server = new WebApiServer(users);
        server.balances.put(ME, 10.0);
        Map<String, String> pack = new LinkedHashMap<>();
        pack.put("packageId", "7");
        pack.put("packageName", "Bangladesh 100 minutes");
        pack.put("packageValue", "4.99");
        pack.put("validityPeriod", "30");
        pack.put("groupId", "2");
        pack.put("groupName", "Bangladesh");
        pack.put("currencySymbol", "$");
        pack.put("packageType", "1");
        server.packagesOnOffer.add(pack);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does; the balance is the one registration reported.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName(ME);
        UserSession.setPassword("secret1");
        UserSession.putString("balance", "10");
        new SIPProvider(app);

        PackageHomeActivity screen = Robolectric.buildActivity(PackageHomeActivity.class).setup().get();
        PurchasesFragment fragment = (PurchasesFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) instanceof PackagesAdapter.MenuItemViewHolder);
        RecyclerView list = fragment.recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(1) instanceof PackagesAdapter.PackageListViewHolder
                && ((PackagesAdapter.PackageListViewHolder) list.findViewHolderForAdapterPosition(1)).container.getChildCount() > 0);
        ViewGroup packages = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container);
        packages.getChildAt(0).findViewById(R.id.buttonPurchaseItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> server.subscriptions.containsKey(ME));
        // The screen says so and reloads the list (no request left running after the test).
        String done = screen.getString(R.string.package_subscription_successful);
        waitFor(() -> ShadowToast.showedToast(done) && fragment.adapter.menuItems.size() == 1);
        assertTrue(ShadowToast.showedToast(done));
        assertEquals("Bangladesh 100 minutes", server.subscriptions.get(ME).get(0).get("packageName"));
        assertEquals(5.01, server.balances.get(ME), 0.001);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The list redraws 50 ms after the answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
