package com.elvalio.itelmobiledialer.dialer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Video call from the chat window: this build calls without video (FeatureFlags.videoCall off,
 * so CallRtpSession offers no m=video), so the chat window A opens with B from the chats tab's button
 * shows the audio call button and no video button, which would place an audio call.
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
    public void noVideoButtonWithoutVideoCalling() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        // B is in A's contact list on the server.
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        // Once the contacts tab lists the synced contacts, the pickers have them too.
        steps.tab(2);
        steps.waitUntil("the contacts listed", () -> steps.texts(R.id.tvName).containsAll(Arrays.asList("Bob")));
        steps.tab(0);
        steps.click(R.id.fab);
        steps.click(steps.row(R.id.rvPickerContacts, "Bob"));
        steps.waitForChat();

        assertTrue(steps.front().findViewById(R.id.ivAudioCall).isShown());
        assertFalse(steps.front().findViewById(R.id.ivVideoCall).isShown());
    }
}
