/*
 * A Runnable that builds a push payload from the held message and the call id of the list's first
 * message, then passes it to TopUpSaver.saveTopUp. The list is raw, so its elements are cast to
 * Message, and an empty list makes get(0) throw IndexOutOfBoundsException.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.signalling.message.Message;

import java.util.List;

import app.messaging2.TopUpSaver;

public final class HandleMessageListTask implements Runnable {

    public final MessageHandler manager;
    public final Message message;
    public final List messages;

    public HandleMessageListTask(MessageHandler manager, Message message, List messages) {
        this.manager = manager;
        this.message = message;
        this.messages = messages;
    }

    @Override
    public final void run() {
        // Uses the call id of the first message in the list
        TopUpSaver.saveTopUp(manager.toPushPayload(message, ((Message) messages.get(0)).getCallID()));
    }
}
