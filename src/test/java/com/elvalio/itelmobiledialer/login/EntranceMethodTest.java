package com.elvalio.itelmobiledialer.login;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.viewids.ViewIds;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;

/**
 * Choose login or sign-up: the tour's Continue opens the entrance screen, whose two cards say
 * "Log in" and "Sign up" and open those screens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EntranceMethodTest {
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void cardsOpenLoginAndSignUp() throws Exception {
        steps = new UserSteps();
        steps.click(steps.launch().findViewById(R.id.tourContinue));
        EntranceMethodSelectionActivity entrance = steps.waitFor(EntranceMethodSelectionActivity.class);
        assertEquals("Log in", words(entrance, ViewIds.cvLogin));
        assertEquals("Sign up", words(entrance, ViewIds.cvSignUp));

        steps.click(ViewIds.cvLogin);
        steps.waitFor(LoginActivity.class);

        // Each card starts its screen in a fresh task: the user opens the app again for the other.
        steps.click(steps.launch().findViewById(R.id.tourContinue));
        steps.waitFor(EntranceMethodSelectionActivity.class);
        steps.click(ViewIds.cvSignUp);
        steps.waitFor(SignUpActivity.class);
    }

    private static String words(EntranceMethodSelectionActivity screen, int card) {
        return ((TextView) ((ViewGroup) screen.findViewById(card)).getChildAt(0)).getText().toString();
    }
}
