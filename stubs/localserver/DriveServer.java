// Stand-in for Google Drive (the Drive v3 REST API that google-api-services-drive calls), an HTTP
// server on this machine for what DriveServiceHelper asks of it: list the files of a space
// (GET files?spaces=appDataFolder), create a file from its metadata (POST files; parents
// ["appDataFolder"] puts it in the app-data folder), read a file's metadata or its content
// (GET files/{id}; ?alt=media there or under download/), and replace a file's name and content
// through a resumable upload (PATCH upload/drive/v3/files/{id}?uploadType=resumable, then the bytes
// PUT to the session's Location, in one or more ranges). Each account's files live in a folder of
// their own under the folder it is given: <id>.json holds a file's metadata, <id> its content, so
// a later server on the same folder finds them. The account and its granted scopes come from the
// bearer token that the GoogleAuthUtil stand-in issues; the app-data folder needs drive.appdata
// (or drive), the user's own space drive (or drive.file), else 403. The app reaches it through
// prefs DialerPreference drive_url (the Drive client's root URL).
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public class DriveServer {
    private static final String APP_DATA = "appDataFolder";
    private static final String SCOPE = "https://www.googleapis.com/auth/";
    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files";
    private static final String DOWNLOAD = "/download/drive/v3/files";

    private final File root;
    private final Gson gson = new Gson();
    /** Resumable uploads under way, by session id. */
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;

    /** A file's metadata as it is kept. */
    static final class Meta {
        String id;
        String name;
        String mimeType;
        String space;
        long createdTime;
        long modifiedTime;
    }

    /** A resumable upload: the file, the metadata changes it carries, the bytes received so far. */
    static final class Upload {
        String account;
        String id;
        JsonObject changes;
        String mimeType;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    /** The failure Drive answers with: an HTTP status and its reason. */
    static final class DriveError extends Exception {
        final int code;
        final String reason;

        DriveError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    public DriveServer(File root) {
        this.root = root;
    }

    /** Starts on a free loopback port; returns the root URL (the app's drive_url). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(FILES, ex -> handle(ex, FILES));
        server.createContext(UPLOAD, ex -> handle(ex, UPLOAD));
        server.createContext(DOWNLOAD, ex -> handle(ex, DOWNLOAD));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex, String prefix) throws IOException {
        try {
            String[] token = token(ex);
            String account = token[0];
            List<String> scopes = Arrays.asList(token[1].split(" "));
            // A client whose transport lacks PATCH sends it as a POST with this header.
            String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (method == null) {
                method = ex.getRequestMethod();
            }
            String path = ex.getRequestURI().getPath();
            boolean upload = prefix.equals(UPLOAD);
            String id = path.length() > prefix.length() + 1 ? path.substring(prefix.length() + 1) : null;
            Map<String, String> q = query(ex);
            byte[] body = ex.getRequestBody().readAllBytes();
            // The client gzips what it sends.
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            if (upload && id != null && q.containsKey("upload_id") && method.equals("PUT")) {
                receive(ex, account, q.get("upload_id"), body);
            } else if (upload && id != null && method.equals("PATCH") && "resumable".equals(q.get("uploadType"))) {
                Meta meta = meta(account, id, scopes);
                Upload up = new Upload();
                up.account = account;
                up.id = meta.id;
                up.changes = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                up.mimeType = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
                String session = UUID.randomUUID().toString();
                uploads.put(session, up);
                ex.getResponseHeaders().set("Location", base + UPLOAD + "/" + id + "?uploadType=resumable&upload_id=" + session);
                send(ex, 200, "application/json", new byte[0]);
            } else if (!upload && id == null && method.equals("GET")) {
                List<String> spaces = Arrays.asList(q.getOrDefault("spaces", "drive").split(","));
                for (String space : spaces) {
                    permit(scopes, space);
                }
                List<Object> files = new ArrayList<>();
                for (Meta meta : list(account, spaces)) {
                    files.add(json(account, meta));
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("kind", "drive#fileList");
                answer.put("incompleteSearch", false);
                answer.put("files", files);
                sendJson(ex, 200, answer);
            } else if (!upload && id == null && method.equals("POST")) {
                JsonObject given = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                Meta meta = new Meta();
                meta.id = UUID.randomUUID().toString().replace("-", "");
                meta.name = given.has("name") ? given.get("name").getAsString() : "Untitled";
                meta.mimeType = given.has("mimeType") ? given.get("mimeType").getAsString() : "application/octet-stream";
                meta.space = given.has("parents") && given.get("parents").toString().contains(APP_DATA) ? APP_DATA : "drive";
                permit(scopes, meta.space);
                meta.createdTime = System.currentTimeMillis();
                meta.modifiedTime = meta.createdTime;
                folder(account).mkdirs();
                Files.write(content(account, meta.id).toPath(), new byte[0]);
                save(account, meta);
                sendJson(ex, 200, json(account, meta));
            } else if (!upload && id != null && method.equals("GET")) {
                Meta meta = meta(account, id, scopes);
                // The client asks for content under download/ (or files/{id}?alt=media).
                if ("media".equals(q.get("alt")) || prefix.equals(DOWNLOAD)) {
                    send(ex, 200, meta.mimeType, Files.readAllBytes(content(account, id).toPath()));
                } else {
                    sendJson(ex, 200, json(account, meta));
                }
            } else {
                throw new DriveError(400, "badRequest", "Unsupported request: " + method + " " + path);
            }
        } catch (DriveError e) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("domain", "global");
            detail.put("reason", e.reason);
            detail.put("message", e.getMessage());
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            error.put("errors", Collections.singletonList(detail));
            sendJson(ex, e.code, Collections.singletonMap("error", error));
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The next bytes of an upload; when all have come the file takes them and its new metadata. */
    private void receive(HttpExchange ex, String account, String session, byte[] body) throws IOException, DriveError {
        Upload up = uploads.get(session);
        if (up == null || !up.account.equals(account)) {
            throw new DriveError(404, "notFound", "No such upload session.");
        }
        // Content-Range: "bytes first-last/total", or "bytes */total" for a status query or no bytes.
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        if (range != null && range.contains("/") && !range.endsWith("/*")) {
            total = Long.parseLong(range.substring(range.indexOf('/') + 1).trim());
        }
        up.bytes.write(body);
        if (total < 0 || up.bytes.size() < total) {
            if (up.bytes.size() > 0) {
                ex.getResponseHeaders().set("Range", "bytes=0-" + (up.bytes.size() - 1));
            }
            send(ex, 308, "text/plain", new byte[0]);
            return;
        }
        uploads.remove(session);
        Meta meta = load(account, up.id);
        if (up.changes.has("name")) {
            meta.name = up.changes.get("name").getAsString();
        }
        if (up.changes.has("mimeType")) {
            meta.mimeType = up.changes.get("mimeType").getAsString();
        } else if (up.mimeType != null) {
            meta.mimeType = up.mimeType;
        }
        meta.modifiedTime = System.currentTimeMillis();
        Files.write(content(account, up.id).toPath(), up.bytes.toByteArray());
        save(account, meta);
        sendJson(ex, 200, json(account, meta));
    }

    /** The account and the scopes its bearer token carries. */
    private static String[] token(HttpExchange ex) throws DriveError {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            throw new DriveError(401, "required", "Login Required.");
        }
        try {
            String text = new String(Base64.getUrlDecoder().decode(auth.substring(7).trim()), StandardCharsets.UTF_8);
            int space = text.indexOf(' ');
            if (space <= 0) {
                throw new IllegalArgumentException(text);
            }
            return new String[]{text.substring(0, space), text.substring(space + 1)};
        } catch (IllegalArgumentException e) {
            throw new DriveError(401, "authError", "Invalid Credentials");
        }
    }

    /** A space is open to a token whose scopes reach it. */
    private static void permit(List<String> scopes, String space) throws DriveError {
        boolean allowed = scopes.contains(SCOPE + "drive")
                || scopes.contains(SCOPE + (APP_DATA.equals(space) ? "drive.appdata" : "drive.file"));
        if (!allowed) {
            throw new DriveError(403, "insufficientPermissions", "Insufficient Permission: Request had insufficient authentication scopes.");
        }
    }

    private Meta meta(String account, String id, List<String> scopes) throws IOException, DriveError {
        Meta meta = load(account, id);
        if (meta == null) {
            throw new DriveError(404, "notFound", "File not found: " + id + ".");
        }
        permit(scopes, meta.space);
        return meta;
    }

    /** An account's files in these spaces, oldest first. */
    private List<Meta> list(String account, List<String> spaces) throws IOException {
        List<Meta> found = new ArrayList<>();
        File[] files = folder(account).listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                Meta meta = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Meta.class);
                if (spaces.contains(meta.space)) {
                    found.add(meta);
                }
            }
        }
        found.sort(Comparator.comparingLong(m -> m.createdTime));
        return found;
    }

    /** A file as Drive describes it (64-bit numbers as strings, times in RFC 3339). */
    private Map<String, Object> json(String account, Meta meta) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("kind", "drive#file");
        file.put("id", meta.id);
        file.put("name", meta.name);
        file.put("mimeType", meta.mimeType);
        file.put("parents", Collections.singletonList(APP_DATA.equals(meta.space) ? APP_DATA : "root"));
        file.put("spaces", Collections.singletonList(meta.space));
        file.put("createdTime", Instant.ofEpochMilli(meta.createdTime).toString());
        file.put("modifiedTime", Instant.ofEpochMilli(meta.modifiedTime).toString());
        file.put("size", String.valueOf(content(account, meta.id).length()));
        return file;
    }

    private File folder(String account) {
        return new File(root, URLEncoder.encode(account, StandardCharsets.UTF_8));
    }

    private File content(String account, String id) {
        return new File(folder(account), id);
    }

    private Meta load(String account, String id) throws IOException {
        File f = new File(folder(account), id + ".json");
        if (id.contains("/") || !f.isFile()) {
            return null;
        }
        return gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Meta.class);
    }

    private void save(String account, Meta meta) throws IOException {
        Files.write(new File(folder(account), meta.id + ".json").toPath(), gson.toJson(meta).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private void sendJson(HttpExchange ex, int code, Object value) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
