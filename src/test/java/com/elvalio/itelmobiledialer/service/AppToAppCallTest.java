package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.account2.UserSession;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;
import sip.call.CallSessionManager;

/**
 * App-to-app call (B1/B2): the app's user A calls B through the local signalling server; B
 * rings and answers, A sees the call connected, A hangs up and both ends close. Then B calls A:
 * A's call screen opens and answers, and B's BYE ends A's call. A call to a user who is not
 * registered gets 404 and ends. The other party is a plain UDP client registered at the same server (the client keeps one
 * call registry per process, so one app per test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppToAppCallTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private SignallingServer server;
    private SIPProvider provider;
    private DatagramSocket peer;
    private final List<String> states = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (provider != null) {
            provider.close(false);
            DialerService.sipProvider = null;
        }
        if (peer != null) {
            peer.close();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void callRingsAnswersAndHangsUp() throws Exception {
        DialerService service = startA();

        // A calls B as the dial pad asks the service.
        Bundle start = new Bundle();
        start.putString("startcall", B);
        service.onGuiRequest(start);
        Map<String, String> invite = receive("INVITE");
        assertTrue(invite.get("body").contains("m=audio"));
        reply(invite, 180, "Ringing", "");
        reply(invite, 200, "OK", "v=0\r\nc=IN IP4 127.0.0.1\r\nm=audio 4000 RTP/AVP 0\r\n");
        receive("ACK");
        awaitState(CallState._180_RING.name());
        awaitState(CallState._200_OK.name());
        assertEquals(CallState._200_OK, SIPProvider.callState);

        // A hangs up from the call screen.
        Bundle end = new Bundle();
        end.putString("from_call", "");
        service.onGuiRequest(end);
        Map<String, String> bye = receive("BYE");
        reply(bye, 200, "OK", "");
        awaitState(CallState.BYE.name());
        assertEquals(0, CallSessionManager.getSessionCount());
        assertEquals(CallState.READY, SIPProvider.callState);

        // B calls A: A rings, its call screen answers, B hangs up.
        states.clear();
        String callId = "peer-call-1";
        request("INVITE", A, callId, 1, "v=0\r\nc=IN IP4 127.0.0.1\r\nm=audio 4002 RTP/AVP 0\r\n");
        Map<String, String> ringing = receive("SIP/2.0 180");
        assertEquals(callId, ringing.get("call-id"));
        awaitState(CallState.INCOMING.name());
        assertEquals(B, DialerService.currentNumber);
        Intent screen;
        do {
            screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (screen != null && !"incoming".equals(screen.getStringExtra("direction")));
        assertNotNull(screen);
        Robolectric.buildActivity(CallFrameGUIActivityAppRTC.class, screen).setup().get().acceptCall();
        Map<String, String> ok = receive("SIP/2.0 200");
        assertTrue(ok.get("body").contains("m=audio"));
        // The answer goes out on the client's thread, which may set the state just after it.
        for (int i = 0; i < 100 && SIPProvider.callState != CallState._200_OK; i++) {
            Thread.sleep(50);
        }
        assertEquals(CallState._200_OK, SIPProvider.callState);
        request("ACK", A, callId, 1, "");
        request("BYE", A, callId, 2, "");
        assertEquals("BYE", receive("SIP/2.0 200").get("cseq").split(" ")[1]);
        awaitState(CallState.BYE.name());
        assertEquals(0, CallSessionManager.getSessionCount());

        // A user who is not registered: the server answers 404 and the call ends.
        states.clear();
        Bundle offline = new Bundle();
        offline.putString("startcall", "8801799999999");
        service.onGuiRequest(offline);
        awaitState(CallState.CANCEL.name());
        assertEquals(0, CallSessionManager.getSessionCount());
    }

    /** Registers the peer B, then the app's A, with the service's answer handler hooked in. */
    private DialerService startA() throws Exception {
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
        peer.setSoTimeout(5000);
        registerPeer();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // What BaseApplication does at start.
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppContext.getInstance().context = app;
        // The call tones play through Robolectric's media player, which needs a length for them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        LocalBroadcast.initialize(app);
        DialerService service = Robolectric.buildService(DialerService.class).get();
        SIPProvider.dialer.connection = new DialerService.DialerServiceConnection(service);
        LocalBroadcast.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("call_state")) {
                    states.add(intent.getStringExtra("call_state"));
                }
            }
        }, new IntentFilter(DialerService.ACTION_FROM_DIALER));

        provider = new SIPProvider(app);
        DialerService.sipProvider = provider;
        provider.open();
        provider.register(A, "secret1");
        // The flag is process-wide (an earlier test's client may set it): ask this server.
        for (int i = 0; i < 100 && !server.registered.containsKey(A); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(A));
        return service;
    }

    private void awaitState(String state) throws InterruptedException {
        for (int i = 0; i < 100 && !states.contains(state); i++) {
            Thread.sleep(50);
            runMainLooper();
        }
        assertTrue(state + " not in " + states, states.contains(state));
    }

    /** Runs the main thread's queue. */
    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the other party ----------------------------------------------------------------

    private void registerPeer() throws Exception {
        String first = "REGISTER sip:" + B + "@127.0.0.1 SIP/2.0";
        String head = "From: <sip:" + B + "@localhost>;tag=b\r\nTo: <sip:" + B + "@localhost>\r\n"
                + "Call-ID: reg-b\r\nCSeq: 1 REGISTER\r\n";
        send(first + "\r\n" + head + "Content-Length: 0\r\n\r\n");
        Map<String, String> challenge = receive("SIP/2.0 401");
        String auth = challenge.get("www-authenticate");
        String nonce = auth.substring(auth.indexOf("nonce=\"") + 7, auth.indexOf('"', auth.indexOf("nonce=\"") + 7));
        String response = md5(md5(B + ":" + SignallingServer.REALM + ":secret2") + ":" + nonce + ":" + md5("REGISTER:sip:127.0.0.1"));
        send(first + "\r\n" + head + "Authorization: Digest username=\"" + B + "\", nonce=\"" + nonce
                + "\", response=\"" + response + "\"\r\nContent-Length: 0\r\n\r\n");
        receive("SIP/2.0 200");
    }

    private void request(String method, String to, String callId, int seq, String body) throws Exception {
        send(method + " sip:" + to + "@localhost SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1:" + peer.getLocalPort()
                + ";branch=z9hG4bK" + seq + "\r\nFrom: <sip:" + B + "@localhost>;tag=b\r\nTo: <sip:" + to
                + "@localhost>\r\nCall-ID: " + callId + "\r\nCSeq: " + seq + " " + method + "\r\n"
                + (body.isEmpty() ? "" : "Content-Type: application/sdp\r\n")
                + "Content-Length: " + body.length() + "\r\n\r\n" + body);
    }

    private void reply(Map<String, String> request, int code, String reason, String body) throws Exception {
        send("SIP/2.0 " + code + " " + reason + "\r\nVia: " + request.get("via") + "\r\nFrom: " + request.get("from")
                + "\r\nTo: " + request.get("to") + ";tag=b\r\nCall-ID: " + request.get("call-id")
                + "\r\nCSeq: " + request.get("cseq") + "\r\n"
                + (body.isEmpty() ? "" : "Content-Type: application/sdp\r\n")
                + "Content-Length: " + body.length() + "\r\n\r\n" + body);
    }

    private void send(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", server.getPort())));
    }

    /** The next packet that starts with the prefix (others, like 100 Trying, are passed over). */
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
            assertNotNull(m);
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
