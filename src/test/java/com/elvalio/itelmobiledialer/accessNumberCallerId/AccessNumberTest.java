package com.elvalio.itelmobiledialer.accessNumberCallerId;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Access number, from the drawer: the numbers the server sends at registration are offered
 * and the one picked is saved; with none from the server the screen still opens and a typed
 * number is saved. The screen opened again shows the saved number.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccessNumberTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void pickedAccessNumberIsSaved() throws Exception {
        steps = new UserSteps(A, "secret1");
        // As the server hands them out: number;city;state;country;enabled
        steps.signalling.registrationHeaders.put("X-iTelAccessNumbers", "8809610001;Dhaka;Dhaka;BD;1,8809610002;Dhaka;Dhaka;BD;1");
        steps.logIn(A, "secret1");
        AccessNumberSettingActivity screen = open();
        Spinner numbers = screen.findViewById(R.id.spAccessNumbers);
        numbers.setSelection(screen.accessNumbers.indexOf("8809610002"));
        steps.waitUntil("the picked number in the field", () -> steps.text(R.id.etSelectedAccessNumber).equals("8809610002"));
        steps.click(R.id.bSave);

        open();
        assertEquals("8809610002", steps.text(R.id.etSelectedAccessNumber));
    }

    @Test
    public void typedNumberIsSavedWhenTheServerSendsNone() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        open();
        steps.type(R.id.etSelectedAccessNumber, "8809610003");
        steps.click(R.id.bSave);

        open();
        assertEquals("8809610003", steps.text(R.id.etSelectedAccessNumber));
    }

    private AccessNumberSettingActivity open() {
        steps.waitFor(app.dashboard.actions.BaseDashboardActivity.class);
        steps.drawer(R.id.nav_access_number);
        return steps.waitFor(AccessNumberSettingActivity.class);
    }
}
