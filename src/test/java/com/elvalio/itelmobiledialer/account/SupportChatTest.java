package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The drawer's "Support": the chat opens with the support extension of the entry that
 * registration hands over (extension;recipient;mail account), and A's text reaches the desk.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SupportChatTest {
    private static final String A = "8801700000001";
    private static final String DESK = "100";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void supportChatReachesTheDesk() throws Exception {
        steps = new UserSteps(A, "secret1", DESK, "deskpw");
        steps.signalling.registrationHeaders.put("X-iTelSupport", DESK + ";helpdesk@localhost;mailer@localhost,mailpw,127.0.0.1,25");
        steps.logIn(A, "secret1");
        UserSteps.Phone desk = steps.phone(DESK);

        steps.drawer(R.id.nav_support);
        steps.waitForChat();
        assertEquals(DESK, steps.text(R.id.tvChatTitle));
        steps.type(R.id.etMessage, "my calls drop");
        steps.click(R.id.ivSend);
        steps.received(desk, "MESSAGE", "my calls drop");
    }
}
