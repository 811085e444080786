/*
 * Hides the retry icon, then either downloads the message's file again or resends it. It resends
 * only when transferState is not 1 and the file at filePath exists. In that case it hands a
 * BackgroundTask to n1_2.runOnCachedPool and sends the file again with the caption taken from
 * content.
 */
package app.chat.bubble;

import android.view.View;

import androidx.camera.camera2.internal.n1_2;

import app.chat.model.ChatMessage;
import app.chat.window.BackgroundTask;
import app.media.MessageContentParser;
import app.chatwindow.MessageSender;

import java.io.File;

/**
 * Retries a file transfer: fetches the file again when it is needed, otherwise sends it again with its caption.
 */
public class FilePreviewClickListener implements View.OnClickListener {
    public final FileTransferViewHolder holder;
    public final ChatMessage message;

    public FilePreviewClickListener(FileTransferViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.retryIcon.setVisibility(View.GONE);
        if (message.transferState == 1) {
            MessageSender.getInstance().retryFileDownload(message);
        } else {
            File file = new File(message.filePath);
            // A missing local file falls back to a fresh download even when transferState is not
            // 1.
            if (!file.exists()) {
                MessageSender.getInstance().retryFileDownload(message);
            } else {
                n1_2.runOnCachedPool(
                        new BackgroundTask(message, 1));

                // With burnDuration 0 the plain send is used. Otherwise the burn send gets the
                // duration and burnFlag as a boolean, which is true only for the value 1.
                if (message.burnDuration == 0) {
                    MessageSender.getInstance().sendFileWithCaption(message.filePath, MessageContentParser.extractCaption(message.content));
                } else {
                    // file_name holds the extracted caption, the same value the plain send passes
                    // as its caption.
                    String file_name = MessageContentParser.extractCaption(message.content);
                    MessageSender.getInstance().sendBurnFileWithCaption(message.filePath, file_name, message.burnDuration, message.burnFlag == 1);
                }
            }

        }
    }
}
