/*
 * Runnable that stores a message entry through the shared MessageRepository, and the mode chosen
 * at construction decides what follows. In mode 0 it reads the stored message back by the entry's
 * callerId. If that message is a document, it builds a preview and publishes it when one is made.
 * Every other mode only adds the message.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.chat.MessageRepository;
import app.message.MessageEntry;
import app.preview.DocumentPreview;

public final class DocumentMessageTask  implements Runnable {

    public final int mode;
    public final MessageEntry message;

    public DocumentMessageTask(MessageEntry message, int i) {
        this.mode = i;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MessageEntry message = this.message;
                String str = DialerService.currentNumber;
                MessageRepository repository = MessageRepository.instance;
                repository.addMessage(message);
                // Reading the message back after addMessage yields the stored Message entity,
                // whose mimeType is checked on the next line.
                Message msg = repository.getMessage(message.callerId);
                if (msg.mimeType == MimeType.Document) {
                    DocumentPreview preview = androidx.camera.core.impl.utils.executor.a.w(msg);
                    if (preview != null) {
                        preview.publish();
                    }
                }
                return;
            default:
                MessageRepository.instance.addMessage(this.message);
        }
    }
}
