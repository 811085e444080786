package app.linkpreview;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Reads the start of a web page (its head is enough for a preview). */
public class PageSource {
    public static final int MAX_CHARS = 64 * 1024;

    public String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setInstanceFollowRedirects(true);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder page = new StringBuilder();
            char[] buffer = new char[4096];
            int read;
            while (page.length() < MAX_CHARS && (read = reader.read(buffer)) != -1) {
                page.append(buffer, 0, read);
            }
            return page.toString();
        } finally {
            connection.disconnect();
        }
    }
}
