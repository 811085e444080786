package com.elvalio.itelmobiledialer.voicemail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.account2.PrefsStore;
import app.account2.UserSession;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Voicemail (B9): the app turns voicemail on at the web API, a caller leaves a message, and the
 * voicemail screen lists it and downloads its audio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceMailTest {
    private static final String A = "8801700000001";
    private WebApiServer web;

    @After
    public void tearDown() {
        web.stop();
    }

    @Test
    public void listsAndDownloadsTheMessageLeft() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        web = new WebApiServer(users);
        String url = web.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does for a signed-in user.
        AppContext.getInstance().context = app;
        PrefsStore.preferences = null;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName(A);
        UserSession.setPassword("secret1");
        new SIPProvider(app);

        boolean[] answer = new boolean[2];
        VoiceMailApi.getInstance().setVoiceMailAlways(ok -> {
            answer[0] = true;
            answer[1] = ok;
        });
        for (int i = 0; i < 100 && !answer[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(answer[1]);
        byte[] audio = "RIFF voicemail audio".getBytes("UTF-8");
        assertTrue(web.leaveVoiceMail("8801700000002", A, audio));

        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        VoiceMailActivity activity = Robolectric.buildActivity(VoiceMailActivity.class).setup().get();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("voicemail_frag").getView().findViewById(R.id.messageList);
        String name = web.voiceMails.get(A).get(0).get("FileName");
        File file = new File(new File(app.getExternalFilesDir(null), "voiceMails"), name);
        for (int i = 0; i < 100 && !(list.getAdapter().getItemCount() == 1 && file.length() == audio.length); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertArrayEquals(audio, Files.readAllBytes(file.toPath()));
    }
}
