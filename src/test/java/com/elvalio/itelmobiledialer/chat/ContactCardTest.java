package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Share a contact card: in the chat with B, A taps the attachment button's "Contact" row,
 * picks Carol and OK; her card goes up to the web API and its server name reaches B.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactCardTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String CAROL = "8801700000009";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsPickedContactsCard() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.web.contacts.put(CAROL, "Carol");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.chatWith("Bob");
        steps.click(R.id.ivAttachment);
        steps.tap("Contact");
        steps.waitUntil("Carol among the contacts", () -> steps.listed("Carol"));
        steps.tap("Carol");
        steps.click(R.id.btnPickerDone);
        Map<String, String> text = steps.received(b, "MESSAGE", "sendFILE");
        assertEquals(1, steps.web.chatFiles.size());
        String name = steps.web.chatFiles.keySet().iterator().next();
        String card = new String(steps.web.chatFiles.get(name), StandardCharsets.UTF_8);
        assertTrue(card, card.contains("Carol") && card.contains(CAROL));
        assertTrue(text.get("body"), text.get("body").contains("sendFILE:{{{" + name));
    }
}
