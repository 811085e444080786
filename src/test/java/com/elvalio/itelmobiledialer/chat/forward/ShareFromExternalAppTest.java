package com.elvalio.itelmobiledialer.chat.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.forward.ForwardItem;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;

/**
 * Share into the app from another one (C6): a text shared to the app opens the share screen; the
 * user picks a contact and taps forward. The text goes to the dialer service as an outgoing
 * message to the contact and is stored in the contact's chat; the share screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareFromExternalAppTest {
    private static final String A = "8801700000001";
    private static final String C = "8801700000003";
    private SignallingServer server;
    private ServiceController<DialerService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void sharedTextGoesToPickedContact() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        server = new SignallingServer(users);
        int port = server.start();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        LocalBroadcast.initialize(app);
        SIPProvider.registered = false;
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !server.registered.containsKey(A); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(A));

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "shared hello");
        ShareFromExternalAppActivity activity = Robolectric.buildActivity(ShareFromExternalAppActivity.class, share)
                .setup().get();
        ForwardItem contact = new ForwardItem();
        contact.phoneNumber = C;
        contact.displayName = "C";
        activity.onItemClicked(contact);
        activity.findViewById(R.id.fabForward).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String content = null;
        for (int i = 0; i < 100 && content == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Cursor c = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                    .query("SELECT messagecontent FROM messages WHERE number=?", new Object[]{C});
            if (c.moveToFirst()) {
                content = c.getString(0);
            }
            c.close();
        }
        assertEquals("shared hello", content);
        assertTrue(activity.isFinishing());
    }
}
