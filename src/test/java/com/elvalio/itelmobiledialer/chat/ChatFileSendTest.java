package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Send a file in a chat: A taps the attachment button, its "Document" row and picks a
 * document. The file goes up to the web API's UploadDownloadFile.do and its server name reaches B
 * as a "sendFILE" text. Then a picture of the phone's gallery, ticked there, goes through the
 * caption screen with its caption.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatFileSendTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsPickedFile() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);
        byte[] content = "a picked document".getBytes(StandardCharsets.UTF_8);
        File document = new File(steps.app.getCacheDir(), "report.txt");
        Files.write(document.toPath(), content);

        steps.chatWith("Bob");
        steps.click(R.id.ivAttachment);
        steps.tap("Document");
        steps.pick(document);
        Map<String, String> text = steps.received(b, "MESSAGE", "sendFILE");
        steps.sentOnce(b, text);
        assertEquals(1, steps.web.chatFiles.size());
        String name = steps.web.chatFiles.keySet().iterator().next();
        assertArrayEquals(content, steps.web.chatFiles.get(name));
        assertEquals(B, steps.web.chatFileFields.get(name).get("toUser"));
        assertTrue(text.get("body"), text.get("body").contains("sendFILE:{{{" + name));

        File photo = new File(steps.app.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        steps.photos(photo);
        steps.click(R.id.ivAttachment);
        steps.tap("Gallery");
        RecyclerView gallery = steps.waitFor(FullScreenImageGalleryActivity.class).findViewById(R.id.rvGalleryImages);
        steps.waitUntil("the phone's picture in the gallery", () -> gallery.getChildCount() == 1);
        steps.click(gallery.getChildAt(0));
        steps.click(R.id.fabSendImages);
        steps.waitFor(CaptionSetterActivity.class);
        steps.type(R.id.captionInput, "At the beach");
        steps.click(R.id.sendButton);
        String body = steps.received(b, "MESSAGE", "At the beach").get("body");
        String photoName = body.substring(body.indexOf("sendFILE:{{{") + 12).split(":::::")[0];
        assertTrue(body, photoName.endsWith("beach.jpg") && steps.web.chatFiles.containsKey(photoName));
        assertTrue(body, body.contains(":::::caption{{At the beach}}"));
    }
}
