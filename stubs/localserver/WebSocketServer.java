// Stand-in for the app's web socket server (the address DialerService reads from the setting
// websocket_url), a WebSocket (RFC 6455) server on this machine. Each frame is one JSON object.
// It signs a user in (type 0: a nonce, then uid and MD5(nonce + uid + password) checked against
// the user table it is given; answers rType 0 with sts 401 and a nonce, or sts 200), and deletes a
// signed-in user's account on request (type DELETE_ACCOUNT: the user leaves the table; answers
// rType DELETE_ACCOUNT, sts 200), and confirms a number change to the user signed in with the
// new number (type CHANGE_NUMBER: sts 200 once the old number has left the table, else 400).
// Group calls meet in rooms (type "joinconference" with a conferenceId: the members already in
// the room and the one joining each hear "memberjoined"; "leaveconference": the others hear
// "memberleft"); a message with a "to" goes to that member.
package localserver;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebSocketServer {
    /** The request type of an account deletion, as DialerService sends it. */
    public static final int DELETE_ACCOUNT = 48;
    /** The request type of a number change (the new number as uid, the old one as oldpin). */
    public static final int CHANGE_NUMBER = 47;

    public final Map<String, String> users;
    /** Every JSON object the app sent, in order. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** Accounts deleted on request. */
    public final List<String> deleted = new CopyOnWriteArrayList<>();
    /** Conference rooms: conferenceId -> the members in it, with their connection. */
    public final Map<String, Map<String, OutputStream>> rooms = new ConcurrentHashMap<>();
    private ServerSocket socket;

    public WebSocketServer(Map<String, String> users) {
        this.users = users;
    }

    /** Starts on a free loopback port; returns the URL (the app's websocket_url). */
    public String start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "ws-standin");
        accept.setDaemon(true);
        accept.start();
        return "ws://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            String key = null;
            String protocol = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                String lower = line.toLowerCase();
                if (lower.startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                } else if (lower.startsWith("sec-websocket-protocol:")) {
                    protocol = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n"
                    + (protocol == null ? "" : "Sec-WebSocket-Protocol: " + protocol + "\r\n") + "\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            DataInputStream data = new DataInputStream(in);
            String nonce = "";
            String user = null;
            while (true) {
                int head = data.readUnsignedByte();
                int second = data.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = data.readUnsignedShort();
                } else if (length == 127) {
                    length = data.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    data.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = head & 0x0f;
                if (opcode == 8) {
                    frame(out, 8, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    frame(out, 10, payload);
                    continue;
                } else if (opcode != 1) {
                    continue;
                }
                JSONObject request = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                received.add(request);
                if (user != null && conference(request, user, out)) {
                    continue;
                }
                int type = request.optInt("type", -1);
                JSONObject reply = new JSONObject().put("rType", type);
                if (type == 0) {
                    String uid = request.optString("uid");
                    boolean ok = !nonce.isEmpty() && nonce.equals(request.optString("nonce")) && users.containsKey(uid)
                            && md5(nonce + uid + users.get(uid)).equals(request.optString("pass"));
                    if (ok) {
                        user = uid;
                        reply.put("sts", 200);
                    } else {
                        nonce = UUID.randomUUID().toString().replace("-", "");
                        reply.put("sts", 401).put("nonce", nonce);
                    }
                } else if (type == DELETE_ACCOUNT && user != null && user.equals(request.optString("uid"))) {
                    users.remove(user);
                    deleted.add(user);
                    reply.put("sts", 200);
                } else if (type == CHANGE_NUMBER && user != null && user.equals(request.optString("uid"))) {
                    // The web API has moved the account: the old number is gone from the table.
                    reply.put("sts", users.containsKey(request.optString("oldpin")) ? 400 : 200);
                } else {
                    reply.put("sts", user == null ? 401 : 400);
                }
                frame(out, 1, reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // The app closed the connection.
        }
    }

    /** The conference requests; false for any other. */
    private boolean conference(JSONObject request, String user, OutputStream out) throws Exception {
        String type = request.optString("type");
        if (!request.has("conferenceId")) {
            return false;
        }
        Map<String, OutputStream> room = rooms.computeIfAbsent(request.optString("conferenceId"), id -> new ConcurrentHashMap<>());
        if ("joinconference".equals(type)) {
            for (Map.Entry<String, OutputStream> member : room.entrySet()) {
                frame(out, 1, event("memberjoined", member.getKey()));
                frame(member.getValue(), 1, event("memberjoined", user));
            }
            room.put(user, out);
        } else if ("leaveconference".equals(type)) {
            room.remove(user);
            for (OutputStream other : room.values()) {
                frame(other, 1, event("memberleft", user));
            }
        } else if (request.has("to") && room.containsKey(request.optString("to"))) {
            request.put("from", user);
            frame(room.get(request.optString("to")), 1, request.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    private static byte[] event(String type, String member) throws Exception {
        return new JSONObject().put("type", type).put("member", member).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** An unmasked frame, as a server sends it. */
    private static synchronized void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0x80 | opcode);
        if (payload.length < 126) {
            b.write(payload.length);
        } else {
            b.write(126);
            b.write(payload.length >> 8);
            b.write(payload.length & 0xff);
        }
        b.write(payload);
        out.write(b.toByteArray());
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int ch = in.read(); ch != -1 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') {
                sb.append((char) ch);
            }
        }
        return sb.toString();
    }

    private static String md5(String value) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
