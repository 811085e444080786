package com.elvalio.itelmobiledialer.did;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.did.forwardDID.AddNewDIDActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDInfoActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDNumberSettingsActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidFragment;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardingNumberSettingsActivity;

/**
 * DID numbers: from the drawer the user picks a country, state and city of the web API's
 * stock, buys one of its numbers for a month (paid from the balance), then has it forward calls
 * to another number and turns its renewal off and on again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DidNumbersTest {
    private static final String ME = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void buyForwardAndRenew() throws Exception {
        steps = new UserSteps(ME, "secret1");
        steps.web.balances.put(ME, 20.0);
        steps.web.didStock.put("12125550147", new double[]{1, 5, 14, 50});
        steps.web.didPlaces.put("12125550147", new String[]{"New York", "New York City"});
        steps.web.didRestriction = "Proof of a local address is needed.";
        steps.logIn(ME, "secret1");

        steps.drawer(R.id.nav_did);
        steps.click(R.id.fab);
        steps.waitFor(AddNewDIDActivity.class);
        steps.waitUntil("country, state and city", () -> "New York City".equals(selected(R.id.spinner_city))
                && steps.front().findViewById(R.id.ll_city).isShown());
        assertEquals("United States", selected(R.id.spinner_country));
        assertEquals("New York", selected(R.id.spinner_state));
        steps.click(R.id.loadDidNumbers);
        ListView numbers = steps.front().findViewById(R.id.buy_number_listview);
        // Below the list's (empty) header.
        steps.waitUntil("the number", () -> numbers.getChildCount() > 1 && numbers.getChildAt(1).findViewById(R.id.did_item_number) != null);
        assertEquals("+12125550147", ((TextView) numbers.getChildAt(1).findViewById(R.id.did_item_number)).getText().toString());
        steps.click(numbers.getChildAt(1).findViewById(R.id.show_did_Info));
        steps.waitFor(DIDInfoActivity.class);
        // The prices read with their labels: a month's is 5
        assertEquals("5.0", steps.text(R.id.tvMonthlyRate));
        steps.waitForText(steps.app.getString(R.string.did_monthly_rate));
        // The restrictions sheet shows the number's restriction, and still does once the phone
        // has turned (the system recreates the screen and the sheet on it)
        steps.click(R.id.tvRestrictions);
        assertEquals("Proof of a local address is needed.", restriction());
        steps.turn("+land");
        assertEquals("Proof of a local address is needed.", restriction());
        steps.turn("+port");
        steps.click(steps.dialog().findViewById(R.id.cancel_btn));
        steps.click(R.id.bBuyMonthly);
        steps.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        steps.waitFor(DIDNumbersActivity.class);
        assertEquals(14.0, steps.web.balances.get(ME), 0.001);

        ListView mine = steps.front().findViewById(R.id.buy_number_listview);
        steps.waitUntil("the bought number", () -> mine.getChildCount() == 1);
        steps.click(mine.getChildAt(0).findViewById(R.id.did_layout));
        steps.waitFor(DIDNumberSettingsActivity.class);
        steps.click(R.id.change_CF);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(1), 1, 1);
        steps.follow();
        steps.waitFor(ForwardingNumberSettingsActivity.class);
        // The form's number field and save button, which it builds itself (no ids).
        ForwardDidFragment fragment = (ForwardDidFragment) ((ForwardingNumberSettingsActivity) steps.front())
                .getSupportFragmentManager().getFragments().get(0);
        fragment.phoneNumberInput.setText("2015550123");
        steps.click(fragment.submitButton);
        Map<String, Object> did = steps.web.userDids.get(ME).get(0);
        steps.waitUntil("forwarding set", () -> "12015550123".equals(String.valueOf(did.get("forwardedNumber")).replace("+", "")));

        steps.waitFor(DIDNumberSettingsActivity.class);
        steps.click(R.id.iv_cancel);
        steps.waitUntil("renewal off", () -> "off".equals(steps.text(R.id.tv_auto_renew)));
        assertEquals(false, did.get("autoRenew"));
        // The auto-renew switch beside the word shows the same state.
        CompoundButton renewal = steps.front().findViewById(R.id.auto_renew_switch);
        assertFalse(renewal.isChecked());
        steps.click(R.id.iv_cancel);
        steps.waitUntil("renewal on", () -> "on".equals(steps.text(R.id.tv_auto_renew)));
        assertEquals(true, did.get("autoRenew"));
        assertTrue(renewal.isChecked());
    }

    private String restriction() {
        return ((TextView) steps.dialog().findViewById(R.id.restriction_txt)).getText().toString();
    }

    private String selected(int spinner) {
        Object item = ((Spinner) steps.front().findViewById(spinner)).getSelectedItem();
        return item == null ? null : item.toString();
    }
}
