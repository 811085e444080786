package com.elvalio.itelmobiledialer.did.forwardDID;

import android.widget.RadioButton;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Caller id: A holds a DID number at the operator; once the drawer's DID screen has
 * brought it in, the drawer's caller id screen lists it, and A picks it as the number others see.
 * The pick renews A's registration (an unregister, then a register), and A stays registered: a
 * text A sends then still reaches B.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallerIdTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String DID = "8809612345678";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void ownDidIsListedAndPicked() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        // A bought the DID earlier; it runs for another month.
        Map<String, Object> did = new HashMap<>();
        did.put("didID", 7);
        did.put("didNumber", DID);
        did.put("forwardedNumber", "");
        did.put("ordered", System.currentTimeMillis());
        did.put("expires", System.currentTimeMillis() + 30L * 86400000L);
        did.put("rate", 1.0);
        List<Map<String, Object>> dids = new ArrayList<>();
        dids.add(did);
        steps.web.userDids.put(A, dids);
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_did);
        steps.waitUntil("the DID screen showing the DID", () -> steps.showing("+" + DID));
        steps.back();

        steps.drawer(R.id.nav_caller_id);
        steps.waitFor(CallerIDSelectionActivity.class);
        steps.click(steps.row(R.id.did_list, DID));
        steps.waitUntil("the DID picked", () -> ((RadioButton) steps.row(R.id.did_list, DID).findViewById(R.id.radioButton)).isChecked());

        UserSteps.Phone b = steps.phone(B);
        steps.back();
        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "hello B");
        steps.click(R.id.ivSend);
        steps.received(b, "MESSAGE", "hello B");
    }
}
