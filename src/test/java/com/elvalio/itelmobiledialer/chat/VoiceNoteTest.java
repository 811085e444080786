package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;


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
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.chat.handlers.VoiceRecorder;
import app.settings.AppDefaults;
import app.upload.FileCompressorThread;
import app.upload.IonRequests;
import app.upload.UploadManager;
import app.upload.UploadThread;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;
import localserver.WebApiServer;

/**
 * Send a voice note in a chat (C3): A holds the chat window's mic button and lets go. The
 * recording (VoiceRecorder, sent by e2_2 task 5 when it lasts a second) is uploaded to the web
 * API's UploadDownloadFile.do and its server name reaches B as a "sendFILE" MESSAGE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceNoteTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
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
        // The database outlives the test (a static instance): the voice note's row goes with it
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM messages WHERE number=?", new Object[]{B});
    }

    @Test
    public void sendsHeldVoiceNote() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        users.put(B, "secret2");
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
        SIPProvider.registered = false;
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !server.registered.containsKey(A); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(A));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(app, ChatWindowActivity.class).putExtra(ChatWindowActivity.KEY_NUMBER, B);
        ChatWindowActivity chat = Robolectric.buildActivity(ChatWindowActivity.class, open).setup().get();
        for (int i = 0; i < 100 && chat.voiceAnimationManager == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Press the mic button; the recorder's thread opens the MP3 file
        View mic = chat.findViewById(R.id.ivVoiceMessage);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 1800, 0));
        VoiceRecorder recorder = chat.voiceRecorder;
        assertNotNull(recorder);
        for (int i = 0; i < 100 && (recorder.outputStream == null || !recorder.recording); i++) {
            Thread.sleep(50);
        }
        assertTrue(recorder.recording);
        // The MP3 encoder stand-in writes no bytes: put the recorded audio into the file, and its
        // length where the sender reads it
        byte[] content = "two seconds of voice".getBytes(StandardCharsets.UTF_8);
        Files.write(recorder.outputFile.toPath(), content);
        ShadowMediaMetadataRetriever.addMetadata(recorder.filePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 900, 1800, 0));
        assertNull(chat.voiceRecorder);

        // (a text an earlier chat left unanswered may reach B first; B takes it too)
        String body = null;
        for (int i = 0; i < 100 && (body == null || !body.contains("sendFILE")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            body = receiveMessage();
        }
        assertNotNull(body);
        assertEquals(1, web.chatFiles.size());
        String name = web.chatFiles.keySet().iterator().next();
        assertArrayEquals(content, web.chatFiles.get(name));
        assertEquals(B, web.chatFileFields.get(name).get("toUser"));
        assertTrue(body, body.contains("sendFILE:{{{" + name));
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
