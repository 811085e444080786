package app.preview;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.j1_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A sent PDF's page count and first-page image. The bubbles read it as the message's metadata
 * JSON ("page_count", "image"), which is kept in the row's link_preview_info column.
 */
public final class DocumentPreview {
    public final Message message;
    public final int pageCount;
    public final String imagePath;

    public DocumentPreview(Message message, int pageCount, String imagePath) {
        this.message = message;
        this.pageCount = pageCount;
        this.imagePath = imagePath;
    }

    /** Stores the preview on the message row, off the calling thread. */
    public void publish() {
        JSONObject json = new JSONObject();
        try {
            json.put("page_count", pageCount);
            json.put("image", imagePath);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        n1_2.runOnCachedPool(new j1_2(message, json.toString(), 1));
    }
}
