package app.tasks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.database.dao.CallLogDaoImpl;
import app.push.PushReceiver;
import app.settings.AppConfig;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.SignallingServer;
import localserver.WebApiServer;
import notification.NotificationHelper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Call log (B5): B calls A while A is offline; the signalling server records the unanswered call.
 * A's missed-call push shows the notification and fetches the missed calls from the web API's
 * call history, which lands the call in the log table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MissedCallLogTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private SignallingServer signalling;
    private WebApiServer web;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdown();
        AppConfig.syncCallLogOnMissedCall = false;
        signalling.stop();
        web.stop();
    }

    @Test
    public void missedCallPushFetchesTheCallIntoTheLog() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        users.put(B, "secret2");
        signalling = new SignallingServer(users);
        signalling.start();
        web = new WebApiServer(users);
        web.cdrs = signalling.cdrs;
        String url = web.start();
        callWhileOffline("missed-1");

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does for a signed-in user.
        AppContext.getInstance().context = app;
        PrefsStore.preferences = null;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName(A);
        UserSession.setPassword("secret1");
        UserSession.loggedIn = true;
        NotificationHelper.instance = new NotificationHelper(app);
        new SIPProvider(app);
        AppConfig.syncCallLogOnMissedCall = true;

        JSONObject push = new JSONObject().put("type", "7").put("number", B).put("message", "").put("CallID", "missed-1");
        worker.submit(() -> new PushReceiver(app).handlePush(push)).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        String number = null;
        for (int i = 0; i < 100 && number == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            number = worker.submit(() -> numberOfCall("missed-1")).get();
        }
        assertEquals(B, number);
    }

    /** The log row's number and type: the call is logged once, as missed (type 2). */
    private static String numberOfCall(String callId) {
        CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
        try (android.database.Cursor c = dao.database.query("SELECT number, type FROM log WHERE callId=?", new Object[]{callId})) {
            assertTrue(c.getCount() <= 1);
            if (!c.moveToFirst()) {
                return null;
            }
            assertEquals(2, c.getInt(1));
            return c.getString(0);
        }
    }

    /** B registers at the signalling server and calls A, who is not registered: 404. */
    private void callWhileOffline(String callId) throws Exception {
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(5000);
            String head = "From: <sip:" + B + "@localhost>;tag=b\r\nTo: <sip:" + B + "@localhost>\r\nCall-ID: reg-b\r\nCSeq: 1 REGISTER\r\n";
            String first = "REGISTER sip:" + B + "@127.0.0.1 SIP/2.0\r\n";
            String challenge = exchange(peer, first + head + "Content-Length: 0\r\n\r\n");
            int at = challenge.indexOf("nonce=\"") + 7;
            String nonce = challenge.substring(at, challenge.indexOf('"', at));
            String response = md5(md5(B + ":" + SignallingServer.REALM + ":secret2") + ":" + nonce + ":" + md5("REGISTER:sip:127.0.0.1"));
            assertTrue(exchange(peer, first + head + "Authorization: Digest username=\"" + B + "\", nonce=\"" + nonce
                    + "\", response=\"" + response + "\"\r\nContent-Length: 0\r\n\r\n").startsWith("SIP/2.0 200"));
            assertTrue(exchange(peer, "INVITE sip:" + A + "@localhost SIP/2.0\r\nFrom: <sip:" + B + "@localhost>;tag=b\r\nTo: <sip:" + A
                    + "@localhost>\r\nCall-ID: " + callId + "\r\nCSeq: 1 INVITE\r\nContent-Length: 0\r\n\r\n").startsWith("SIP/2.0 404"));
        }
        assertNotNull(signalling.cdrs.get(0));
    }

    private String exchange(DatagramSocket peer, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), signalling.getPort()));
        byte[] buf = new byte[65536];
        DatagramPacket p = new DatagramPacket(buf, buf.length);
        peer.receive(p);
        return new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
    }

    private static String md5(String value) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
