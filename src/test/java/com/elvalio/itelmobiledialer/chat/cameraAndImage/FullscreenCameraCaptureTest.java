package com.elvalio.itelmobiledialer.chat.cameraAndImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Chat camera: the screen binds preview, photo and video to the back camera; a tap takes a photo,
 * which comes back to the chat window as a JPEG file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FullscreenCameraCaptureTest {

    @Test
    public void tapTakesPhotoForTheChat() {
        FullscreenCameraCaptureActivity activity =
                Robolectric.buildActivity(FullscreenCameraCaptureActivity.class, new Intent()).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.setCallingActivity(new ComponentName(activity, "com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.camera);

        activity.capturePhoto();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra(FullscreenCameraCaptureActivity.EXTRA_PATH);
        assertTrue(path.endsWith(".jpg"));
        assertTrue(new File(path).length() > 0);
    }
}
