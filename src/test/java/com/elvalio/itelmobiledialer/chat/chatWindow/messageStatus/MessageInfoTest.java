package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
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
import app.account2.UserSession;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;

/**
 * Message info (C9): A sends B a text; B's app takes it and the signalling server hands the 200
 * back with the time it was delivered. A long-presses the bubble and taps the info action: the
 * info screen lists B among those the message reached (message_status_table).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageInfoTest {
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
        // The database outlives the test (a static instance): the message and its status go with it
        androidx.sqlite.db.SupportSQLiteDatabase db = AppDatabase.getInstance().getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM message_status_table WHERE number=?", new Object[]{B});
        db.execSQL("DELETE FROM messages WHERE number=?", new Object[]{B});
    }

    @Test
    public void showsWhomTheMessageReached() throws Exception {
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
        androidx.paging.f1_2.a_4 = app.getResources();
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

        Intent open = new Intent(app, ChatWindowActivity.class).putExtra(ChatWindowActivity.KEY_NUMBER, B);
        ChatWindowActivity chat = Robolectric.buildActivity(ChatWindowActivity.class, open).setup().get();
        for (int i = 0; i < 100 && chat.sendButton == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        chat.messageInput.setText("did it arrive?");
        chat.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> message = receive("MESSAGE");
        // B's app takes it once A has stored it
        for (int i = 0; i < 100 && count("SELECT COUNT(*) FROM messages WHERE number=?", B) == 0; i++) {
            Thread.sleep(50);
        }
        send("SIP/2.0 200 OK\r\nVia: " + message.get("via") + "\r\nFrom: " + message.get("from") + "\r\nTo: "
                + message.get("to") + ";tag=b\r\nCall-ID: " + message.get("call-id") + "\r\nCSeq: " + message.get("cseq")
                + "\r\nContent-Length: 0\r\n\r\n");
        for (int i = 0; i < 100 && count("SELECT COUNT(*) FROM message_status_table WHERE number=? AND delivery_time > 0", B) == 0; i++) {
            Thread.sleep(50);
        }

        // Long press on the bubble, then the info action
        for (int i = 0; i < 40 && chat.chatAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        chat.chatList.measure(1000, 1000);
        chat.chatList.layout(0, 0, 1000, 1000);
        chat.chatList.getChildAt(0).findViewById(R.id.row).performLongClick();
        chat.findViewById(R.id.ivMessageInfo).performClick();
        Intent info = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageStatusDetailsActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(message.get("call-id"), info.getStringExtra("KEY_CALL_ID"));

        MessageStatusDetailsActivity screen = Robolectric.buildActivity(MessageStatusDetailsActivity.class, info).setup().get();
        for (int i = 0; i < 100 && screen.deliveredListView.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, screen.deliveredListView.getCount());
        assertEquals(0, screen.seenListView.getCount());
        View row = screen.deliveredListView.getAdapter().getView(0, null, screen.deliveredListView);
        assertEquals(B, ((TextView) row.findViewById(R.id.tvNameOfQuotee)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvDeliveredTime)).getText().length() > 0);
    }

    private static int count(String sql, String number) {
        try (Cursor c = AppDatabase.getInstance().getOpenHelper().getReadableDatabase().query(sql, new Object[]{number})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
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
