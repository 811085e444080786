package com.elvalio.itelmobiledialer.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MissedCallNotificationIntentReceiver;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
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
import java.util.concurrent.Executors;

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
import app.notification.MissedCallNotification;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;
import notification.NotificationHelper;
import sip.call.CallSessionManager;

/**
 * Call back from a missed-call notification (B6): A taps "call back" on the notification of B's
 * missed call; the receiver queues the call and asks the dialer service to register, and once
 * registered the service calls B through the local signalling server. The notification goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MissedCallActionTest {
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
    public void callBackDialsTheCaller() throws Exception {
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
        NotificationHelper.instance = new NotificationHelper(app);
        SIPProvider.registered = false;
        service = Robolectric.buildService(DialerService.class).create();

        // The missed-call notification, as the push of B's unanswered call shows it.
        MissedCallNotification.MissedCallParams params = new MissedCallNotification.MissedCallParams();
        params.context = app;
        params.number = B;
        Executors.newSingleThreadExecutor().submit(() -> new MissedCallNotification(params).show()).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Notification.Action callBack = null;
        for (Notification.Action action : shown.actions) {
            if (app.getString(R.string.call_back).contentEquals(action.title)) {
                callBack = action;
            }
        }
        assertNotNull(callBack);
        new MissedCallNotificationIntentReceiver().onReceive(app, shadowOf(callBack.actionIntent).getSavedIntent());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Map<String, String> invite = null;
        for (int i = 0; i < 100 && invite == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            invite = receive("INVITE");
        }
        assertNotNull(invite);
        assertTrue(invite.get("from").contains(A));
        assertTrue(invite.get("to").contains(B));

        // B declines: the call ends.
        send("SIP/2.0 603 Decline\r\nVia: " + invite.get("via") + "\r\nFrom: " + invite.get("from") + "\r\nTo: "
                + invite.get("to") + ";tag=b\r\nCall-ID: " + invite.get("call-id") + "\r\nCSeq: " + invite.get("cseq")
                + "\r\nContent-Length: 0\r\n\r\n");
        for (int i = 0; i < 100 && SIPProvider.callState != CallState.CANCEL; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, CallSessionManager.getSessionCount());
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
        peer.setSoTimeout(100);
    }

    private void send(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", server.getPort())));
    }

    /** The next packet that starts with the prefix, as headers (lower case) and body; null if none came in time. */
    private Map<String, String> receive(String prefix) throws Exception {
        byte[] buf = new byte[65536];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                peer.receive(p);
            } catch (SocketTimeoutException e) {
                return null;
            }
            String text = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
            if (!text.startsWith(prefix)) {
                continue;
            }
            Map<String, String> m = new HashMap<>();
            int end = text.indexOf("\r\n\r\n");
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
