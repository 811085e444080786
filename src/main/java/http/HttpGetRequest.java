/*
 * Performs one blocking HTTPS GET. buildUrl joins params onto url as a query string. execute opens
 * an HttpsURLConnection with ten-second timeouts and sends every entry of headers. It reads the
 * whole body as UTF-8 and returns it with the status code as an HttpResponse. Entries put into
 * headers after execute starts are not sent. The stream and connection are closed in finally, even
 * when reading throws.
 */
package http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    /**
     * Starts empty; callers add request headers here before calling execute.
     */
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final String url;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    public final String buildUrl(String inputUrl, Map<String, String> map) {
        String url;
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        Map.Entry<String, String> next = iterator.next();
        builder.append(next.getKey() + "=" + (next.getValue() != null ? next.getValue() : ""));
        while (iterator.hasNext()) {
            Map.Entry<String, String> following = iterator.next();
            builder.append('&' + following.getKey() + "=" + (following.getValue() != null ? following.getValue() : ""));
        }
        String query = builder.toString();
        if (query.isEmpty()) {
            return inputUrl;
        }
        // A URL that already has a query is joined with '&', unless it already ends in one.
        if (inputUrl.contains("?")) {
            url = inputUrl.endsWith("&") ? inputUrl + query : inputUrl + '&' + query;
        } else {
            url = inputUrl + '?' + query;
        }
        return url;
    }

    public HttpResponse execute() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        String body = null;
        int responseCode;
        try {
            String fullUrl = buildUrl(this.url, this.params);
            String message = "GET Request URL: " + fullUrl;
            // The full URL, query included, is logged only when the "FirebaseCrashlytics" tag is
            // loggable at VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The cast needs an https URL; an http URL opens a connection of another type and
            // throws ClassCastException.
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // For error statuses HttpURLConnection's getInputStream throws IOException, so execute
            // propagates that instead of returning an error body.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // The body is read in 8192-char chunks until read returns -1.
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
                body = sb.toString();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(responseCode, body);
    }
}
