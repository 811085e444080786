package com.elvalio.itelmobiledialer.chat.forward;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.cybtel.app.R;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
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
import app.chat.MessageRepository;
import app.database.dao.ContactDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import app.message.MessageEntry;
import app.settings.AppDefaults;
import app.upload.FileCompressorThread;
import app.upload.IonRequests;
import app.upload.UploadManager;
import app.upload.UploadThread;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;
import localserver.WebApiServer;

/**
 * Forward a message (C6): in the chat with B, A taps the forward button of a document sent
 * earlier, picks C in the forward screen and forwards it. The file is uploaded again to the web
 * API's UploadDownloadFile.do for C, and its server name reaches C as a "sendFILE" MESSAGE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForwardTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private SignallingServer server;
    private WebApiServer web;
    private ServiceController<DialerService> service;
    private DatagramSocket peer;

    @After
    public void tearDown() {
        if (UploadManager.uploadThread != null) {
            UploadManager.uploadThread.running = false;
            UploadManager.uploadThread.interrupt();
            UploadManager.config.running = false;
            UploadManager.config.interrupt();
        }
        if (service != null) {
            service.destroy();
        }
        if (peer != null) {
            peer.close();
        }
        if (server != null) {
            server.stop();
        }
        if (web != null) {
            web.stop();
        }
        // The database outlives the test (a static instance): the file message's row goes with it
        androidx.sqlite.db.SupportSQLiteDatabase db = AppDatabase.getInstance().getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM messages WHERE number IN (?, ?)", new Object[]{B, C});
        db.execSQL("DELETE FROM contacts WHERE processed_number=?", new Object[]{C});
        db.execSQL("DELETE FROM subscriber WHERE number=?", new Object[]{C});
    }

    @Test
    public void forwardsDocumentToContact() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        users.put(B, "secret2");
        users.put(C, "secret3");
        server = new SignallingServer(users);
        int port = server.start();
        web = new WebApiServer(users);
        String url = web.start();
        peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        peer.setSoTimeout(200);
        registerPeer();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit().putString(SIPProvider.KEY_SERVER, "127.0.0.1")
                .putInt(SIPProvider.KEY_PORT, port).putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does: the account, and the compressor and upload threads
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppDefaults.applyDefaults();
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        LocalBroadcast.initialize(app);
        IonRequests.context = app;
        UploadManager.uploadQueue = new ArrayBlockingQueue<>(1000);
        UploadManager.retryQueue = new ArrayBlockingQueue<>(1000);
        UploadManager.config = new FileCompressorThread(app, UploadManager.uploadQueue, UploadManager.retryQueue);
        UploadManager.config.start();
        UploadManager.uploadThread = new UploadThread(app, UploadManager.retryQueue);
        UploadManager.uploadThread.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // C is a contact who uses the app; the chat with B holds a document A sent earlier
        byte[] content = "a document to pass on".getBytes(StandardCharsets.UTF_8);
        File document = new File(app.getCacheDir(), "minutes.txt");
        Files.write(document.toPath(), content);
        Executors.newSingleThreadExecutor().submit(() -> {
            // (no chat with B or C left by an earlier test: C is then among the contacts)
            AppDatabase.getInstance().getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM messages WHERE number IN (?, ?)", new Object[]{B, C});
            Contact contact = new Contact();
            contact.processedNumber = C;
            contact.number = C;
            contact.phoneNumber = C;
            contact.name = "Karim";
            ((ContactDaoImpl) AppDatabase.getInstance().getContactDao()).insertAll(Arrays.asList(contact));
            ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao())
                    .insert(Subscriber.newBuilder().number(C).name("Karim").presenceNote("").build());
            MessageEntry sent = new MessageEntry();
            sent.number = B;
            sent.groupId = "";
            sent.callerId = "forward-doc-1";
            sent.ocid = sent.callerId;
            sent.content = "senderSendFILESender:{{{" + document.getAbsolutePath() + "}}}";
            sent.filePath = document.getAbsolutePath();
            sent.time = 1000L;
            MessageRepository.instance.insertMessageIfNew(sent);
            return null;
        }).get();
        SIPProvider.registered = false;
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !server.registered.containsKey(A); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(A));

        // The document's forward button in the chat with B
        Intent open = new Intent(app, ChatWindowActivity.class).putExtra(ChatWindowActivity.KEY_NUMBER, B);
        ChatWindowActivity chat = Robolectric.buildActivity(ChatWindowActivity.class, open).setup().get();
        for (int i = 0; i < 100 && (chat.chatAdapter == null || chat.chatAdapter.getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        chat.chatList.measure(1000, 1000);
        chat.chatList.layout(0, 0, 1000, 1000);
        View forwardButton = null;
        for (int i = 0; i < chat.chatList.getChildCount() && forwardButton == null; i++) {
            forwardButton = chat.chatList.getChildAt(i).findViewById(R.id.messageQuickForward);
        }
        forwardButton.performClick();
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageForwardActivity.class.getName(), forward.getComponent().getClassName());

        // C among the contacts, then the forward button
        MessageForwardActivity picker = Robolectric.buildActivity(MessageForwardActivity.class, forward).setup().get();
        RecyclerView others = picker.findViewById(R.id.otherList);
        for (int i = 0; i < 100 && picker.otherAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        others.measure(1000, 1000);
        others.layout(0, 0, 1000, 1000);
        others.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        picker.findViewById(R.id.fabForward).performClick();

        // (a text an earlier chat left unanswered may reach C first; C takes it too)
        String body = null;
        for (int i = 0; i < 100 && (body == null || !body.contains("sendFILE")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            body = receiveMessage();
        }
        assertNotNull(body);
        assertEquals(1, web.chatFiles.size());
        String name = web.chatFiles.keySet().iterator().next();
        assertArrayEquals(content, web.chatFiles.get(name));
        assertEquals(C, web.chatFileFields.get(name).get("toUser"));
        assertTrue(body, body.contains("sendFILE:{{{" + name));
    }

    // ---- the other party ----------------------------------------------------------------

    private void registerPeer() throws Exception {
        peer.setSoTimeout(10000);
        String first = "REGISTER sip:" + C + "@127.0.0.1 SIP/2.0";
        String head = "From: <sip:" + C + "@localhost>;tag=c\r\nTo: <sip:" + C + "@localhost>\r\n"
                + "Call-ID: reg-c\r\nCSeq: 1 REGISTER\r\n";
        send(first + "\r\n" + head + "Content-Length: 0\r\n\r\n");
        String text = receive("SIP/2.0 401");
        int at = text.indexOf("nonce=\"") + 7;
        String nonce = text.substring(at, text.indexOf('"', at));
        String response = md5(md5(C + ":" + SignallingServer.REALM + ":secret3") + ":" + nonce + ":" + md5("REGISTER:sip:127.0.0.1"));
        send(first + "\r\n" + head + "Authorization: Digest username=\"" + C + "\", nonce=\"" + nonce
                + "\", response=\"" + response + "\"\r\nContent-Length: 0\r\n\r\n");
        receive("SIP/2.0 200");
        peer.setSoTimeout(200);
    }

    private void send(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", server.getPort())));
    }

    /** The body of the next MESSAGE, which B acknowledges, or null if none came within the timeout. */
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
