// Stand-in for the mobile top-up server the app reaches over a raw TCP socket (TopUpConnection):
// a server on this machine for the binary protocol as the app's packets show it. A packet is a
// type and a total length (2 bytes each, big-endian), then fields of id, length and data. The
// country list (0x010A) hands out a nonce; the operator list (0x010B), the quote (0x010C) and the
// top-up (0x010D) carry the MD5 of nonce + user + password, checked against the user table it is
// given (0x0202 when wrong). A top-up is paid from the user's balance (`balances`, in the system
// currency) at the operator's rate and kept in `topUps`; the status request (0x010E) answers the
// ids asked for; logout (0x0102) closes the connection.
package localserver;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TopUpServer {
    public static final String CURRENCY = "USD";
    /** Status of a top-up the operator took. */
    public static final String DONE = "1";

    public static class Operator {
        public int id;
        public int country;
        public String name;
        /** Units of the country's currency per unit of the system currency. */
        public double rate;
        public final List<String> plans = new ArrayList<>();
    }

    public static class TopUp {
        public int id;
        public String user;
        public String number;
        public String amount;
        public double cost;
        public String status;
    }

    public final Map<String, String> users;
    public final Map<String, Double> balances = new ConcurrentHashMap<>();
    public final Map<Integer, String[]> countries = new LinkedHashMap<>();
    public final Map<Integer, Operator> operators = new LinkedHashMap<>();
    public final List<TopUp> topUps = new CopyOnWriteArrayList<>();
    private final Map<String, String> nonces = new ConcurrentHashMap<>();
    private ServerSocket socket;

    public TopUpServer(Map<String, String> users) {
        this.users = users;
    }

    public void addCountry(int id, String name, String currency) {
        countries.put(id, new String[] {name, currency});
    }

    public void addOperator(int id, int country, String name, double rate, String... plans) {
        Operator o = new Operator();
        o.id = id;
        o.country = country;
        o.name = name;
        o.rate = rate;
        for (String plan : plans) {
            o.plans.add(plan);
        }
        operators.put(id, o);
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws Exception {
        socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread session = new Thread(() -> session(client));
                    session.setDaemon(true);
                    session.start();
                } catch (Exception ignored) {
                    // the server stopped
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return socket.getLocalPort();
    }

    public void stop() throws Exception {
        socket.close();
    }

    private void session(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            while (true) {
                int type = in.readUnsignedShort();
                byte[] body = new byte[in.readUnsignedShort() - 4];
                in.readFully(body);
                Map<Integer, List<byte[]>> f = fields(body);
                if (type == 0x0102) {
                    return;
                }
                byte[] reply = handle(type, f);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (Exception ignored) {
            // the client went away, or the server stopped
        }
    }

    private byte[] handle(int type, Map<Integer, List<byte[]>> f) throws Exception {
        String user = text(f, 0x0301);
        if (type == 0x010A) {
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            nonces.put(user, nonce);
            Packet p = new Packet(0x020A).add(0x0302, nonce);
            for (Map.Entry<Integer, String[]> e : countries.entrySet()) {
                p.add(0x0307, e.getKey(), e.getValue()[0]);
            }
            return p.bytes();
        }
        if (type == 0x010E) {
            Packet p = new Packet(0x020E);
            for (byte[] id : f.getOrDefault(0x0310, new ArrayList<>())) {
                for (TopUp t : topUps) {
                    if (t.user.equals(user) && String.valueOf(t.id).equals(new String(id, StandardCharsets.ISO_8859_1))) {
                        p.add(0x0310, String.valueOf(t.id)).add(0x0317, t.status).add(0x031E, "topup").add(0x031B, "Top-up delivered");
                    }
                }
            }
            return p.bytes();
        }
        String nonce = nonces.get(user);
        if (nonce == null || !users.containsKey(user) || !md5(nonce + user + users.get(user)).equals(text(f, 0x0302))) {
            return new Packet(0x0202).bytes();
        }
        if (type == 0x010B) {
            int country = number(f, 0x031F);
            Packet p = new Packet(0x020B).add(0x0308, countries.containsKey(country) ? countries.get(country)[1] : "");
            for (Operator o : operators.values()) {
                if (o.country == country) {
                    p.add(0x0304, o.id, o.name);
                    for (int i = 0; i < o.plans.size(); i++) {
                        p.add(0x0313, i + 1, o.plans.get(i));
                    }
                }
            }
            return p.bytes();
        }
        Operator o = operators.get(number(f, 0x0322));
        String amount = text(f, 0x0306);
        double cost = o == null ? 0 : Double.parseDouble(amount) / o.rate;
        double balance = balances.getOrDefault(user, 0.0);
        if (type == 0x010C) {
            return new Packet(0x020C).add(0x0320, money(balance - cost))
                    .add(0x031B, o == null ? "Unknown operator" : cost > balance ? "Insufficient balance" : "OK")
                    .add(0x030A, money(cost)).add(0x0306, amount).add(0x0324, CURRENCY).bytes();
        }
        if (type == 0x010D) {
            if (o == null || cost > balance) {
                return new Packet(0x020D).add(0x0317, "0").add(0x031E, "topup")
                        .add(0x031B, o == null ? "Unknown operator" : "Insufficient balance").bytes();
            }
            balances.put(user, balance - cost);
            TopUp t = new TopUp();
            t.id = topUps.size() + 1;
            t.user = user;
            t.number = text(f, 0x0305);
            t.amount = amount;
            t.cost = cost;
            t.status = DONE;
            topUps.add(t);
            return new Packet(0x020D).add(0x0310, String.valueOf(t.id)).add(0x0317, t.status).add(0x031E, "topup")
                    .add(0x031B, "Top-up successful").bytes();
        }
        return new Packet(0x0202).bytes();
    }

    private static Map<Integer, List<byte[]>> fields(byte[] body) {
        Map<Integer, List<byte[]>> f = new LinkedHashMap<>();
        for (int p = 0; p + 4 <= body.length; ) {
            int id = ((body[p] & 0xFF) << 8) | (body[p + 1] & 0xFF);
            int len = ((body[p + 2] & 0xFF) << 8) | (body[p + 3] & 0xFF);
            byte[] data = new byte[len];
            System.arraycopy(body, p + 4, data, 0, len);
            f.computeIfAbsent(id, k -> new ArrayList<>()).add(data);
            p += 4 + len;
        }
        return f;
    }

    private static String text(Map<Integer, List<byte[]>> f, int id) {
        return f.containsKey(id) ? new String(f.get(id).get(0), StandardCharsets.ISO_8859_1) : "";
    }

    private static int number(Map<Integer, List<byte[]>> f, int id) {
        byte[] d = f.containsKey(id) ? f.get(id).get(0) : new byte[2];
        return ((d[0] & 0xFF) << 8) | (d[1] & 0xFF);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A reply packet being built. */
    private static class Packet {
        private final java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        private final int type;

        Packet(int type) {
            this.type = type;
        }

        Packet add(int id, String value) {
            return add(id, value.getBytes(StandardCharsets.ISO_8859_1));
        }

        /** A field of a 2-byte id followed by a name, as countries, operators and plans go. */
        Packet add(int id, int number, String name) {
            byte[] n = name.getBytes(StandardCharsets.ISO_8859_1);
            byte[] v = new byte[n.length + 2];
            v[0] = (byte) (number >> 8);
            v[1] = (byte) number;
            System.arraycopy(n, 0, v, 2, n.length);
            return add(id, v);
        }

        Packet add(int id, byte[] value) {
            data.write(id >> 8);
            data.write(id);
            data.write(value.length >> 8);
            data.write(value.length);
            data.write(value, 0, value.length);
            return this;
        }

        byte[] bytes() {
            byte[] d = data.toByteArray();
            int len = d.length + 4;
            byte[] b = new byte[len];
            b[0] = (byte) (type >> 8);
            b[1] = (byte) type;
            b[2] = (byte) (len >> 8);
            b[3] = (byte) len;
            System.arraycopy(d, 0, b, 4, d.length);
            return b;
        }
    }
}
