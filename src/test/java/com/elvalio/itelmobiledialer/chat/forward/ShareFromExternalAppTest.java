package com.elvalio.itelmobiledialer.chat.forward;


import android.content.Intent;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Share into an existing chat: another app shares a text to the app; the
 * share screen lists the chat with B among the recent chats; B is picked and the text is sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareFromExternalAppTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sharedTextGoesToRecentChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");
        steps.type(R.id.etMessage, "hi");
        steps.click(R.id.ivSend);
        steps.receiveText(b, "hi");
        steps.back();

        steps.fromOtherApp(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://example.org/menu"));
        steps.waitFor(ShareFromExternalAppActivity.class);
        steps.click(UserSteps.rowOf(steps.waitForText("Rahim")).findViewById(R.id.rootLayout));
        steps.click(R.id.fabForward);

        steps.receiveText(b, "https://example.org/menu");
    }
}
