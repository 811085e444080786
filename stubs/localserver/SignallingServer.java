// Stand-in for the app's signalling server (its SIP-like text protocol over UDP), listening on
// this machine. It checks REGISTER digests against the user table it is given, keeps who is
// registered where (while busy, it answers a REGISTER 503), relays calls and messages between
// registered users (a receiver's 200 to a message goes back with the time it was delivered), keeps
// call forwarding
// and presence per user (a SUBSCRIBE to "*" watches the app users of the contact table); a group
// created with a SUBSCRIBE carrying X-Members is kept with its name and creator and handed on to its
// members (with X-GroupID, and X-Members listing them all, the creator too, whose app leaves itself
// out), and so are messages to it and its updates (X-Member-Status 1 adds the X-Members to it,
// 0 removes them, a Subject renames it); a SUBSCRIBE to a kept group without X-Members is its query,
// answered with its Subject, X-Members and X-GroupCreator; a message for a later time (X-iTelSendTimestamp) is taken
// at once and handed on when its time comes; a member's 200 to what it handed on is acknowledged.
// Of the binary packets (first byte 0) it
// serves block and unblock (nonce challenge, then the hashed password and the number) and the
// sign-up request of a phone whose sign-up SMS the operator's gateway handed over (receiveSms).
package localserver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignallingServer {
    public static final String REALM = "localhost";
    /** The client's PresenceState value for Offline. */
    public static final int OFFLINE = 6;

    public final Map<String, String> users;
    public final Map<String, String> balances = new ConcurrentHashMap<>();
    /** Headers added to every successful registration (X-iTelBillingUrl, X-iTelVersion, ...). */
    public final Map<String, String> registrationHeaders = new ConcurrentHashMap<>();
    /** While set the server is busy: a REGISTER is answered 503 and registers nobody. */
    public volatile boolean busy;
    public final Map<String, SocketAddress> registered = new ConcurrentHashMap<>();
    public final Map<String, String> forwarding = new ConcurrentHashMap<>();
    public final Map<String, Integer> presence = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> subscribers = new ConcurrentHashMap<>();
    /** The contact table the web API serves (number -> name): a SUBSCRIBE to "*" watches all of it. */
    public Map<String, String> contacts = new ConcurrentHashMap<>();
    /** Group id -> its members (the creator included), as created by a SUBSCRIBE with X-Members. */
    public final Map<String, Set<String>> groups = new ConcurrentHashMap<>();
    /** Group id -> its name (Subject) and its creator, which its query's answer names. */
    public final Map<String, String> subjects = new ConcurrentHashMap<>();
    public final Map<String, String> creators = new ConcurrentHashMap<>();
    /** Call-ID -> send time (ms) of the messages held until their X-iTelSendTimestamp. */
    public final Map<String, Long> scheduled = new ConcurrentHashMap<>();
    private final java.util.Timer later = new java.util.Timer("SignallingServer-later", true);
    /** User -> the numbers that user blocked. */
    public final Map<String, Set<String>> blocked = new ConcurrentHashMap<>();
    /**
     * One record per call (Call-ID) as the billing side keeps them: callID, cdrID, callerID,
     * dialed_no, connectTimestamp, duration (seconds, 0 for a call never answered), call_cost, si,
     * region, callType. WebApiServer's call history reads them.
     */
    public final List<Map<String, String>> cdrs = new CopyOnWriteArrayList<>();
    private final Map<String, Long> answered = new ConcurrentHashMap<>();
    private final Map<String, String> blockNonces = new ConcurrentHashMap<>();
    /** Sign-up SMS received and not yet used: sender number -> text. */
    private final Map<String, String> signUpSms = new ConcurrentHashMap<>();
    /** Call-IDs of what the server handed on itself (group creations, group and held messages). */
    private final Set<String> handedOn = ConcurrentHashMap.newKeySet();
    /** Call-ID of a relayed call or message -> the caller's address. */
    private final Map<String, SocketAddress> dialogs = new ConcurrentHashMap<>();
    private final Map<SocketAddress, String> nonces = new ConcurrentHashMap<>();
    private DatagramSocket socket;
    private Thread thread;

    public SignallingServer(Map<String, String> users) {
        this.users = users;
    }

    public int start() throws Exception {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        thread = new Thread(this::loop, "SignallingServer");
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        later.cancel();
        socket.close();
    }

    private void loop() {
        byte[] buf = new byte[65536];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                if (p.getLength() == 0) {
                    continue;
                }
                if (buf[0] == 0) {
                    binary(java.util.Arrays.copyOf(buf, p.getLength()), p.getSocketAddress());
                    continue;
                }
                handle(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8), p.getSocketAddress());
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ---- parsing -------------------------------------------------------------------------

    static final class Msg {
        String first;
        final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        String body = "";
        String raw;

        String h(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }
    }

    static Msg parse(String text) {
        Msg m = new Msg();
        m.raw = text;
        int end = text.indexOf("\r\n\r\n");
        String head = end < 0 ? text : text.substring(0, end);
        m.body = end < 0 ? "" : text.substring(end + 4);
        String[] lines = head.split("\r\n");
        m.first = lines[0];
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c > 0) {
                m.headers.putIfAbsent(lines[i].substring(0, c).trim().toLowerCase(), lines[i].substring(c + 1).trim());
            }
        }
        return m;
    }

    static String user(String header) {
        int s = header.indexOf("sip:");
        int e = header.indexOf('@', s);
        return s < 0 || e < 0 ? "" : header.substring(s + 4, e);
    }

    static String param(String header, String name) {
        int at = header.indexOf(name + "=\"");
        if (at < 0) {
            return "";
        }
        int s = at + name.length() + 2;
        int e = header.indexOf('"', s);
        return e < 0 ? "" : header.substring(s, e);
    }

    static String md5(String value) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---- handling ------------------------------------------------------------------------

    private void handle(String text, SocketAddress from) throws Exception {
        Msg m = parse(text);
        if (m.first.startsWith("SIP/2.0 ")) {
            if (m.first.startsWith("SIP/2.0 200") && m.h("CSeq").endsWith("INVITE")) {
                answered.putIfAbsent(m.h("Call-ID"), System.currentTimeMillis());
            }
            // An answer from a called party goes back to whoever sent the request.
            SocketAddress to = dialogs.get(m.h("Call-ID"));
            if (to != null) {
                // A message's 200 from its receiver goes back with the time it was delivered
                if (m.first.startsWith("SIP/2.0 200") && m.h("CSeq").endsWith("MESSAGE") && m.h("X-iTelInfo").isEmpty()) {
                    text = text.replaceFirst("\r\n", "\r\nX-iTelInfo: delivered=" + System.currentTimeMillis() + "\r\n");
                }
                send(text, to);
            } else if (m.first.startsWith("SIP/2.0 200") && handedOn.contains(m.h("Call-ID"))) {
                // A member took what the server handed on: the server acknowledges the 200, as a sender does
                send("ACK sip:" + user(m.h("To")) + "@127.0.0.1 SIP/2.0\r\nVia: " + m.h("Via") + "\r\nFrom: " + m.h("From")
                        + "\r\nTo: " + m.h("To") + "\r\nCall-ID: " + m.h("Call-ID") + "\r\nCSeq: "
                        + m.h("CSeq").split(" ")[0] + " ACK\r\nContent-Length: 0\r\n\r\n", from);
            }
            return;
        }
        String method = m.first.substring(0, m.first.indexOf(' '));
        if (method.equals("REGISTER")) {
            register(m, from);
            return;
        }
        String sender = user(m.h("From"));
        if (!from.equals(registered.get(sender))) {
            reply(m, from, 403, "Forbidden", null, "");
            return;
        }
        String target = user(m.h("To"));
        switch (method) {
            case "INFO":
                if (!m.h("X-iTelCallForward").isEmpty()) {
                    callForward(m, from, sender);
                } else {
                    relay(m, from, target);
                }
                break;
            case "PUBLISH":
                presence.put(sender, status(m.body));
                reply(m, from, 200, "OK", null, "");
                notifySubscribers(sender);
                break;
            case "SUBSCRIBE":
                if (!m.h("X-Members").isEmpty()) {
                    createGroup(m, from, sender, target);
                    break;
                }
                if (groups.containsKey(target)) {
                    queryGroup(m, from, target);
                    break;
                }
                // "*" is every app user of the contact table; type 1 drops the subscription.
                Set<String> watched = new HashSet<>(Set.of(target));
                if (target.equals("*")) {
                    watched = new HashSet<>(contacts.keySet());
                    watched.retainAll(users.keySet());
                }
                boolean drop = m.h("X-iTelSubscribeType").equals("1");
                for (String user : watched) {
                    Set<String> watchers = subscribers.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
                    if (drop) {
                        watchers.remove(sender);
                    } else {
                        watchers.add(sender);
                    }
                }
                Map<String, String> extra = new LinkedHashMap<>();
                if (!m.h("X-iTelSubscribeKey").isEmpty()) {
                    extra.put("X-iTelSubscribeKey", m.h("X-iTelSubscribeKey"));
                }
                reply(m, from, 200, "OK", extra, "");
                for (String user : drop ? Set.<String>of() : watched) {
                    notifyOne(user, sender);
                }
                break;
            case "INVITE":
                record(m.h("Call-ID"), sender, target);
                SocketAddress callee = registered.get(target);
                if (callee == null && forwarding.containsKey(target)) {
                    callee = registered.get(forwarding.get(target));
                }
                if (callee == null) {
                    reply(m, from, 404, "Not Found", null, "");
                    break;
                }
                dialogs.put(m.h("Call-ID"), from);
                reply(m, from, 100, "Trying", null, "");
                send(text, callee);
                break;
            case "BYE":
                Long start = answered.remove(m.h("Call-ID"));
                for (Map<String, String> cdr : cdrs) {
                    if (start != null && cdr.get("callID").equals(m.h("Call-ID"))) {
                        cdr.put("duration", "" + Math.max(1, (System.currentTimeMillis() - start) / 1000));
                    }
                }
                relay(m, from, target);
                break;
            default:
                if (method.equals("MESSAGE") && sendTime(m) > System.currentTimeMillis()) {
                    hold(m, from, sender, target);
                    break;
                }
                if (method.equals("MESSAGE") && groups.containsKey(target)) {
                    groupMessage(m, from, sender, target);
                    break;
                }
                if (method.equals("UPDATE") && groups.containsKey(target)) {
                    groupUpdate(m, from, sender, target);
                    break;
                }
                // ACK, CANCEL, MESSAGE, UPDATE, NOTIFY: to the other party.
                relay(m, from, target);
                break;
        }
    }

    private void record(String callId, String caller, String callee) {
        for (Map<String, String> cdr : cdrs) {
            if (cdr.get("callID").equals(callId)) {
                return;
            }
        }
        Map<String, String> cdr = new LinkedHashMap<>();
        cdr.put("callID", callId);
        cdr.put("cdrID", "" + (cdrs.size() + 1));
        cdr.put("callerID", caller);
        cdr.put("dialed_no", callee);
        cdr.put("connectTimestamp", "" + System.currentTimeMillis());
        cdr.put("duration", "0");
        cdr.put("call_cost", "0");
        cdr.put("si", "1");
        cdr.put("region", "");
        cdr.put("callType", "1");
        cdrs.add(cdr);
    }

    private void register(Msg m, SocketAddress from) throws Exception {
        if (busy) {
            reply(m, from, 503, "Service Unavailable", null, "");
            return;
        }
        String user = user(m.h("From"));
        String auth = m.h("Authorization");
        String nonce = nonces.get(from);
        if (auth.isEmpty() || nonce == null || !nonce.equals(param(auth, "nonce"))) {
            // A challenge stands until it is answered: registrations that cross (a refresh and a
            // push's) get the same nonce, or each 401 would void the other's answer.
            if (nonce == null) {
                nonce = UUID.randomUUID().toString().replace("-", "");
                nonces.put(from, nonce);
            }
            Map<String, String> extra = new LinkedHashMap<>();
            extra.put("WWW-Authenticate", "Digest realm=\"" + REALM + "\", nonce=\"" + nonce + "\", algorithm=MD5");
            reply(m, from, 401, "Unauthorized", extra, "");
            return;
        }
        String pass = users.get(user);
        String uri = "sip:" + m.first.substring(m.first.indexOf('@') + 1, m.first.lastIndexOf(' '));
        String expected = pass == null ? null
                : md5(md5(user + ":" + REALM + ":" + pass) + ":" + nonce + ":" + md5("REGISTER:" + uri));
        nonces.remove(from);
        if (expected == null || !expected.equals(param(auth, "response"))) {
            reply(m, from, 403, "Forbidden", null, "");
            return;
        }
        Map<String, String> extra = new LinkedHashMap<>();
        int expires = m.h("Expires").isEmpty() ? 3600 : Integer.parseInt(m.h("Expires"));
        extra.put("Expires", String.valueOf(expires));
        if (expires == 0) {
            registered.remove(user);
            presence.remove(user);
            reply(m, from, 200, "OK", extra, "");
            notifySubscribers(user);
            return;
        }
        registered.put(user, from);
        extra.putAll(registrationHeaders);
        if (balances.containsKey(user)) {
            extra.put("X-iTelBalance", balances.get(user));
        }
        reply(m, from, 200, "OK", extra, "");
    }

    private void callForward(Msg m, SocketAddress from, String user) throws Exception {
        String op = m.h("X-iTelCallForward");
        if (op.equals("set")) {
            if (m.h("X-iTelForwardNumber").isEmpty()) {
                reply(m, from, 400, "Bad Request", null, "");
                return;
            }
            forwarding.put(user, m.h("X-iTelForwardNumber"));
        } else if (op.equals("disable")) {
            forwarding.remove(user);
        } else if (!op.equals("query")) {
            reply(m, from, 400, "Bad Request", null, "");
            return;
        }
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("X-iTelCallForward", op);
        if (forwarding.containsKey(user)) {
            extra.put("X-iTelForwardNumber", forwarding.get(user));
        }
        reply(m, from, 200, "OK", extra, "");
    }

    /**
     * Block (37, answered 38) and unblock (43, answered 44). Attributes: 2-byte type, 2-byte
     * length, value; 1 user, 5 nonce, 2 MD5 hex of nonce+user+password, 32 the number, 3 the
     * 2-byte status (1 done, 2 refused). A request without a nonce gets one.
     */
    private void binary(byte[] p, SocketAddress from) throws Exception {
        int type = ((p[0] & 255) << 8) | (p[1] & 255);
        if (type == 1) {
            signUp(p, from);
            return;
        }
        if (type != 37 && type != 43) {
            return;
        }
        Map<Integer, String> attrs = new java.util.HashMap<>();
        for (int i = 4; i + 4 <= p.length; ) {
            int t = ((p[i] & 255) << 8) | (p[i + 1] & 255);
            int len = ((p[i + 2] & 255) << 8) | (p[i + 3] & 255);
            attrs.put(t, new String(p, i + 4, Math.min(len, p.length - i - 4), StandardCharsets.UTF_8));
            i += 4 + len;
        }
        String user = attrs.getOrDefault(1, "");
        String nonce = attrs.get(5);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{0, (byte) (type + 1), 0, 0});
        if (nonce == null) {
            nonce = UUID.randomUUID().toString().replace("-", "");
            blockNonces.put(user, nonce);
            byte[] n = nonce.getBytes(StandardCharsets.UTF_8);
            out.write(new byte[]{0, 5, 0, (byte) n.length});
            out.write(n);
        } else {
            String password = users.get(user);
            boolean ok = password != null && nonce.equals(blockNonces.remove(user)) && attrs.containsKey(32)
                    && md5(nonce + user + password).equals(attrs.get(2));
            if (ok) {
                Set<String> numbers = blocked.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
                if (type == 37) {
                    numbers.add(attrs.get(32));
                } else {
                    numbers.remove(attrs.get(32));
                }
            }
            out.write(new byte[]{0, 3, 0, 2, 0, (byte) (ok ? 1 : 2)});
        }
        byte[] data = out.toByteArray();
        data[2] = (byte) (data.length >> 8);
        data[3] = (byte) data.length;
        socket.send(new DatagramPacket(data, data.length, from));
    }

    /**
     * The operator's SMS gateway hands over a sign-up SMS: its sender is the number to sign up,
     * its text carries the device key of the phone that sent it.
     */
    public void receiveSms(String from, String text) {
        signUpSms.put(from, text);
    }

    /**
     * Sign-up request (1, answered 4) of a phone that sent the sign-up SMS: attribute 9 is its
     * device key. Once an SMS ending in that key has come in, its sender gets an account with a
     * new password, sent back as 3 status 1, 1 the number, 5 a nonce and 8 the password XORed
     * with the nonce and then with the number. Until then the request goes unanswered (the app
     * repeats it).
     */
    private void signUp(byte[] p, SocketAddress from) throws Exception {
        String device = "";
        for (int i = 4; i + 4 <= p.length; ) {
            int t = ((p[i] & 255) << 8) | (p[i + 1] & 255);
            int len = ((p[i + 2] & 255) << 8) | (p[i + 3] & 255);
            if (t == 9) {
                device = new String(p, i + 4, Math.min(len, p.length - i - 4), StandardCharsets.UTF_8);
            }
            i += 4 + len;
        }
        String number = null;
        for (Map.Entry<String, String> sms : signUpSms.entrySet()) {
            if (!device.isEmpty() && sms.getValue().endsWith(device)) {
                number = sms.getKey();
            }
        }
        if (number == null) {
            return;
        }
        signUpSms.remove(number);
        String password = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        users.put(number, password);
        byte[] n = UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.UTF_8);
        byte[] key = number.getBytes(StandardCharsets.UTF_8);
        byte[] pw = password.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < pw.length; i++) {
            pw[i] = (byte) (pw[i] ^ n[i % n.length] ^ key[i % key.length]);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{0, 4, 0, 0, 0, 3, 0, 2, 0, 1});
        out.write(new byte[]{0, 1, 0, (byte) key.length});
        out.write(key);
        out.write(new byte[]{0, 5, 0, (byte) n.length});
        out.write(n);
        out.write(new byte[]{0, 8, 0, (byte) pw.length});
        out.write(pw);
        byte[] data = out.toByteArray();
        data[2] = (byte) (data.length >> 8);
        data[3] = (byte) data.length;
        socket.send(new DatagramPacket(data, data.length, from));
    }

    /** A group's creation (its members in X-Members): kept, and handed on to each member online. */
    private void createGroup(Msg m, SocketAddress from, String sender, String groupId) throws Exception {
        Set<String> members = new HashSet<>();
        members.add(sender);
        for (String member : m.h("X-Members").split(";")) {
            if (!member.trim().isEmpty()) {
                members.add(member.trim());
            }
        }
        groups.put(groupId, members);
        subjects.put(groupId, m.h("Subject"));
        creators.put(groupId, sender);
        reply(m, from, 200, "OK", null, "");
        // The members learn the group's id from X-GroupID, as with the group's messages
        if (m.h("X-GroupID").isEmpty()) {
            m.raw = m.raw.replaceFirst("\r\n", "\r\nX-GroupID: " + groupId + "\r\n");
        }
        m.raw = m.raw.replaceFirst("X-Members: [^\r]*", "X-Members: " + String.join(";", members));
        handOn(m, sender, members);
    }

    /** A group's query: answered with the group as kept here. */
    private void queryGroup(Msg m, SocketAddress from, String groupId) throws Exception {
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("Subject", subjects.getOrDefault(groupId, ""));
        extra.put("X-Members", String.join(";", groups.get(groupId)));
        extra.put("X-GroupCreator", creators.getOrDefault(groupId, ""));
        reply(m, from, 200, "OK", extra, "");
    }

    /** A message to a group or broadcast list: taken here, and handed on to each member online. */
    private void groupMessage(Msg m, SocketAddress from, String sender, String groupId) throws Exception {
        reply(m, from, 200, "OK", null, "");
        handOn(m, sender, groups.get(groupId));
    }

    /**
     * A change to a group: X-Member-Status 1 adds the X-Members to it, 0 removes them (2 names its
     * admins, and a status update changes nothing); taken, and handed on to its members, the
     * removed and the added ones too.
     */
    private void groupUpdate(Msg m, SocketAddress from, String sender, String groupId) throws Exception {
        Set<String> members = groups.get(groupId);
        Set<String> told = new HashSet<>(members);
        List<String> named = java.util.Arrays.asList(m.h("X-Members").split(";"));
        if (m.h("X-Member-Status").equals("1")) {
            members.addAll(named);
            told.addAll(named);
        } else if (m.h("X-Member-Status").equals("0")) {
            members.removeAll(named);
        } else if (!m.h("Subject").isEmpty()) {
            subjects.put(groupId, m.h("Subject"));
        }
        reply(m, from, 200, "OK", null, "");
        handOn(m, sender, told);
    }

    /** The message as it came, to each of these parties that is online, the sender apart. */
    private void handOn(Msg m, String sender, Set<String> parties) throws Exception {
        handedOn.add(m.h("Call-ID"));
        for (String member : parties) {
            SocketAddress to = registered.get(member);
            if (!member.equals(sender) && to != null) {
                send(m.raw, to);
            }
        }
    }

    private static long sendTime(Msg m) {
        try {
            return Long.parseLong(m.h("X-iTelSendTimestamp"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A message for later: taken now (200), handed on to the party or group at its send time. */
    private void hold(Msg m, SocketAddress from, String sender, String target) throws Exception {
        reply(m, from, 200, "OK", null, "");
        String callId = m.h("Call-ID");
        scheduled.put(callId, sendTime(m));
        later.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                scheduled.remove(callId);
                try {
                    Set<String> members = groups.get(target);
                    handOn(m, sender, members != null ? members : java.util.Collections.singleton(target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new java.util.Date(sendTime(m)));
    }

    private void relay(Msg m, SocketAddress from, String target) throws Exception {
        SocketAddress to = registered.get(target);
        if (to == null) {
            if (!m.first.startsWith("ACK")) {
                reply(m, from, 404, "Not Found", null, "");
            }
            return;
        }
        dialogs.put(m.h("Call-ID"), from);
        send(m.raw, to);
    }

    private static int status(String body) {
        for (String row : body.split("\r?\n")) {
            if (row.startsWith("status=")) {
                try {
                    return Integer.parseInt(row.substring(7).trim());
                } catch (NumberFormatException e) {
                    return OFFLINE;
                }
            }
        }
        return OFFLINE;
    }

    private void notifySubscribers(String user) throws Exception {
        for (String watcher : subscribers.getOrDefault(user, new HashSet<>())) {
            notifyOne(user, watcher);
        }
    }

    /** NOTIFY to the watcher, if registered, with the state of the user. */
    private void notifyOne(String user, String watcher) throws Exception {
        SocketAddress to = registered.get(watcher);
        if (to == null) {
            return;
        }
        int state = registered.containsKey(user) ? presence.getOrDefault(user, 0) : OFFLINE;
        String body = "status=" + state + "\r\nnote=";
        String text = "NOTIFY sip:" + watcher + "@" + REALM + " SIP/2.0\r\n"
                + "From: <sip:" + user + "@" + REALM + ">\r\n"
                + "To: <sip:" + watcher + "@" + REALM + ">\r\n"
                + "Call-ID: notify-" + UUID.randomUUID() + "\r\n"
                + "CSeq: 1 NOTIFY\r\nEvent: presence\r\nContent-Type: text/plain\r\n"
                + "Content-Length: " + body.length() + "\r\n\r\n" + body;
        send(text, to);
    }

    private void reply(Msg m, SocketAddress to, int code, String reason, Map<String, String> extra, String body) throws Exception {
        StringBuilder b = new StringBuilder();
        b.append("SIP/2.0 ").append(code).append(' ').append(reason).append("\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            String v = m.h(name);
            if (name.equals("To") && code > 100 && !v.contains(";tag=")) {
                v += ";tag=" + Integer.toHexString(m.h("Call-ID").hashCode());
            }
            b.append(name).append(": ").append(v).append("\r\n");
        }
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                b.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
            }
        }
        b.append("Content-Length: ").append(body.length()).append("\r\n\r\n").append(body);
        send(b.toString(), to);
    }

    private void send(String text, SocketAddress to) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to));
    }
}
