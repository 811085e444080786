/*
 * Keeps one shared websocket signalling connection. getInstance creates or reuses the single
 * manager, and connect opens the socket through the async HTTP client. register sends a login with
 * a hashed password once the state is CONNECTED, and send writes at once only when the state is
 * REGISTERED, otherwise queueing the message. The socket, state, credentials and handler are
 * static, so every caller sees the same connection. reportError posts listener callbacks to the
 * handler's thread, and disconnect(true) can block briefly on lock waiting for disconnectAck.
 */
package com.elvalio.itelmobiledialer.websocket;

import android.os.Handler;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.WebSocketImpl;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.elvalio.itelmobiledialer.account.GoogleDriveLoginCallback;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import timber.log.Timber;

public class WebSocketSignallingManager {
    /**
     * Static and shared by all callers; connect closes any earlier socket before opening a new
     * one, and disconnect clears this after closing.
     */
    public static volatile WebSocket webSocket;
    public static WebSocketSignallingManager instance = null;
    public static Handler handler;

    public interface WebSocketListener {
        public void onOpen();
        public void onError(final String error, final Exception exc);
        public void onMessage(final JSONObject message);
        /** Told once when the socket has closed; listeners with nothing to undo keep this default. */
        public default void onClose() {
        }
    }

    public enum WebSocketConnectionState {
        NEW, CONNECTING, CONNECTED,REGISTERING,
        REGISTERED, CLOSED, ERROR
    }

    /**
     * Decides what send does: only REGISTERED writes directly. connect sets CONNECTING, register
     * sets REGISTERING, and disconnect may set CLOSED.
     */
    public static volatile WebSocketConnectionState state;
    public static String number = "";
    public static String password = "";
    /**
     * Put in front of the uid and password before hashing in register, and also sent as is in the
     * login message.
     */
    public static String nonce = "";
    public static String imei = "";
    public static final HashSet<String> pendingIds = new HashSet<String>();
    /** Groups whose group call is running; the chat list marks them. */
    public static final HashSet<String> activeGroupCallIds = new HashSet<String>();

    //signalling layer
    public final HashSet<WebSocketListener> listeners;
    /**
     * Messages send could not write yet; copy-on-write lets queueMessage iterate while other
     * threads add.
     */
    public final CopyOnWriteArrayList<JSONObject> sendQueue;
    /**
     * Monitor on which disconnect(true) waits for disconnectAck.
     */
    public final Object lock = new Object();

    public final AsyncHttpClient client;

    /**
     * Writes the static handler, state, number and password, so building another manager resets
     * those shared values too; the listener set starts with only the given listener.
     */
    public WebSocketSignallingManager(Handler handler, WebSocketListener listener,
                                       String number, String password){
        this.listeners = new HashSet<WebSocketListener>();
        this.sendQueue = new CopyOnWriteArrayList<JSONObject>();

        this.handler = handler;
        synchronized (listeners) {
            listeners.clear();
            listeners.add(listener);
        }

        this.state = WebSocketConnectionState.NEW;

        client = AsyncHttpClient.getDefaultInstance();

        this.number = number;
        this.password = password;
    }
    /**
     * Handler and listener are used only when the first instance is built; number and password
     * overwrite the stored ones on every call.
     */
    public static WebSocketSignallingManager getInstance(Handler handler, WebSocketListener listener,
                                                         String number, String password){
        if(instance==null){
            synchronized (WebSocketSignallingManager.class){
                if (instance==null){
                    instance = new WebSocketSignallingManager(handler,listener,number,password);
                }
            }
        }
        instance.number = number;
        instance.password = password;

        return instance;
    }

    /**
     * Reset by connect; disconnect(true) waits on lock for it.
     */
    public boolean disconnectAck = false;

    /*** WebSocket client methods */
    public static String md5(String in) {
        // The input contains the password, so only the fact of hashing is logged
        Timber.tag("WSSManager").d("String to be md5: [hidden]");
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes("UTF-8"));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // If getInstance threw, digest stays null and the empty array makes the result an empty
        // string.
        byte[] a = new byte[0];
        if (digest != null) {
            a = digest.digest();
        }
        StringBuilder sb = new StringBuilder();
        for(byte b : a) {
            // Adding 0x100 forces three hex digits so substring(1) keeps two with any leading
            // zero: byte 0x0A gives 10+256=266, "10a", then "0a"; the 16 digest bytes give 32
            // characters.
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        Timber.tag("WSSManager").d("String after MD5 Conversion: %s", sb.toString());
        return sb.toString();
    }
    /**
     * A non-numeric type makes getInt throw JSONException, passed up unwrapped by rethrow.
     * Example: a second {"type":1} is dropped while one is queued, but {"type":2} or a message
     * with no type is appended.
     */
    public final void queueMessage(JSONObject data){
        try {
            //A message of type 1 is queued only if none is queued yet
                if (data.has("type") && data.getInt("type") == 1) {
                    boolean shouldQueue = true;
                    for (JSONObject dt : sendQueue){
                        if (dt.has("type") && dt.getInt("type")==1){
                            shouldQueue = false;
                            break;
                        }
                    }

                    if (shouldQueue) {
                        sendQueue.add(data);
                    }
                }
                else {
                    sendQueue.add(data);
                }

        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public void connect(String url){
        state = WebSocketConnectionState.CONNECTING;
        // Cleared so a later disconnect(true) waits for an acknowledgement of this connection.
        disconnectAck = false;

        try {
            if(webSocket != null) {
                ((WebSocketImpl) webSocket).close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        Timber.tag("WSSManager").i("WSS WebSocket Going to connect to:" + url +" state: "+ state);
        String replaced = url.replace("ws://","http://");
        replaced = replaced.replace("wss://","https://");

        AsyncHttpRequest request = new AsyncHttpGet(replaced);
        // Ten seconds, given in milliseconds.
        request.setTimeout(10*1000);

        try {
            // The outcome arrives later on the callback, which is handed this manager;
            // "my-protocol" is the requested subprotocol.
            client.websocket(request, "my-protocol", new GoogleDriveLoginCallback(this));
        }catch (AssertionError err){
            // Only logged, so state stays CONNECTING.
            Timber.tag("WSSManager").e(err);
        }
    }

    public void disconnect(boolean wait) {
        Timber.tag("WSSManager").w("Disconnect WebSocket. State: %s", state);
        // A registered socket is treated as CONNECTED so the close test below applies; this change
        // stays even if no socket is closed.
        if (state == WebSocketConnectionState.REGISTERED) {
            state = WebSocketConnectionState.CONNECTED;
        }

        // In NEW, CONNECTING, REGISTERING or CLOSED nothing is closed and the reference is kept.
        if (webSocket != null && (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.ERROR)) {
            ((WebSocketImpl) webSocket).close();
            state = WebSocketConnectionState.CLOSED;
            if (wait) {
                synchronized (lock) {
                    // waits once for the acknowledgement; only an interrupt makes it wait again
                    while (!disconnectAck) {
                        try {
                            lock.wait(1000);
                            break;
                        } catch (InterruptedException e) {
                            Timber.tag("WSSManager").e(e, "Wait error: ");
                        }
                    }
                }
            }
            webSocket = null;
        }
        Timber.tag("WSSManager").w("Disconnecting WebSocket done.");
    }

    public void register(String UID, String imei, String password){
        // Outside CONNECTED only a warning is logged and no credentials are stored.
        if(state != WebSocketConnectionState.CONNECTED){
            Timber.tag("WSSManager").w("WebSocket register() in state %s", state);
        }else{
            state = WebSocketConnectionState.REGISTERING;
            number = UID;
            this.imei = imei;
            this.password = password;

            Timber.tag("WSSManager").i("Registering WebSocket for number %s", UID);
            JSONObject jmsg = new JSONObject();
            try {
                jmsg.put("type",0);
                jmsg.put("uid",UID);
                // Hash of nonce, uid and password joined in that order: nonce "ab", uid "100",
                // password "pw" hashes "ab100pw".
                jmsg.put("pass",md5(nonce + UID + password));
                jmsg.put("nonce", nonce);
                jmsg.put("imei", imei);
                // Written as JSON indented by four spaces; state stays REGISTERING here.
                if (webSocket != null) {
                    ((WebSocketImpl) webSocket).send(jmsg.toString(4));
                }
                Timber.tag("WSSManager").i("C->WSS: %s", jmsg.toString(4));
            } catch (Exception ex) {
                Timber.tag("WSSManager").e(ex, "error sending login");
                // This text must match reportError's check exactly for a listener to be told.
                reportError("WebSocket register JSON error", ex);
            }
        }
    }

    /**
     * Logs at once, then on the handler's thread calls onError only when error equals the register
     * failure text, stopping after the first listener in set order.
     */
    public final void reportError(final String error, final Exception exc) {
        Timber.tag("WSSManager").e(exc, error);
        handler.post(() -> {
            for (final WebSocketListener listener : listeners) {
                if(error.equals("WebSocket register JSON error")){
                    listener.onError(error, exc);
                    break;
                }
            }
        });
    }

    public void send(final JSONObject jmsg) {
        Timber.tag("WSSManager").i("WS State during sending : %s", state);
        // Only REGISTERED writes; NEW, CONNECTED, ERROR, CLOSED and, through default, CONNECTING
        // and REGISTERING queue the message.
        switch (state) {
            case NEW:
            case CONNECTED:
                Timber.tag("WSSManager").w("WS putting to wsSendQueue : %s", jmsg);
                queueMessage(jmsg);
                break;
            case ERROR:
            case CLOSED:
                Timber.tag("WSSManager").e("WebSocket send() in error or closed state : %s", jmsg);
                queueMessage(jmsg);
                break;
            case REGISTERED:
                try {
                    if (webSocket != null) {
                        ((WebSocketImpl) webSocket).send(jmsg.toString());
                    }
                    Timber.tag("WSSManager").i("C->WSS: %s", jmsg.toString(4));
                } catch (Throwable error) {
                    // A failed write is only logged; the message is not queued.
                    Timber.tag("WSSManager").e(error);
                }
                break;
            default:
                queueMessage(jmsg);
                Timber.tag("WSSManager").w("WS putting to wsSendQueue : %s", jmsg);
                break;
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions such as JSONException leave without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
