package app.linkpreview;

import org.json.JSONObject;

/**
 * Hears how a link preview fetch ended. Both methods do nothing unless overridden, so a listener
 * need only handle the outcome it cares about.
 */
public interface LinkPreviewListener {
    /** preview holds url, title, description and image (each may be empty). */
    default void onPreviewLoaded(String url, JSONObject preview) {
    }

    default void onPreviewFailed(String url) {
    }
}
