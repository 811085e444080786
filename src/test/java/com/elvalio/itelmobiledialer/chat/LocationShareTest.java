package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertTrue;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Share a place: in the chat with B, A taps the attachment button's
 * "Location"; the picker's map takes the place the phone's GPS gives, and Send sends it. Again,
 * a tap on the map picks another place, which is sent. B gets both.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocationShareTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsTheGpsFixAndATappedPlace() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);
        steps.chatWith("Bob");

        steps.click(R.id.ivAttachment);
        steps.tap("Location");
        steps.gps(23.8103, 90.4125);
        steps.tap("Send");
        steps.receiveText(b, "location:{{23.8103,90.4125}}");

        steps.click(R.id.ivAttachment);
        steps.tap("Location");
        steps.touch(steps.dialog().findViewById(R.id.locationMapView));
        steps.tap("Send");
        Map<String, String> tapped;
        do {
            tapped = steps.received(b, "MESSAGE", "location:{{");
        } while (tapped.get("body").contains("23.8103,90.4125"));
        assertTrue(tapped.get("body"), tapped.get("body").trim().matches("location:\\{\\{-?[0-9.]+,-?[0-9.]+}}"));
    }

    /**
     * The phone turned and turned back while the picker shows: the picker is made anew on the chat
     * each time and still sends.
     */
    @Test
    public void sendsAfterThePhoneTurned() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);
        steps.chatWith("Bob");

        steps.click(R.id.ivAttachment);
        steps.tap("Location");
        steps.turn("+land");
        steps.turn("+port");
        steps.gps(23.8103, 90.4125);
        steps.tap("Send");
        steps.receiveText(b, "location:{{23.8103,90.4125}}");
    }
}
