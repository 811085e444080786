/*
 * Queues one outgoing payload on the messaging manager and makes sure a worker thread is running
 * to drain that queue. run builds a QueueItem from the stored payload, length, type and status,
 * and offers it to sendQueue. It then starts a new QueueWorkerThread when none exists or the last
 * one has ended.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class MessageSendTask implements Runnable {
    public final ByteArray payload;
    public final int messageLength;
    public final MessageType messageType;
    public final MessageStatus messageStatus;
    public final DialerServiceWrapper service;
    public final String callerId;
    public final int groupId;

    public MessageSendTask(DialerServiceWrapper service, ByteArray payload, String callerId, int groupId, int messageLength, MessageType messageType, MessageStatus messageStatus) {
        this.service = service;
        this.payload = payload;
        this.callerId = callerId;
        this.groupId = groupId;
        this.messageLength = messageLength;
        this.messageType = messageType;
        this.messageStatus = messageStatus;
    }

    @Override
    public final void run() {
        DialerServiceWrapper service = this.service;
        ByteArray payload = this.payload;
        int messageLength = this.messageLength;
        MessageType messageType = this.messageType;
        MessageStatus messageStatus = this.messageStatus;
        MessageHandler handler = service.dialerService.messagingManager;
        // QueueItem is an inner class, so it is created against this handler instance.
        MessageHandler.QueueItem item = handler.new QueueItem();
        item.payload = payload;
        item.length = messageLength;
        item.type = messageType;
        item.status = messageStatus;
        handler.sendQueue.offer(item);
        Thread worker = handler.queueWorker;
        // A finished thread cannot be restarted, so a fresh one is created and stored in
        // queueWorker before start.
        if (worker == null || !worker.isAlive()) {
            handler.queueWorker = handler.new QueueWorkerThread();
            handler.queueWorker.start();
        }
    }
}
