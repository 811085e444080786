package com.elvalio.itelmobiledialer.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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
import sip.call.CallSessionManager;

/**
 * Video call from the chat window (B3): A taps the video button in the chat with B; the dialer
 * service sends B an INVITE of the video call type through the local signalling server and opens
 * the call screen in video mode. B declines and the call ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoCallTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private SignallingServer server;
    private ServiceController<DialerService> service;
    private DatagramSocket peer;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        if (peer != null) {
            peer.close();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void videoButtonPlacesVideoCall() throws Exception {
        // A service an earlier test destroyed closes the shared client on its own thread.
        for (int i = 0; i < 100 && DialerService.sipProvider != null; i++) {
            Thread.sleep(50);
        }
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        users.put(B, "secret2");
        server = new SignallingServer(users);
        int port = server.start();
        peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        peer.setSoTimeout(10000);
        registerPeer();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // As BaseApplication.onCreate does; the account is the one a login stored.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        LocalBroadcast.initialize(app);
        SIPProvider.registered = false;
        // No call is running (an earlier test's call screen may have left its call manager).
        CallManager.instance = null;
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !server.registered.containsKey(A); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(A));

        Intent open = new Intent(app, ChatWindowActivity.class).putExtra(ChatWindowActivity.KEY_NUMBER, B);
        ChatWindowActivity chat = Robolectric.buildActivity(ChatWindowActivity.class, open).setup().get();
        for (int i = 0; i < 100 && chat.sendButton == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(chat.sendButton);
        chat.findViewById(R.id.ivVideoCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> invite = receive("INVITE");
        assertTrue(invite.get("from").contains(A));
        assertEquals("1", invite.get("x-itelcalltype"));
        Intent screen = null;
        for (int i = 0; i < 100 && screen == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            screen = shadowOf(app).getNextStartedActivity();
            if (screen != null && !CallFrameGUIActivityAppRTC.class.getName().equals(screen.getComponent().getClassName())) {
                screen = null;
            }
        }
        assertNotNull(screen);
        assertTrue(screen.getBooleanExtra("video", false));
        assertEquals(B, screen.getStringExtra("number"));

        // B declines: the call ends.
        send("SIP/2.0 603 Decline\r\nVia: " + invite.get("via") + "\r\nFrom: " + invite.get("from") + "\r\nTo: "
                + invite.get("to") + ";tag=b\r\nCall-ID: " + invite.get("call-id") + "\r\nCSeq: " + invite.get("cseq")
                + "\r\nContent-Length: 0\r\n\r\n");
        // (B's session: another test's session may still stand in the shared manager)
        for (int i = 0; i < 200 && CallSessionManager.INSTANCE.hasSession(B); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(CallSessionManager.INSTANCE.hasSession(B));
    }

    // ---- the other party ----------------------------------------------------------------

    private void registerPeer() throws Exception {
        String first = "REGISTER sip:" + B + "@127.0.0.1 SIP/2.0";
        String head = "From: <sip:" + B + "@localhost>;tag=b\r\nTo: <sip:" + B + "@localhost>\r\n"
                + "Call-ID: reg-b\r\nCSeq: 1 REGISTER\r\n";
        send(first + "\r\n" + head + "Content-Length: 0\r\n\r\n");
        String auth = receive("SIP/2.0 401").get("www-authenticate");
        String nonce = auth.substring(auth.indexOf("nonce=\"") + 7, auth.indexOf('"', auth.indexOf("nonce=\"") + 7));
        String response = md5(md5(B + ":" + SignallingServer.REALM + ":secret2") + ":" + nonce + ":" + md5("REGISTER:sip:127.0.0.1"));
        send(first + "\r\n" + head + "Authorization: Digest username=\"" + B + "\", nonce=\"" + nonce
                + "\", response=\"" + response + "\"\r\nContent-Length: 0\r\n\r\n");
        receive("SIP/2.0 200");
    }

    private void send(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", server.getPort())));
    }

    /** The next packet that starts with the prefix, as headers (lower case) and body. */
    private Map<String, String> receive(String prefix) throws Exception {
        byte[] buf = new byte[65536];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                peer.receive(p);
            } catch (SocketTimeoutException e) {
                throw new AssertionError("no " + prefix);
            }
            String text = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
            if (!text.startsWith(prefix)) {
                continue;
            }
            Map<String, String> m = new HashMap<>();
            int end = text.indexOf("\r\n\r\n");
            m.put("body", end < 0 ? "" : text.substring(end + 4));
            for (String line : (end < 0 ? text : text.substring(0, end)).split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0 && !line.startsWith("SIP/2.0") && !line.contains(" sip:")) {
                    m.putIfAbsent(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
                }
            }
            return m;
        }
    }

    private static String md5(String value) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
