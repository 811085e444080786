package com.elvalio.itelmobiledialer.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Video call from the chat window (B3): A starts a chat with B from the chats tab's button and
 * taps the video button; B gets an INVITE of the video call type and A's call screen opens in
 * video mode. B declines and A's call screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoCallTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void videoButtonPlacesVideoCall() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        // B is in A's contact list on the server.
        steps.web.contacts.put(B, "Bob");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        // Once the contacts tab lists the synced contacts, the pickers have them too.
        steps.tab(2);
        steps.waitUntil("the contacts listed", () -> steps.texts(R.id.tvName).containsAll(Arrays.asList("Bob")));
        steps.tab(0);
        steps.click(R.id.fab);
        steps.click(steps.row(R.id.rvPickerContacts, "Bob"));
        steps.waitForChat();
        steps.click(R.id.ivVideoCall);

        Map<String, String> invite = steps.receive(b, "INVITE");
        assertTrue(invite.get("from").contains(A));
        assertEquals("1", invite.get("x-itelcalltype"));
        CallFrameGUIActivityAppRTC screen = steps.waitFor(CallFrameGUIActivityAppRTC.class);
        assertTrue(screen.getIntent().getBooleanExtra("video", false));

        b.answer(invite, "603 Decline");
        steps.waitUntil("the call screen closed", () -> {
            steps.follow();
            return screen.isFinishing();
        });
    }
}
