package androidx.camera.core;

import app.dialer.tasks.MessageSender;

import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;

/**
 * Sends an edit of a one-to-one message: the counterpart of ResendMessageTask (which sends it to
 * a group) for the number already normalized by MessageSender.sendMessageWithCaller.
 */
public final class q0_2 implements Runnable {
    public final MessageSender owner;
    public final MessageBag messageBag;
    public final String number;
    public final int type;

    public q0_2(MessageSender owner, MessageBag messageBag, String number, int type) {
        this.owner = owner;
        this.messageBag = messageBag;
        this.number = number;
        this.type = type;
    }

    @Override
    public void run() {
        short urgent = (short) (messageBag.urgent ? 1 : 0);
        owner.sipProvider.sendMessage(number, messageBag.recipient, messageBag.category, messageBag.expiry,
                messageBag.createdTime, messageBag.count, false, urgent, messageBag.timestamp, type, null);
    }
}
