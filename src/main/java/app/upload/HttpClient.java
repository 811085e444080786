package app.upload;

import android.os.Handler;
import android.os.Looper;

import com.elvalio.api.fileApi.FormDataType;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.account2.UserSession;
import network.ResponseCallback;

import timber.log.Timber;

/**
 * Client of the web API (JSP and .do servlets). Paths are relative to the billing URL, which is a
 * setting (SIPProvider.billingUrl). Requests are form posts; results reach the callback on the
 * main thread.
 *
 * Two shapes of request:
 * - plain: the params are sent as they are and the callback gets the body. The three-argument
 *   forms are the first step of a nonce exchange: when the body carries a nonce (JSON "nonce" or
 *   "nonce=..."), the callback gets the nonce itself.
 * - authenticated (a second map of auth params): the auth params are sent first to get a nonce,
 *   then the params go with username, password (hashed with the nonce) and nonce.
 */
public class HttpClient {
    public static volatile HttpClient instance;
    /** The nonce of the latest exchange, shared by all users of the client. */
    public static volatile String lastNonce;
    public static final int TIMEOUT = 60000;

    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /** The billing URL joined with a relative path; absolute URLs are kept. */
    public static String fullUrl(String path) {
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = String.valueOf(SIPProvider.getInstance().billingUrl);
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) {
            return base + "/" + path;
        }
        return base + path;
    }

    // ---- plain requests

    public void sendRequest(String url, HashMap<String, String> params, ResponseCallback callback, boolean retry) {
        send(url, params, null, callback, false, retry ? 2 : 1);
    }

    /** Nonce step: the callback gets the nonce when the reply carries one, else the body. */
    public void sendRequest(String url, HashMap<String, String> params, ResponseCallback callback) {
        send(url, params, null, callback, true, 1);
    }

    public void post(String url, HashMap<String, String> params, ResponseCallback callback) {
        send(url, params, null, callback, true, 1);
    }

    public void fetchNonce(String url, HashMap<String, String> params, ResponseCallback callback) {
        send(url, params, null, callback, true, 1);
    }

    public void postRequest(String url, HashMap<String, String> params, ResponseCallback callback, boolean retry) {
        send(url, params, null, callback, false, retry ? 2 : 1);
    }

    public void request(String url, HashMap<String, String> params, ResponseCallback callback, boolean retry) {
        send(url, params, null, callback, false, retry ? 2 : 1);
    }

    /** tCell API: the credentials are in the URL, so both maps go in one plain request. */
    public void request(String url, HashMap<String, String> params, HashMap<String, String> commonParams, ResponseCallback callback, boolean retry) {
        HashMap<String, String> all = new HashMap<>();
        if (commonParams != null) {
            all.putAll(commonParams);
        }
        if (params != null) {
            all.putAll(params);
        }
        send(url, all, null, callback, false, retry ? 2 : 1);
    }

    /**
     * A request object sent as a JSON body. With auth params the body goes in the authenticated
     * second step.
     */
    public void post(String url, Object request, HashMap<String, String> authParams, ResponseCallback callback) {
        String body = request == null ? null : gson.toJson(request);
        if (authParams == null) {
            send(url, null, body, callback, false, 1);
        } else {
            authenticated(url, new HashMap<>(), body, authParams, callback, 1);
        }
    }

    // ---- authenticated requests

    public void sendRequest(String url, HashMap<String, String> params, HashMap<String, String> authParams, ResponseCallback callback, boolean retry) {
        authenticated(url, params, null, authParams, callback, retry ? 2 : 1);
    }

    public void sendRequest(String url, HashMap<String, String> params, HashMap<String, String> authParams, ResponseCallback callback) {
        authenticated(url, params, null, authParams, callback, 1);
    }

    public void post(String url, HashMap<String, String> params, HashMap<String, String> authParams, ResponseCallback callback) {
        authenticated(url, params, null, authParams, callback, 1);
    }

    public void sendNonceRequest(String url, HashMap<String, String> params, HashMap<String, String> authParams, ResponseCallback callback) {
        authenticated(url, params, null, authParams, callback, 1);
    }

    public void fetchWithNonce(String url, HashMap<String, String> params, HashMap<String, String> authParams, ResponseCallback callback, boolean retry) {
        authenticated(url, params, null, authParams, callback, retry ? 2 : 1);
    }

    public void post(String url, HashMap<String, String> params, HashMap<String, String> authParams, ResponseCallback callback, boolean retry) {
        authenticated(url, params, null, authParams, callback, retry ? 2 : 1);
    }

    /**
     * Multipart upload after a nonce exchange (TokenUploadCallback): the params carry the nonce
     * already; files are sent as file parts.
     */
    public void uploadWithNonce(String url, HashMap<String, String> params, FormDataType dataType, HashMap<String, File> files,
                                String body, ResponseCallback callback, int timeout, boolean retry) {
        executor.execute(() -> {
            String target = fullUrl(url);
            HashMap<String, String> form = params == null ? new HashMap<>() : new HashMap<>(params);
            if (dataType == FormDataType.URL_PARAM) {
                try {
                    target = withQuery(target, form);
                } catch (Exception e) {
                    deliver(callback, null, false, e);
                    return;
                }
                form.clear();
            }
            int attempts = retry ? 2 : 1;
            Exception last = null;
            for (int i = 0; i < attempts; i++) {
                try {
                    String response = multipart(target, form, files, timeout > 0 ? timeout : TIMEOUT);
                    deliver(callback, response, false, null);
                    return;
                } catch (Exception e) {
                    last = e;
                }
            }
            deliver(callback, null, false, last);
        });
    }

    // ---- internals

    public final void send(String url, Map<String, String> params, String jsonBody, ResponseCallback callback, boolean nonceStep, int attempts) {
        executor.execute(() -> {
            Exception last = null;
            for (int i = 0; i < attempts; i++) {
                try {
                    String response = execute(fullUrl(url), params, jsonBody);
                    deliver(callback, response, nonceStep, null);
                    return;
                } catch (Exception e) {
                    last = e;
                }
            }
            deliver(callback, null, nonceStep, last);
        });
    }

    public final void authenticated(String url, HashMap<String, String> params, String jsonBody, HashMap<String, String> authParams,
                                    ResponseCallback callback, int attempts) {
        executor.execute(() -> {
            try {
                HashMap<String, String> auth = authParams == null ? new HashMap<>() : new HashMap<>(authParams);
                String nonce = extractNonce(execute(fullUrl(url), auth, null));
                if (nonce == null) {
                    deliver(callback, null, false, new Exception("Nonce failed"));
                    return;
                }
                lastNonce = nonce;
                String user = auth.get("username");
                if (user == null || user.isEmpty()) {
                    user = UserSession.getUsername();
                }
                HashMap<String, String> all = new HashMap<>(auth);
                if (params != null) {
                    all.putAll(params);
                }
                all.put("username", user);
                all.put("password", PhoneNumberFormatter.encodePassword(nonce, user, UserSession.getPassword()));
                all.put("nonce", nonce);
                Exception last = null;
                for (int i = 0; i < attempts; i++) {
                    try {
                        deliver(callback, execute(fullUrl(url), all, jsonBody), false, null);
                        return;
                    } catch (Exception e) {
                        last = e;
                    }
                }
                deliver(callback, null, false, last);
            } catch (Exception e) {
                deliver(callback, null, false, e);
            }
        });
    }

    public final void deliver(ResponseCallback callback, String response, boolean nonceStep, Exception error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error != null || response == null) {
                Timber.tag("HttpClient").w(error, "request failed");
                callback.onFailed(error == null ? null : error.getMessage());
                return;
            }
            String nonce = nonceStep ? extractNonce(response) : null;
            if (nonce != null) {
                lastNonce = nonce;
                callback.onSuccess(nonce);
            } else {
                callback.onSuccess(response);
            }
        });
    }

    /** The nonce of a reply: JSON {"nonce": ...} or text "nonce=...", null when there is none. */
    public static String extractNonce(String response) {
        if (response == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(response);
            return object.has("nonce") ? object.getString("nonce") : null;
        } catch (Exception ignored) {
            // not JSON
        }
        int at = response.indexOf("nonce=");
        if (at < 0) {
            return null;
        }
        String value = response.substring(at + 6);
        int end = value.indexOf("<br>");
        if (end < 0) {
            end = value.indexOf('&');
        }
        if (end < 0) {
            end = value.indexOf('\n');
        }
        return (end < 0 ? value : value.substring(0, end)).trim();
    }

    /** A blocking form (or JSON) POST; non-2xx answers throw with the body as the message. */
    public String execute(String url, Map<String, String> params, String jsonBody) throws Exception {
        // A JSON body takes the params into the query string.
        String target = jsonBody != null ? withQuery(url, params) : url;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        byte[] payload;
        if (jsonBody != null) {
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            payload = jsonBody.getBytes("UTF-8");
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            payload = encode(params).getBytes("UTF-8");
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(payload);
        }
        return readResponse(connection);
    }

    public String multipart(String url, Map<String, String> params, Map<String, File> files, int timeout) throws Exception {
        String boundary = "----ApiBoundary" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                            + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                            + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(e.getValue())) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return readResponse(connection);
    }

    public static String readResponse(HttpURLConnection connection) throws Exception {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = stream.read(buffer)) > 0) {
                    body.write(buffer, 0, read);
                }
            }
        }
        connection.disconnect();
        String text = body.toString("UTF-8");
        if (code < 200 || code >= 300) {
            // The body is the message (callers such as BuyDidCallback parse the server's JSON
            // reason from it); an empty body gives the status code.
            throw new Exception(text.isEmpty() ? "HTTP " + code : text);
        }
        return text;
    }

    public static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    public static String withQuery(String url, Map<String, String> params) throws Exception {
        String query = encode(params);
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
    }
}
