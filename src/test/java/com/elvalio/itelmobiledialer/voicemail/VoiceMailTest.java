package com.elvalio.itelmobiledialer.voicemail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Voicemail: B left A a message while A's voicemail was on; from the drawer A's voicemail
 * screen lists it and downloads its audio, and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceMailTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void listsDownloadsAndDeletesTheMessageLeft() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        // At the operator A's voicemail is on, and B's unanswered call left a message.
        Map<String, String> settings = new ConcurrentHashMap<>();
        settings.put("status", "1");
        steps.web.voiceMailSettings.put(A, settings);
        byte[] audio = "RIFF voicemail audio".getBytes(StandardCharsets.UTF_8);
        steps.web.leaveVoiceMail(B, A, audio);
        // It came in at 15:30 local time.
        steps.web.voiceMails.get(A).get(0).put("ReceivedTimeStamp",
                "" + LocalDateTime.of(2026, 3, 14, 15, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        steps.logIn(A, "secret1");

        steps.drawer(R.id.nav_voice_mail);
        VoiceMailActivity screen = steps.waitFor(VoiceMailActivity.class);
        assertEquals("Voicemail", screen.getSupportActionBar().getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.messageList);
        steps.waitUntil("the message listed", () -> list.getChildCount() == 1 && list.getChildAt(0).isShown());
        assertEquals("03:30 PM 14/03/2026", ((TextView) list.getChildAt(0).findViewById(R.id.recvTime)).getText().toString());
        File file = new File(new File(steps.app.getExternalFilesDir(null), "voiceMails"), steps.web.voiceMails.get(A).get(0).get("FileName"));
        steps.waitUntil("the audio downloaded", () -> file.length() == audio.length);
        assertArrayEquals(audio, Files.readAllBytes(file.toPath()));

        // Held, the row offers Delete: the stand-in no longer holds the message, and the list is empty.
        steps.longPress(list.getChildAt(0));
        steps.dialogItem("Delete");
        steps.waitUntil("the message deleted", () -> steps.web.voiceMails.get(A).isEmpty() && list.getChildCount() == 0);
    }
}
