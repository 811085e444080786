package com.elvalio.itelmobiledialer.chat.emoji;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Emoji panel: in the chat with B, the emoji button opens the panel under the
 * input; its Emoji tab opens the emoji keyboard, a tapped emoji goes into the input and is sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EmojiPanelTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void pickedEmojiIsSent() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");

        steps.click(R.id.ivEmoticons);
        steps.click(R.id.tvEmoji);
        TextView emoji = (TextView) UserSteps.onScreen(steps.popup(), R.id.emojicon_icon);
        String picked = emoji.getText().toString();
        steps.click(emoji);
        assertEquals(picked, steps.text(R.id.etMessage));
        steps.click(R.id.ivSend);

        steps.receiveText(b, picked);
    }
}
