package com.elvalio.itelmobiledialer.chat.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.app.Dialog;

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
import org.robolectric.shadows.ShadowDialog;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.settings.AppConfig;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;

/**
 * Scheduled message (C5): in the chat with B, A types a text, taps "send in future" and picks a
 * date and a time two minutes ahead. The text goes to the signalling server at once as a
 * send-in-future MESSAGE carrying the chosen time (X-iTelSendTimestamp), and the server holds it
 * for B until then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScheduledMessageTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private SignallingServer server;
    private ServiceController<DialerService> service;
    private DatagramSocket peer;

    @After
    public void tearDown() {
        AppConfig.sendInFutureEnabled = false;
        // The database outlives the test (a static instance): the scheduled text goes with it
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM messages WHERE messagecontent=?", new Object[]{"see you later"});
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
    public void sendsTextAtChosenTime() throws Exception {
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
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        LocalBroadcast.initialize(app);
        // A flavour that offers sending in future
        AppConfig.sendInFutureEnabled = true;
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
        assertNotNull(chat.sendButton);
        chat.messageInput.setText("see you later");
        chat.findViewById(R.id.ivSendInFuture).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The date picker opens first, then the time picker; then confirm
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.confirm) != null) {
                dialog = shown;
            }
        }
        assertNotNull(dialog);
        DatePickerDialog date = (DatePickerDialog) chat.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        date.getOnDateSetListener().onDateSet(date, at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) chat.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        time.getOnTimeSetListener().onTimeSet(time, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0);
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The server has it, held for B until the chosen time
        for (int i = 0; i < 100 && server.scheduled.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, server.scheduled.size());
        assertEquals(at.getTimeInMillis(), (long) server.scheduled.values().iterator().next());
        assertEquals("", chat.messageInput.getText().toString());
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
