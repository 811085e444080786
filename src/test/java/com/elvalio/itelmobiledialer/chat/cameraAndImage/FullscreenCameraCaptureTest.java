package com.elvalio.itelmobiledialer.chat.cameraAndImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat camera: in the chat with B, the camera button opens the capture screen; A switches to the
 * front camera, and a tap on the shutter takes a photo, which is uploaded and sent to B as a file
 * message; a tap on its bubble shows it in the preview.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FullscreenCameraCaptureTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void tapSendsPhotoToTheChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");

        steps.click(R.id.ivCamera);
        steps.waitFor(FullscreenCameraCaptureActivity.class);
        steps.click(R.id.switchCameraButton);
        assertEquals("Switched to Front-Camera", ShadowToast.getTextOfLatestToast());
        steps.touch(steps.front().findViewById(R.id.captureButton));
        steps.waitFor(ChatWindowActivity.class);

        Map<String, String> file = steps.received(b, "MESSAGE", "sendFILE:{{{");
        steps.sentOnce(b, file);
        assertTrue(file.get("body"), file.get("body").startsWith("sendFILE:{{{"));
        String name = file.get("body").substring(12).split(":::::")[0];
        assertTrue(name, name.endsWith(".jpg") && steps.web.chatFiles.containsKey(name));

        // A tap on the photo's bubble opens the preview, which shows the photo (not the broken-file mark)
        View[] photo = new View[1];
        steps.waitUntil("the photo's bubble", () -> {
            photo[0] = UserSteps.onScreen(steps.front().findViewById(R.id.rvChat), R.id.ivPreview);
            return photo[0] != null && photo[0].getHeight() > 0;
        });
        steps.click(photo[0]);
        steps.waitFor(ImagePreviewAndDownloadActivity.class);
        steps.waitUntil("the photo in the preview", () -> {
            ImageView shown = (ImageView) UserSteps.onScreen(steps.front().getWindow().getDecorView(), R.id.image_view);
            return shown != null && shown.getHeight() > 0 && shown.getDrawable() != null
                    && !(shown.getDrawable() instanceof GradientDrawable);
        });
    }
}
