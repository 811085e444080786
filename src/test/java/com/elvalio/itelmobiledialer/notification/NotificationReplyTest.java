package com.elvalio.itelmobiledialer.notification;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MessageNotificationIntentReceiver;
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
import app.account2.UserSession;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;

/**
 * Reply from a message notification (C13): A types a reply into the notification of B's message;
 * the receiver queues it and asks the dialer service to register, and once registered the service
 * sends it. The reply reaches B through the local signalling server as a MESSAGE, and the chat's
 * messages table holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationReplyTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private SignallingServer server;
    private ServiceController<DialerService> service;
    private DatagramSocket peer;

    @After
    public void tearDown() {
        // The database outlives the test (a static instance): the reply's row goes with it
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM messages WHERE number=?", new Object[]{B});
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
    public void replySentFromNotification() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        users.put(B, "secret2");
        server = new SignallingServer(users);
        int port = server.start();
        peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        peer.setSoTimeout(200);
        registerPeer();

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

        // The notification's reply action, with the text typed into it
        Intent reply = new Intent(app, MessageNotificationIntentReceiver.class)
                .setType("direct_reply").putExtra("target", B).putExtra("notification_id", 7);
        Bundle typed = new Bundle();
        typed.putCharSequence("key_text_reply7", "reply from notification");
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply7").build()}, reply, typed);
        new MessageNotificationIntentReceiver().onReceive(app, reply);

        boolean replied = false;
        for (int i = 0; i < 100 && !replied; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String body = receiveMessage();
            replied = body != null && body.contains("reply from notification");
        }
        assertTrue(replied);
        // and it stands in B's chat as A's message
        boolean stored = false;
        for (int i = 0; i < 100 && !stored; i++) {
            Thread.sleep(50);
            Cursor c = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                    .query("SELECT 1 FROM messages WHERE number=? AND messagecontent=?", new Object[]{B, "reply from notification"});
            stored = c.moveToFirst();
            c.close();
        }
        assertTrue(stored);
    }

    // ---- the other party ----------------------------------------------------------------

    private void registerPeer() throws Exception {
        peer.setSoTimeout(10000);
        String first = "REGISTER sip:" + B + "@127.0.0.1 SIP/2.0";
        String head = "From: <sip:" + B + "@localhost>;tag=b\r\nTo: <sip:" + B + "@localhost>\r\n"
                + "Call-ID: reg-b\r\nCSeq: 1 REGISTER\r\n";
        send(first + "\r\n" + head + "Content-Length: 0\r\n\r\n");
        String text = receive("SIP/2.0 401");
        int at = text.indexOf("nonce=\"") + 7;
        String nonce = text.substring(at, text.indexOf('"', at));
        String response = md5(md5(B + ":" + SignallingServer.REALM + ":secret2") + ":" + nonce + ":" + md5("REGISTER:sip:127.0.0.1"));
        send(first + "\r\n" + head + "Authorization: Digest username=\"" + B + "\", nonce=\"" + nonce
                + "\", response=\"" + response + "\"\r\nContent-Length: 0\r\n\r\n");
        receive("SIP/2.0 200");
        peer.setSoTimeout(200);
    }

    private void send(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", server.getPort())));
    }

    /**
     * The body of the next MESSAGE, which B acknowledges as a phone does, or null if none came
     * within the socket's timeout.
     */
    private String receiveMessage() throws Exception {
        try {
            String text = receive("MESSAGE");
            int end = text.indexOf("\r\n\r\n");
            StringBuilder ok = new StringBuilder("SIP/2.0 200 OK\r\n");
            for (String line : text.substring(0, end).split("\r\n")) {
                String name = line.toLowerCase();
                if (name.startsWith("via:") || name.startsWith("from:") || name.startsWith("to:")
                        || name.startsWith("call-id:") || name.startsWith("cseq:")) {
                    ok.append(line).append("\r\n");
                }
            }
            send(ok.append("Content-Length: 0\r\n\r\n").toString());
            return text.substring(end + 4);
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    private String receive(String prefix) throws Exception {
        byte[] buf = new byte[65536];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            peer.receive(p);
            String text = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
            if (text.startsWith(prefix)) {
                return text;
            }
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
