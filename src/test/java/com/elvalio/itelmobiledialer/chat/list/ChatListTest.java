package com.elvalio.itelmobiledialer.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Chat list: after a text to B, the dashboard's chats tab shows the chat as a
 * row; a tap on it opens the chat, whose bubble takes only part of the window. The screens can be
 * read: the row's picture is small at the left, the name over the last message and the
 * time at the right, none on another; the floating button and the window's buttons say what they
 * do; the own bubble is light, its delivery mark beside the time; the field takes the input row's
 * free width; the attach menu lies on a plain panel.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatListTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void chatRowOpensTheChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");
        steps.type(R.id.etMessage, "lunch at one");
        steps.click(R.id.ivSend);
        steps.receiveText(b, "lunch at one");
        steps.back();

        steps.tab(0);
        View row = UserSteps.rowOf(steps.waitForText("lunch at one"));
        Rect picture = at(row.findViewById(R.id.ivProfileImage));
        Rect name = at(UserSteps.findText(row, "Rahim"));
        Rect last = at(UserSteps.findText(row, "lunch at one"));
        Rect time = at(row.findViewById(R.id.chatRowTime));
        assertTrue(picture.width() < row.getWidth() / 4);
        assertTrue(picture.right <= name.left && name.bottom <= last.top && name.right <= time.left);
        assertTrue(steps.showing("New chat"));

        steps.click(row);
        steps.waitFor(ChatWindowActivity.class);
        View bubble = steps.bubble("lunch at one");
        assertTrue(bubble.getHeight() < steps.front().findViewById(R.id.rvChat).getHeight() / 2);
        int colour = ((GradientDrawable) bubble.findViewById(R.id.messageBubble).getBackground()).getColor().getDefaultColor();
        assertTrue(Color.luminance(colour) > 0.7f);
        steps.waitUntil("the delivery mark", () -> bubble.findViewById(R.id.ivStatus).isShown());
        Rect mark = at(bubble.findViewById(R.id.ivStatus));
        assertTrue(mark.left >= at(bubble.findViewById(R.id.tvTime)).right);
        assertFalse(Rect.intersects(mark, at(UserSteps.findText(bubble, "lunch at one"))));
        assertTrue(steps.front().findViewById(R.id.etMessage).getWidth() > steps.front().findViewById(R.id.chatInputPanel).getWidth() / 2);
        assertTrue(steps.showing("Voice call") && steps.showing("Attach") && steps.showing("Camera"));
        // A word shows while its button does: typing hides the camera and shows Send
        steps.type(R.id.etMessage, "see you");
        assertTrue(!steps.showing("Camera") && steps.showing("Send"));

        steps.click(R.id.ivAttachment);
        View panel = steps.popup().findViewById(R.id.content_view);
        assertEquals(255, Color.alpha(((ColorDrawable) panel.getBackground()).getColor()));
        assertTrue(at(UserSteps.findText(panel, "Document")).height() > 0);
    }

    /** Where the view is drawn on the screen. */
    private static Rect at(View view) {
        Rect rect = new Rect();
        assertTrue("not drawn: " + view, view.getGlobalVisibleRect(rect));
        return rect;
    }
}
