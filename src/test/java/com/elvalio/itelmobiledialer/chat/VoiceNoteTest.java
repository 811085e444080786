package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybtel.app.UserSteps;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Send a voice note in a chat: A holds the chat window's mic button for two seconds and lets
 * go; the recording goes up to the web API's UploadDownloadFile.do and its server name reaches B
 * as a "sendFILE" text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceNoteTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsHeldVoiceNote() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);
        byte[] voice = "two seconds of voice".getBytes(StandardCharsets.UTF_8);

        steps.chatWith("Bob");
        steps.recordVoice(voice, 2000);
        Map<String, String> text = steps.received(b, "MESSAGE", "sendFILE");
        assertEquals(1, steps.web.chatFiles.size());
        String name = steps.web.chatFiles.keySet().iterator().next();
        assertArrayEquals(voice, steps.web.chatFiles.get(name));
        assertTrue(text.get("body"), text.get("body").contains("sendFILE:{{{" + name));
    }
}
