package com.elvalio.itelmobiledialer.packageselection;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Buy a call package: the drawer's packages screen lists the web API's package groups; the
 * user opens one, buys a package and confirms its taxed price, and a purchase the server refuses
 * shows the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PackagePurchaseTest {
    private static final String ME = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void bothGroupsShownAndRefusalExplained() throws Exception {
        steps = new UserSteps(ME, "secret1");
        // Registration told the app of 10, spent since on the billing server.
        steps.signalling.balances.put(ME, "10");
        steps.web.balances.put(ME, 1.0);
        steps.web.packagesOnOffer.add(pack("7", "Bangladesh 100 minutes", "4.99", "2", "Bangladesh"));
        steps.web.packagesOnOffer.add(pack("8", "India 50 minutes", "2.99", "3", "India"));
        steps.logIn(ME, "secret1");

        steps.drawer(R.id.nav_packages);
        RecyclerView list = steps.front().findViewById(R.id.recycler_view_purchased_packages);
        steps.waitUntil("both groups", () -> titles(list).size() == 2);
        assertEquals("[Bangladesh, India]", titles(list).toString());

        steps.click(list.getChildAt(0).findViewById(R.id.container));
        steps.waitUntil("the group's packages", () -> list.getChildCount() > 1
                && ((ViewGroup) list.getChildAt(1).findViewById(R.id.container)).getChildCount() > 0);
        // The open group's icon says Hide, the closed one's Show.
        assertEquals("Hide", ((TextView) list.getChildAt(0).findViewById(R.id.textViewExpand)).getText().toString());
        steps.click(list.getChildAt(1).findViewById(R.id.buttonPurchaseItem));
        AlertDialog confirm = (AlertDialog) dialog(null);
        steps.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Dialog refused = dialog(confirm);
        assertEquals("Insufficient balance", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1.0, steps.web.balances.get(ME), 0.001);
    }

    private static Map<String, String> pack(String id, String name, String price, String groupId, String groupName) {
        Map<String, String> pack = new LinkedHashMap<>();
        pack.put("packageId", id);
        pack.put("packageName", name);
        pack.put("packageValue", price);
        pack.put("validityPeriod", "30");
        pack.put("groupId", groupId);
        pack.put("groupName", groupName);
        pack.put("currencySymbol", "$");
        pack.put("packageType", "1");
        return pack;
    }

    /** The group titles the list shows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.imageViewExpand);
            if (title != null && title.isShown()) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textview_title)).getText().toString());
            }
        }
        return titles;
    }

    /** The next dialog shown after this one. */
    private Dialog dialog(Dialog before) {
        steps.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
