package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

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
import org.robolectric.shadows.ShadowDialog;

import app.account2.PrefsStore;
import app.account2.UserSession;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;
import localserver.WebSocketServer;

/**
 * Delete my account (A13): from the account options A opens the delete screen and confirms; the
 * request goes out on the web socket the dialer service signed in to, the server deletes the
 * account, and the app logs out to the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeleteAccountTest {
    private static final String A = "8801700000001";
    private SignallingServer signalling;
    private WebSocketServer ws;
    private ServiceController<DialerService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        if (WebSocketSignallingManager.instance != null) {
            WebSocketSignallingManager.instance.disconnect(false);
        }
        ws.stop();
        signalling.stop();
    }

    @Test
    public void deletesTheAccountAndLogsOut() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        signalling = new SignallingServer(new HashMap<>(users));
        int port = signalling.start();
        ws = new WebSocketServer(users);
        String url = ws.start();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port)
                .putString(DialerService.KEY_WEBSOCKET_URL, url).commit();
        // As BaseApplication.onCreate does; the account is the one a login stored.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        LocalBroadcast.initialize(app);
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && WebSocketSignallingManager.state != WebSocketSignallingManager.WebSocketConnectionState.REGISTERED; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(WebSocketSignallingManager.WebSocketConnectionState.REGISTERED, WebSocketSignallingManager.state);

        AlaapAccountOptionsActivity options = Robolectric.buildActivity(AlaapAccountOptionsActivity.class).setup().get();
        options.findViewById(R.id.deleteAccount).performClick();
        Intent open = shadowOf(options).getNextStartedActivity();
        assertEquals(DeleteMyAccountActivity.class.getName(), open.getComponent().getClassName());
        DeleteMyAccountActivity screen = Robolectric.buildActivity(DeleteMyAccountActivity.class, open).setup().get();
        screen.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(ws.deleted.contains(A));
        assertFalse(users.containsKey(A));
        assertNotNull(next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
