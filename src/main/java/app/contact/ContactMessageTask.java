package app.contact;

import app.dialer.tasks.MessageSender;

import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;

/**
 * Sends a message to one contact: the one-to-one counterpart of BurnMessageTask's resend (which
 * sends to a group), with the number normalized by MessageSender.sendMessageToContact.
 */
public final class ContactMessageTask implements Runnable {
    public final MessageSender owner;
    public final String number;
    public final MessageBag messageBag;
    public final int type;

    public ContactMessageTask(MessageSender owner, String number, MessageBag messageBag, int type) {
        this.owner = owner;
        this.number = number;
        this.messageBag = messageBag;
        this.type = type;
    }

    @Override
    public void run() {
        owner.sipProvider.sendMessage(number, messageBag.recipient, messageBag.category, messageBag.createdTime,
                messageBag.count, false, type, null, messageBag.timestamp, (short) messageBag.status);
    }
}
