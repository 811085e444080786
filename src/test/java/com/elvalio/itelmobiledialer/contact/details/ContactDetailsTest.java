package com.elvalio.itelmobiledialer.contact.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

import java.util.ArrayList;

/** Contact details: a tap on a contact in the contacts tab opens its details, there its groups in common, its mute and a number's free and paid calls. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactDetailsTest {
    private static final String A = "8801700000001", B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void aTappedContactOpensItsDetails() throws Exception {
        bobsDetails();

        // The groups in common: their count beside its words, a tap opens them
        steps.scrollTo(R.id.tvGroupsInCommon);
        steps.tap("Groups in common");
        steps.waitFor(com.elvalio.itelmobiledialer.chat.group.GroupInCommonActivity.class);
        steps.back();

        // Bob muted from his page: Cancel leaves the notifications on; 8 hours without showing
        // them turns both switches; a tap while muted lifts the mute, with no dialog
        steps.scrollTo(R.id.sChatNotification);
        steps.tap("Notifications");
        steps.tap("Cancel");
        assertTrue(notifications().isChecked());
        steps.tap("Notifications");
        steps.touch(UserSteps.findText(steps.dialog(), "8 hours"));
        steps.tap("OK");
        assertFalse(notifications().isChecked());
        assertTrue(((SwitchCompat) steps.front().findViewById(R.id.sChatNotification)).isChecked());
        steps.tap("Notifications");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(notifications().isChecked());
    }

    @Test
    public void theNumbersPaidCallGoesAsPaid() throws Exception {
        bobsDetails();
        UserSteps.Phone b = steps.phone(B);

        // The paid-call button beside Bob's number
        steps.click(numberButton(R.string.make_an_outside_call));
        assertEquals(String.valueOf(CallConstants.CallPaymentTypes.PAID_CALL.value()),
                steps.receive(b, "INVITE").get("x-itelpaymenttype"));
    }

    @Test
    public void theNumbersFreeCallReachesBob() throws Exception {
        bobsDetails();
        UserSteps.Phone b = steps.phone(B);

        steps.click(numberButton(R.string.free_call));
        assertEquals(String.valueOf(CallConstants.CallPaymentTypes.FREE_CALL.value()),
                steps.receive(b, "INVITE").get("x-itelpaymenttype"));
    }

    /** The button with these words beside Bob's number, scrolled to. */
    private View numberButton(int words) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        steps.waitUntil("Bob's number listed", () -> {
            steps.front().findViewById(R.id.numberList).findViewsWithText(found,
                    steps.app.getString(words), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        steps.scrollTo(R.id.numberList);
        return found.get(0);
    }

    /** A logs in, and a tap on Bob in the contacts tab opens his details. */
    private void bobsDetails() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        steps.tab(2);
        steps.waitUntil("Bob listed", () -> steps.texts(R.id.tvName).contains("Bob"));

        steps.clickText(R.id.tvName, "Bob");
        steps.waitFor(ContactDetailsActivity.class);
        steps.waitUntil("Bob's details", () -> "Bob".equals(steps.text(R.id.name_tv)));
    }

    private SwitchCompat notifications() {
        return (SwitchCompat) UserSteps.findText(steps.front().getWindow().getDecorView(), "Notifications");
    }
}
