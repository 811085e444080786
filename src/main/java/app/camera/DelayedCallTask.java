package app.camera;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.e2eencryption.End2EndEncryption;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.chat.MessageRepository;
import dialer.input.DialerFragment;
import keepalive.KeyPairHolder;
import timber.log.Timber;

/**
 * Kind 2 (background) decrypts the open chat's end-to-end messages that are still stored
 * encrypted, with the sender's keys, and saves them; the chat list refreshes from the table.
 * Kind 3 (main thread) puts the last dialled number into the dialer's number field.
 */
public final class DelayedCallTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DelayedCallTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                List messages = (List) payload;
                for (Object item : messages) {
                    Message message = (Message) item;
                    KeyPairHolder keys = SIPProvider.sharedState.serviceCallback.getUserKeys(message.number);
                    // Keys not fetched yet: the message stays encrypted until a later change.
                    if (keys.privateKey == null || keys.seed == null || message.content == null) {
                        continue;
                    }
                    try {
                        byte[] decrypted = End2EndEncryption.decrypt(new ByteArray(message.content).arr, keys.privateKey, keys.seed);
                        message.content = new String(decrypted, StandardCharsets.UTF_8);
                        message.isDecrypted = true;
                        MessageRepository.instance.updateMessage(message);
                    } catch (Exception e) {
                        Timber.e(e, "Could not decrypt message %s", message.callerId);
                    }
                }
                return;
            }
            default: {
                DialerFragment dialerFragment = (DialerFragment) target;
                dialerFragment.numberView.setText((String) payload);
            }
        }
    }
}
