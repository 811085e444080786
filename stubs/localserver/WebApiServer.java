// Stand-in for the app's web API (the billing URL base with its .jsp paths), an HTTP server on
// this machine. It serves the login handshake of /api/v2/updateDeviceInfo.jsp: a nonce per user,
// then the MD5 of nonce + user + password checked against the user table it is given.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WebApiServer {
    public final Map<String, String> users;
    /** Nonces handed out and not yet used, per user. */
    public final Map<String, String> nonces = new ConcurrentHashMap<>();
    /** Device details of each user that logged in (deviceModel, imei, ...). */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private HttpServer server;

    public WebApiServer(Map<String, String> users) {
        this.users = users;
    }

    /** Starts on a free loopback port; returns the base URL (the app's billing_url). */
    public String start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/updateDeviceInfo.jsp", this::updateDeviceInfo);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void updateDeviceInfo(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = query(ex);
        String user = q.getOrDefault("user", "");
        String json;
        if (!users.containsKey(user)) {
            json = "{\"statusCode\":1,\"message\":\"unknown user\"}";
        } else if (!q.containsKey("nonce")) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            nonces.put(user, nonce);
            json = "{\"nonce\":\"" + nonce + "\"}";
        } else {
            String nonce = nonces.remove(user);
            boolean ok = nonce != null && nonce.equals(q.get("nonce"))
                    && md5(nonce + user + users.get(user)).equals(q.get("password"));
            if (ok) {
                q.remove("password");
                devices.put(user, q);
            }
            json = ok ? "{\"statusCode\":0}" : "{\"statusCode\":2,\"message\":\"wrong password\"}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    static String md5(String value) {
        try {
            return SignallingServer.md5(value);
        } catch (Exception e) {
            return "";
        }
    }
}
