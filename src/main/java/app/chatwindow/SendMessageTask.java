/*
 * Finishes sending a file message on a Runnable. When a quote is pending it copies the quoted
 * message's content, sender and file path straight from the cursor columns into the entry. It then
 * starts the upload broadcast with an extra value and stores the entry.
 */
package app.chatwindow;

import android.database.Cursor;

import app.chat.MessageRepository;
import app.chat2.QuoteState;
import app.message.MessageEntry;

public final class SendMessageTask implements Runnable {
    public final MessageSender target;
    public final MessageEntry message;
    public final String text;
    public final String number;

    /**
     * filePath is kept in text and keyGroupFile in number, and number is passed as the extra to
     * broadcastFileUploadWithExtra.
     */
    public SendMessageTask(MessageSender target, MessageEntry message, String filePath, String keyGroupFile) {
        this.target = target;
        this.message = message;
        this.text = filePath;
        this.number = keyGroupFile;
    }

    @Override
    public final void run() {

        MessageSender messageSender = this.target;
        MessageEntry entry = this.message;
        String filePath = this.text;

        if (QuoteState.quoteActive) {
            // qcid is set before the lookup, so it stays on the entry even when no quoted row is
            // found.
            entry.qcid = QuoteState.quotedQcid;
            MessageRepository repository = MessageRepository.instance;
            Cursor cursor = repository.getMessageCursorByOcid(
                    entry.qcid
            );
            if (cursor != null && cursor.moveToFirst()) {
                entry.quoteData = cursor.getString(cursor.getColumnIndex("messagecontent"));
                entry.quoteFromUser = cursor.getString(cursor.getColumnIndex("number"));
                entry.quoteMessageFilePath = cursor.getString(cursor.getColumnIndex("file_path"));
            }
            if (cursor != null) {
                cursor.close();
            }
            messageSender.broadcastFileUploadWithExtra(filePath, this.number, entry.callerId);
            repository.addMessage(entry);
        } else {
            messageSender.broadcastFileUploadWithExtra(filePath, this.number, entry.callerId);
            MessageRepository.instance
                    .addMessage(entry);
        }
    }
}
