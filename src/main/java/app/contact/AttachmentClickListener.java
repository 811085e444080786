/*
 * Opens a shared-media row's attachment when the row is tapped: link messages launch a view intent
 * for the URL stored in their JSON metadata, and every other type is passed as a file to
 * MediaFileUtils.openFile, after which the owning SharedMediaAdapter rebinds all rows.
 */
package app.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.chat.model.ChatMessage;

import com.google.firebase.crashlytics.internal.common.MediaFileUtils;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for shared media items.
 */
public final class AttachmentClickListener implements View.OnClickListener {

    public final ChatMessage msg;
    public final SharedMediaAdapter adapter;

    public AttachmentClickListener(ChatMessage msg, SharedMediaAdapter adapter) {
        this.msg = msg;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        if (msg.mimeType == MimeType.Link) {
            String url = null;
            try {
                // getString throws JSONException when the metadata has no "url" key, and
                // sneakyThrow lets that exception leave this method unchecked.
                url = new JSONObject(msg.metadata).getString("url");
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            v.getContext().startActivity(intent);
            adapter.notifyDataSetChanged();
        } else {
            // Every other type hands the file, its owner, and the adapter's chat id and local
            // number to MediaFileUtils.openFile.
            File file = new File(msg.filePath);
            MediaFileUtils.openFile(
                    v.getContext(), file, msg.fileOwner, adapter.chatId, adapter.localNumber);
            adapter.notifyDataSetChanged();
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the same exception object propagates; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
