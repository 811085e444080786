package app.push;

import app.chat.ContactQueries;
import app.chat.SubscriberRepo;

import app.contactdb.MainHandler;

import app.forward.ForwardTaskRunnable;

import java.util.Objects;

/**
 * Runs for type 3 pushes. Only numbers found in contacts are recorded as pending and forwarded.
 */
public final class ContactCheckTask implements Runnable {
    public final PushReceiver receiver;
    public final String number;
    public final String[] messages;

    @Override
    public final void run() {
        PushReceiver receiver = this.receiver;
        String number = this.number;
        String[] messages = this.messages;
        Objects.requireNonNull(receiver);
        try {
            SubscriberRepo.addSubscriber(number);
            if (ContactQueries.findByPhoneNumber(number) != null) {
                PushReceiver.pendingNumbers.add(number);
                // Strips every occurrence of the number from the message text before forwarding.
                // The array is the one built by the caller.
                if (messages[0].contains(number)) {
                    messages[0] = messages[0].replace(number, "");
                }
                MainHandler.getInstance().mainHandler.post(new ForwardTaskRunnable(receiver, number, messages, 2));
            }
        } catch (Exception unused) {
        }
    }

    public ContactCheckTask(PushReceiver receiver, String number, String[] messages) {
        this.receiver = receiver;
        this.number = number;
        this.messages = messages;
    }
}
