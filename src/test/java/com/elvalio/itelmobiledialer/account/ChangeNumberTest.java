package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Change number: settings, account, change number; the new number is verified by a code
 * (phone sign-in), the web API moves the account to it, the web socket server confirms the change
 * to the app signed in as the new number, and the screen ends. The app registers as the new
 * number without a restart: a text from another phone to the new number reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeNumberTest {
    private static final String A = "8801712345678";
    private static final String NEW = "8801811111111";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void movesTheAccountAndTheScreenEnds() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.playServices();
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_settings);
        steps.click(R.id.accountSettingsLayout);
        steps.click(R.id.changeNumber);
        ChangeNumberActivityKt screen = steps.waitFor(ChangeNumberActivityKt.class);
        steps.click(R.id.btGoToInput);
        ((CountryCodePicker) screen.findViewById(R.id.ccpNewNumber)).setCountryForNameCode("bd");
        steps.type(R.id.etNewPhone, "01811111111");
        steps.click(R.id.requestForOTP);
        steps.waitUntil("the code page", () -> screen.findViewById(R.id.btVerifyOtp).isShown());
        steps.type(R.id.etOtp, "123456");
        steps.click(R.id.btVerifyOtp);

        steps.waitUntil("the screen ends", screen::isFinishing);
        assertEquals("secret1", steps.users.get(NEW));
        assertFalse(steps.users.containsKey(A));

        steps.text(steps.phone(B), NEW, "hello new number");
        steps.notification("hello new number");
    }
}
