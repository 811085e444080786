package app.linkpreview;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches the preview of a link: the page's title, description and image, from its Open Graph
 * tags (og:title, og:description, og:image) or else its title tag. One fetch runs at a time
 * (task); the outcome goes to listener.
 */
public class LinkPreviewLoader {
    public LinkPreviewListener listener;
    public AsyncTask task;

    static String meta(String page, String property) {
        Matcher m = Pattern.compile("<meta[^>]+(?:property|name)=[\"']" + Pattern.quote(property) + "[\"'][^>]*content=[\"']([^\"']*)[\"']",
                Pattern.CASE_INSENSITIVE).matcher(page);
        if (m.find()) {
            return m.group(1).trim();
        }
        m = Pattern.compile("<meta[^>]+content=[\"']([^\"']*)[\"'][^>]*(?:property|name)=[\"']" + Pattern.quote(property) + "[\"']",
                Pattern.CASE_INSENSITIVE).matcher(page);
        return m.find() ? m.group(1).trim() : "";
    }

    static String title(String page) {
        Matcher m = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE).matcher(page);
        return m.find() ? m.group(1).trim() : "";
    }

    public class PreviewTask extends AsyncTask<String, Void, JSONObject> {
        public final PageSource source;
        public final String requestId;
        public String url;

        public PreviewTask(PageSource source, String requestId) {
            this.source = source;
            this.requestId = requestId;
        }

        @Override
        protected JSONObject doInBackground(String... urls) {
            url = urls[0];
            try {
                String page = source.read(url);
                String title = meta(page, "og:title");
                if (title.isEmpty()) {
                    title = title(page);
                }
                String description = meta(page, "og:description");
                if (description.isEmpty()) {
                    description = meta(page, "description");
                }
                JSONObject preview = new JSONObject();
                preview.put("url", url);
                preview.put("title", title);
                preview.put("description", description);
                preview.put("image", meta(page, "og:image"));
                return preview;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject preview) {
            if (listener == null || isCancelled()) {
                return;
            }
            if (preview == null) {
                listener.onPreviewFailed(url);
            } else {
                listener.onPreviewLoaded(url, preview);
            }
        }
    }
}
