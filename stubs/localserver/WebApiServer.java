// Stand-in for the app's web API (the billing URL base with its .jsp paths), an HTTP server on
// this machine. It serves the login handshake of /api/v2/updateDeviceInfo.jsp: a nonce per user,
// then the MD5 of nonce + user + password checked against the user table it is given; and sign-up
// through /api/v2/signUpAPI.jsp: a number verified by a sign-in provider (its token, or a Huawei
// uid) gets a password, sent xored with the number and the token as the app expects; and the
// profile handler /profilePictureHandler.do: a nonce, then the same MD5 check, then the stored
// profile (getProfileInfo) or an update of it (updateData=1); and /api/v2/passwordApi.jsp
// (changePassword): a nonce, then the current password's MD5 checked and the new one, sent xored
// with the nonce in Base64, stored.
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
    /** Nonces the profile handler handed out (several requests may run at once), to their user. */
    private final Map<String, String> profileNonces = new ConcurrentHashMap<>();
    /** Profile fields per user (name, emailID, ...), as updates sent them. */
    public final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>();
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
        server.createContext("/api/v2/signUpAPI.jsp", this::signUp);
        server.createContext("/profilePictureHandler.do", this::profile);
        server.createContext("/api/v2/passwordApi.jsp", this::changePassword);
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

    private void signUp(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = parse(body(ex));
        String user = q.getOrDefault("user", "");
        String token = "HUAWEI_AUTH".equals(q.get("provider")) ? q.get("uid") : q.get("accessToken");
        String json;
        if (user.isEmpty() || token == null || token.isEmpty()) {
            json = "{\"status\":\"0\",\"description\":\"number not verified\"}";
        } else {
            String password = users.computeIfAbsent(user.replaceAll("[^0-9]", ""),
                    n -> UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            StringBuilder sealed = new StringBuilder();
            for (char c : xor(xor(password, user), token).toCharArray()) {
                sealed.append(String.format("\\u%04x", (int) c));
            }
            json = "{\"status\":\"1\",\"description\":\"signed up\",\"password\":\"" + sealed
                    + "\",\"welcomeMsg\":\"Welcome\"}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void profile(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = parse(body(ex));
        String user = q.getOrDefault("username", "");
        String json;
        if (q.getOrDefault("nonce", "").isEmpty()) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            profileNonces.put(nonce, user);
            json = "{\"nonce\":\"" + nonce + "\"}";
        } else {
            String nonce = q.getOrDefault("nonce", "");
            boolean ok = user.equals(profileNonces.remove(nonce)) && users.containsKey(user)
                    && md5(nonce + user + users.get(user)).equals(q.get("password"));
            Map<String, String> profile = profiles.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
            if (!ok) {
                json = "{\"status\":2,\"errorCode\":\"2\"}";
            } else if ("1".equals(q.get("updateData"))) {
                for (String key : new String[] {"name", "emailID", "nationalOrPassportID"}) {
                    if (q.containsKey(key)) {
                        profile.put(key, q.get(key));
                    }
                }
                json = "{\"status\":0}";
            } else if ("getProfileInfo".equals(q.get("requesttype"))) {
                json = "{\"errorCode\":\"0\",\"profileInfo\":{\"name\":\"" + profile.getOrDefault("name", "")
                        + "\",\"email\":\"" + profile.getOrDefault("emailID", "") + "\"}}";
            } else {
                json = "{\"status\":1}";
            }
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void changePassword(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = parse(body(ex));
        String user = q.getOrDefault("username", "");
        String nonce = q.getOrDefault("nonce", "");
        String json;
        if (nonce.isEmpty()) {
            nonce = UUID.randomUUID().toString().replace("-", "");
            profileNonces.put(nonce, user);
            json = "{\"nonce\":\"" + nonce + "\"}";
        } else if (user.equals(profileNonces.remove(nonce)) && users.containsKey(user)
                && md5(nonce + user + users.get(user)).equals(q.get("currentPassword"))) {
            byte[] sealed = java.util.Base64.getDecoder().decode(q.getOrDefault("newPassword", ""));
            byte[] key = nonce.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < sealed.length; i++) {
                sealed[i] ^= key[i % key.length];
            }
            users.put(user, new String(sealed, StandardCharsets.UTF_8));
            json = "{\"status\":0}";
        } else {
            json = "{\"status\":2}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String body(HttpExchange ex) throws java.io.IOException {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Each char of value xored with key, the key repeated. */
    private static String xor(String value, String key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            sb.append((char) (value.charAt(i) ^ key.charAt(i % key.length())));
        }
        return sb.toString();
    }

    private static Map<String, String> query(HttpExchange ex) throws java.io.IOException {
        return parse(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> parse(String raw) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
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
