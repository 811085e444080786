package com.elvalio.itelmobiledialer.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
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

import app.account2.PrefsStore;
import app.call.CallManager;
import app.account2.UserSession;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;
import localserver.WebSocketServer;

/**
 * Group call (B4): A taps the video call button in a group chat; the dialer service opens the
 * conference screen, which joins the group's room at the web socket stand-in. Ending the call
 * leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupCallTest {
    private static final String A = "8801700000001";
    private static final String GROUP = "1001";
    private SignallingServer signalling;
    private WebSocketServer ws;
    private ServiceController<DialerService> service;

    @After
    public void tearDown() {
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM group_table WHERE groupid=?", new Object[]{GROUP});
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
    public void videoButtonJoinsTheGroupsRoom() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        signalling = new SignallingServer(new HashMap<>(users));
        int port = signalling.start();
        ws = new WebSocketServer(users);
        String url = ws.start();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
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
        // No call is running (an earlier test's call screen may have left its call manager).
        CallManager.instance = null;
        // A's group with B and C, as a group creation stored it.
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO group_table (_id, groupid, groupname,"
                + " number, creator, member, creatorNumber, group_type, is_encrypted_group, is_broadcast_group)"
                + " VALUES (0, ?, 'Friends', ?, 1, 1, ?, 0, 0, 0)", new Object[]{GROUP, A + ";8801700000002;8801700000003", A});
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && WebSocketSignallingManager.state != WebSocketSignallingManager.WebSocketConnectionState.REGISTERED; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(WebSocketSignallingManager.WebSocketConnectionState.REGISTERED, WebSocketSignallingManager.state);

        Intent open = new Intent(app, ChatWindowActivity.class).putExtra(ChatWindowActivity.KEY_GROUP_ID, GROUP);
        org.robolectric.android.controller.ActivityController<ChatWindowActivity> window = Robolectric.buildActivity(ChatWindowActivity.class, open).setup();
        ChatWindowActivity chat = window.get();
        for (int i = 0; i < 100 && chat.sendButton == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(chat.sendButton);
        chat.findViewById(R.id.ivVideoCall).performClick();
        Intent screen = null;
        for (int i = 0; i < 100 && screen == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            screen = shadowOf(app).getNextStartedActivity();
            if (screen != null && !AVConferenceCallActivity.class.getName().equals(screen.getComponent().getClassName())) {
                screen = null;
            }
        }
        assertNotNull(screen);
        assertEquals(GROUP, screen.getStringExtra("KEY_GROUP_ID"));

        AVConferenceCallActivity conference = Robolectric.buildActivity(AVConferenceCallActivity.class, screen).setup().get();
        for (int i = 0; i < 100 && !ws.rooms.containsKey(GROUP); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ws.rooms.get(GROUP).containsKey(A));
        conference.findViewById(R.id.end_call_button).performClick();
        for (int i = 0; i < 100 && !ws.rooms.get(GROUP).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(ws.rooms.get(GROUP).isEmpty());
        // The chat's group observers go with the window before the row does.
        window.pause().stop().destroy();
    }
}
