package app.contacts2;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivityKT;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;

/**
 * Presence: once registered, the app subscribes to its contacts, so a status B publishes
 * reaches A's view of Bob; the status A picks on its profile goes out as the number B reads.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PresenceTest {
    private static final String A = "8801700000001", B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void aContactsStatusReachesTheUser() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        UserSteps.Phone bob = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.waitUntil("A watching its contacts", () -> steps.signalling.subscribers.getOrDefault(B, Set.of()).contains(A));

        steps.tab(2);
        steps.waitUntil("Bob listed", () -> steps.texts(R.id.tvName).contains("Bob"));
        steps.clickText(R.id.tvName, "Bob");
        steps.waitFor(ContactDetailsActivity.class);
        steps.waitUntil("Bob online", () -> "Online".equals(steps.text(R.id.last_presence_tv)));
        bob.send(request("PUBLISH", B, B, "status=1\r\nnote="));
        steps.waitUntil("Bob busy", () -> "Busy".equals(steps.text(R.id.last_presence_tv)));
    }

    @Test
    public void thePickedStatusGoesOutAsItsNumber() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        UserSteps.Phone bob = steps.phone(B);
        steps.logIn(A, "secret1");
        bob.send(request("SUBSCRIBE", B, A, ""));

        steps.drawerHeader(R.id.llProfile);
        steps.waitFor(EditProfileActivityKT.class);
        steps.click(R.id.statusButton);
        steps.dialogItem("Busy");
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);
        steps.dialogItem("1 Hour");
        String body = "";
        for (int i = 0; i < 5 && !body.startsWith("status=1"); i++) {
            body = bob.receive("NOTIFY").get("body");
        }
        assertTrue(body, body.startsWith("status=1\r\n"));
    }

    /** A request of B's phone, as the protocol writes it. */
    private static String request(String method, String from, String to, String body) {
        return method + " sip:" + to + "@127.0.0.1 SIP/2.0\r\nFrom: <sip:" + from + "@localhost>;tag=" + from
                + "\r\nTo: <sip:" + to + "@localhost>\r\nCall-ID: " + method + "-" + from + "\r\nCSeq: 2 " + method
                + "\r\nEvent: presence\r\nContent-Length: " + body.length() + "\r\n\r\n" + body;
    }
}
