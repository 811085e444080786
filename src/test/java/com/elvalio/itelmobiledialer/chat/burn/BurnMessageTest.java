package com.elvalio.itelmobiledialer.chat.burn;

import static org.junit.Assert.assertEquals;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Self-destructing messages: in the chat with B, A opens the burn timer and picks
 * "10 seconds"; the next text A sends reaches B with its burn time (X-iTelBurnAfter, in ms).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BurnMessageTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsTextWithChosenBurnTime() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.chatWith("Bob");
        steps.click(R.id.ivBurnMessage);
        steps.tap("10 seconds");
        steps.waitUntil("the chat's burn time shown", () -> "10 sec".equals(steps.text(R.id.tvBurnTime)));
        steps.type(R.id.etMessage, "gone soon");
        steps.click(R.id.ivSend);
        assertEquals("10000", steps.received(b, "MESSAGE", "gone soon").get("x-itelburnafter"));
    }
}
