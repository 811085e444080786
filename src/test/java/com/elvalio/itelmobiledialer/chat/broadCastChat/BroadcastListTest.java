package com.elvalio.itelmobiledialer.chat.broadCastChat;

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
import android.view.ViewGroup;
import android.widget.Button;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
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
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import app.core.AppPrefs;
import app.database.dao.ContactDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import app.settings.AppDefaults;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;

/**
 * Broadcast list (C8): on the chats tab A chooses "Broadcast message", picks B and C, names the
 * list and creates it; the chat window opens on the list, and a text sent there reaches both
 * members through the signalling server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BroadcastListTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private SignallingServer server;
    private ServiceController<DialerService> service;
    private DatagramSocket peer;
    private DatagramSocket peerC;

    @After
    public void tearDown() {
        // The database outlives the test (a static instance): this test's rows go with it
        androidx.sqlite.db.SupportSQLiteDatabase db = AppDatabase.getInstance().getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM contacts WHERE processed_number IN (?, ?)", new Object[]{B, C});
        db.execSQL("DELETE FROM subscriber WHERE number IN (?, ?)", new Object[]{B, C});
        db.execSQL("DELETE FROM group_table WHERE creatorNumber=?", new Object[]{A});
        db.execSQL("DELETE FROM messages WHERE messagecontent=?", new Object[]{"hello all"});
        if (service != null) {
            service.destroy();
        }
        if (peer != null) {
            peer.close();
        }
        if (peerC != null) {
            peerC.close();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void sendsOneTextToListMembers() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        users.put(B, "secret2");
        users.put(C, "secret3");
        server = new SignallingServer(users);
        int port = server.start();
        peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        peer.setSoTimeout(10000);
        registerPeer(peer, B, "secret2");
        peerC = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        peerC.setSoTimeout(10000);
        registerPeer(peerC, C, "secret3");

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppPrefs.initDefaults(app);
        androidx.paging.f1_2.a_4 = app.getResources();
        AppDefaults.applyDefaults();
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        LocalBroadcast.initialize(app);
        Executors.newSingleThreadExecutor().submit(() -> {
            ((ContactDaoImpl) AppDatabase.getInstance().getContactDao()).insertAll(Arrays.asList(contact(B, "Rahim"), contact(C, "Karim")));
            SubscriberDaoImpl subscribers = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
            subscribers.insert(Subscriber.newBuilder().number(B).name("Rahim").presenceNote("").build());
            return subscribers.insert(Subscriber.newBuilder().number(C).name("Karim").presenceNote("").build());
        }).get();
        SIPProvider.registered = false;
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !server.registered.containsKey(A); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(A));

        // Chats tab -> menu "Broadcast message" -> the list screen, which opens the picker
        SaluteCybTelDashboardActivity dashboard = Robolectric.buildActivity(SaluteCybTelDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.action_broadcast_message));
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(BroadCastChatCreationActivity.class.getName(), open.getComponent().getClassName());
        BroadCastChatCreationActivity list = Robolectric.buildActivity(BroadCastChatCreationActivity.class, open).setup().get();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(ContactPickerActivity.class.getName(), pick.getComponent().getClassName());
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, pick).setup().get();
        for (int i = 0; i < 100 && picker.shownItems.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, picker.shownItems.size());
        picker.binding.list.measure(1000, 1000);
        picker.binding.list.layout(0, 0, 1000, 1000);
        picker.binding.list.getChildAt(0).performClick();
        picker.binding.list.getChildAt(1).performClick();
        picker.binding.doneButton.performClick();
        for (int i = 0; i < 100 && list.contacts.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.contacts.size());
        list.binding.broadcastName.setText("Family");
        list.binding.createButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chat window on the new list: one text, to each member
        Intent chatIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chatIntent.getComponent().getClassName());
        ChatWindowActivity chat = Robolectric.buildActivity(ChatWindowActivity.class, chatIntent).setup().get();
        for (int i = 0; i < 100 && chat.sendButton == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(chat.sendButton);
        chat.messageInput.setText("hello all");
        chat.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // (a text an earlier test left unanswered may come first)
        receive(peer, "MESSAGE", "hello all");
        receive(peerC, "MESSAGE", "hello all");
    }

    private static Contact contact(String number, String name) {
        Contact contact = new Contact();
        contact.processedNumber = number;
        contact.number = number;
        contact.phoneNumber = number;
        contact.name = name;
        return contact;
    }

    // ---- the other party ----------------------------------------------------------------

    private void registerPeer(DatagramSocket peer, String user, String password) throws Exception {
        String first = "REGISTER sip:" + user + "@127.0.0.1 SIP/2.0";
        String head = "From: <sip:" + user + "@localhost>;tag=b\r\nTo: <sip:" + user + "@localhost>\r\n"
                + "Call-ID: reg-" + user + "\r\nCSeq: 1 REGISTER\r\n";
        send(peer, first + "\r\n" + head + "Content-Length: 0\r\n\r\n");
        String text = receive(peer, "SIP/2.0 401");
        int at = text.indexOf("nonce=\"") + 7;
        String nonce = text.substring(at, text.indexOf('"', at));
        String response = md5(md5(user + ":" + SignallingServer.REALM + ":" + password) + ":" + nonce + ":" + md5("REGISTER:sip:127.0.0.1"));
        send(peer, first + "\r\n" + head + "Authorization: Digest username=\"" + user + "\", nonce=\"" + nonce
                + "\", response=\"" + response + "\"\r\nContent-Length: 0\r\n\r\n");
        receive(peer, "SIP/2.0 200");
    }

    private void send(DatagramSocket peer, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", server.getPort())));
    }

    private String receive(DatagramSocket peer, String prefix, String text) throws Exception {
        String got;
        do {
            got = receive(peer, prefix);
        } while (!got.contains(text));
        return got;
    }

    private String receive(DatagramSocket peer, String prefix) throws Exception {
        byte[] buf = new byte[65536];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                peer.receive(p);
            } catch (SocketTimeoutException e) {
                throw new AssertionError("no " + prefix);
            }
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
