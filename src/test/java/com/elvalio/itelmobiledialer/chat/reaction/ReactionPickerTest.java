package com.elvalio.itelmobiledialer.chat.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.reaction.ReactionCatalog;

/**
 * Reaction picker: a touch on a sent text's add-reaction button opens the
 * picker, which shows every reaction as a row to tap; a tap picks it and closes the picker. The
 * pick reaches B once and shows under A's text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReactionPickerTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void pickerListsTheReactions() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");
        steps.type(R.id.etMessage, "well done");
        steps.click(R.id.ivSend);
        steps.receiveText(b, "well done");

        View text = steps.bubble("well done");
        RecyclerView chat = steps.front().findViewById(R.id.rvChat);
        int rows = chat.getChildCount();
        steps.touch(text.findViewById(R.id.add_reaction));
        RecyclerView reactions = steps.dialog().findViewById(R.id.inputList);
        steps.idle();
        // A row of reactions, as many as fit in the picker's width
        assertEquals(ReactionCatalog.instance.reactions.size(), reactions.getAdapter().getItemCount());
        assertTrue(reactions.getChildCount() > 1 && reactions.getChildAt(0).getHeight() > 0);
        steps.click(reactions.getChildAt(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> sent = steps.received(b, "MESSAGE", "reaction");
        // B's app reads the picked reaction under its named key
        assertTrue(sent.get("body"), sent.get("body").contains("\"reactionIndex\":" + ReactionCatalog.instance.reactions.get(0).reactionCode));
        steps.sentOnce(b, sent);
        // A's own pick shows under the text, as no message of its own
        steps.waitUntil("the reaction under the text", () -> steps.listed("well done", "1"));
        assertEquals(rows, chat.getChildCount());
    }
}
