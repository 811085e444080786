/*
 * Adds a retry icon, progress bar and progress text to a message bubble and sets their visibility
 * from the message's type, direction, error code and local file. bind first hides all three so
 * nothing from an earlier message survives recycling, and text-like types stop there. When
 * n0_2.l(m) is true the progress text is registered in CompressionStatus.textViews under the
 * message id and a UiActionRunnable with that view is posted to the main handler.
 */
package app.chat.bubble;

import com.iftalab.runtimepermission.a.h_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.UiActionRunnable;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.chat.model.ChatMessage;
import app.contactdb.MainHandler;
import ui.bridge.CompressionStatus;

import java.io.File;

public class FileTransferViewHolder extends TextMessageViewHolder {
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView retryIcon;

    public FileTransferViewHolder(View itemView) {
        super(itemView);

        progressBar = itemView.findViewById(R.id.pb);
        progressText = itemView.findViewById(R.id.tvProgress);
        retryIcon = itemView.findViewById(R.id.ivRetry);
    }

    @Override
    public void bind(final ChatMessage m) {
        super.bind(m);

        retryIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);

        // Text, GIF, sticker and location types return here with all three views hidden and no
        // retry listener set.
        switch (m.type) {
            case Text:
            case GIF:
            case Sticker:
            case Location:
            case LocationRequest:
            case StaticSticker:
                return;
        }

        retryIcon.setOnClickListener(new FilePreviewClickListener(this, m));
        // The retry icon is considered only when h_2 reports true; otherwise it stays hidden.
        if (h_2.d(AppContext.getInstance().context).a()) {
            if (m.type == MimeType.Deleted) {
                retryIcon.setVisibility(View.GONE);
            } else if (m.direction == 1 && m.errorCode == 404) {
                retryIcon.setVisibility(View.VISIBLE);
            } else if (m.direction == 1) {
                if (!androidx.lifecycle.n0_2.g(m)) {
                    if (m.filePath != null) {
                        File file = new File(m.filePath);
                        if(!file.exists()) {
                            retryIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        retryIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else if (m.direction == 0) {
                if (m.errorCode == 404) {
                    retryIcon.setVisibility(View.VISIBLE);
                } else {
                    // Concatenation turns a null path into the string "null", so File is never
                    // built from null here.
                    File file = new File("" + m.filePath);
                    if (!file.exists()) {
                        retryIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                retryIcon.setVisibility(View.GONE);
            }
        } else {
            retryIcon.setVisibility(View.GONE);
        }

        // Deleted is checked first, so a deleted message never shows progress.
        if (m.type == MimeType.Deleted) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        } else if (androidx.lifecycle.n0_2.l(m)) {
            retryIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            CompressionStatus.textViews.put(m.messageId, progressText);

            MainHandler.getInstance().mainHandler.post(new UiActionRunnable(m.messageId, progressText, 1));
        } else {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

}
