/*
 * Resends a stored message by passing its MessageBag fields, together with the given timestamp and
 * end-to-end flags, to the owner's SIP provider.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;

public final class ResendMessageTask implements Runnable {
    public final MessageSender owner;
    public final MessageBag messageBag;
    public final short timestampFlag;
    public final int e2eFlag;

    public ResendMessageTask(MessageSender owner, MessageBag messageBag, short timestampFlag, int e2eFlag) {
        this.owner = owner;
        this.messageBag = messageBag;
        this.timestampFlag = timestampFlag;
        this.e2eFlag = e2eFlag;
    }

    @Override
    public void run() {
        // The literal true and null arguments are fixed for every resend. Because the arguments
        // are positional, their order must follow sendMessage's parameter list.
        owner.sipProvider.sendMessage(
                messageBag.senderNumber,
                messageBag.recipient,
                messageBag.category,
                messageBag.expiry,
                messageBag.createdTime,
                messageBag.count,
                true,
                timestampFlag,
                messageBag.timestamp,
                e2eFlag,
                null
        );
    }
}
