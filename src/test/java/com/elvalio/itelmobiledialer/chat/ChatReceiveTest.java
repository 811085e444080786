package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Receiving a text: B's text to A is stored and shows in A's notification and chat list
 * under B's name; A opens the chat from the contacts tab and sees it, and B's next text appears
 * in the open window. B's photo is downloaded from the web API and shows in its bubble and
 * the preview, whose open-with button hands it to a viewer; a download that failed is fetched
 * again from the bubble's retry. B's document of a few bytes is saved as it came: A's tap on its
 * bubble hands it to a viewer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatReceiveTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void textFromContactIsShown() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        // B's text comes once A's contacts show B (the dashboard names its contacts as it reads them)
        steps.appUser("Bob");
        steps.tab(0);
        UserSteps.Phone b = steps.phone(B);

        steps.text(b, A, "hello A");
        assertEquals("Bob", steps.notification("hello A").extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        steps.waitUntil("the chat in the chat list", () -> steps.listed("Bob", "hello A"));

        steps.chatWith("Bob");
        assertEquals("Bob", steps.text(R.id.tvChatTitle));
        steps.waitUntil("the text in the window", () -> steps.listed("hello A"));
        steps.text(b, A, "are you there?");
        steps.waitUntil("the next text in the open window", () -> steps.listed("are you there?"));
    }

    @Test
    public void photoFromContactIsDownloaded() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        steps.appUser("Bob");
        UserSteps.Phone b = steps.phone(B);
        // B's photo, uploaded by B's app: the web API holds it under the name it gave
        byte[] jpeg = jpeg();
        steps.web.chatFiles.put("42_beach.jpg", jpeg);

        steps.text(b, A, "sendFILE:{{{42_beach.jpg:::::caption{{}},fileSize{{" + jpeg.length + "}},remoteCallID{{}}}}}");
        steps.chatWith("Bob");
        steps.click(photoInBubble());
        steps.waitFor(ImagePreviewAndDownloadActivity.class);
        steps.waitUntil("the photo in the preview", () -> {
            ImageView shown = (ImageView) UserSteps.onScreen(steps.front().getWindow().getDecorView(), R.id.image_view);
            return shown != null && shown.getHeight() > 0 && shows(shown);
        });
        // Its open-with button hands the photo to a viewer
        steps.click(R.id.open_with_button);
        Intent view = steps.handedOut.get(steps.handedOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertArrayEquals(jpeg, steps.app.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    @Test
    public void failedPhotoDownloadIsRetried() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        steps.appUser("Bob");
        UserSteps.Phone b = steps.phone(B);
        // The web API has not got B's photo yet: the download fails and the bubble offers a retry
        steps.text(b, A, "sendFILE:{{{43_lake.jpg:::::caption{{}},fileSize{{700}},remoteCallID{{}}}}}");
        steps.chatWith("Bob");
        View[] retry = new View[1];
        steps.waitUntil("the retry of the failed download", () -> {
            retry[0] = UserSteps.onScreen(steps.front().findViewById(R.id.rvChat), R.id.ivRetry);
            return retry[0] != null && retry[0].isShown() && retry[0].getHeight() > 0;
        });

        steps.web.chatFiles.put("43_lake.jpg", jpeg());
        // The mark shows from the first download's start (its file not yet on disk), and a tap while
        // that download runs joins it: if the web API had refused it already, nothing comes of the
        // tap, and the user, still seeing the mark a while later, taps it again
        int[] rounds = {0};
        steps.waitUntil("the photo in its bubble", () -> {
            View chat = steps.front().findViewById(R.id.rvChat);
            retry[0] = UserSteps.onScreen(chat, R.id.ivRetry);
            if (retry[0] != null && retry[0].getHeight() > 0 && rounds[0]++ % 100 == 0) {
                steps.click(retry[0]);
            }
            View photo = UserSteps.onScreen(chat, R.id.ivPreview);
            return photo != null && photo.getHeight() > 0 && shows((ImageView) photo);
        });
    }

    @Test
    public void shortDocumentFromContactIsSaved() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        steps.appUser("Bob");
        UserSteps.Phone b = steps.phone(B);
        // B's note, shorter than the 50 bytes the download looks through for an error page
        byte[] note = "Meet at 5".getBytes(StandardCharsets.UTF_8);
        steps.web.chatFiles.put("44_note.txt", note);

        steps.text(b, A, "sendFILE:{{{44_note.txt:::::caption{{}},fileSize{{" + note.length + "}},remoteCallID{{}}}}}");
        steps.chatWith("Bob");
        View[] document = new View[1];
        steps.waitUntil("the document saved, without the retry mark", () -> {
            View chat = steps.front().findViewById(R.id.rvChat);
            document[0] = UserSteps.onScreen(chat, R.id.documentHolder);
            TextView name = (TextView) UserSteps.onScreen(chat, R.id.tvFileDescription);
            return document[0] != null && name != null && name.getText().length() > 0 && UserSteps.onScreen(chat, R.id.ivRetry) == null;
        });
        steps.click(document[0]);
        Intent view = steps.handedOut.get(steps.handedOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer reads what A's phone saved (left open: Robolectric can't close a provider's
        // descriptor on this JDK)
        assertArrayEquals(note, steps.app.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    /** A small photo, as B's app uploads it. */
    private static byte[] jpeg() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The chat window's photo once its bubble shows the picture. */
    private View photoInBubble() {
        View[] photo = new View[1];
        steps.waitUntil("the photo in its bubble", () -> {
            photo[0] = UserSteps.onScreen(steps.front().findViewById(R.id.rvChat), R.id.ivPreview);
            return photo[0] != null && photo[0].getHeight() > 0 && shows((ImageView) photo[0]);
        });
        return photo[0];
    }

    /** A picture, not the broken-file mark (a shape) shown while the file is missing. */
    private static boolean shows(ImageView view) {
        return view.getDrawable() != null && !(view.getDrawable() instanceof GradientDrawable);
    }
}
