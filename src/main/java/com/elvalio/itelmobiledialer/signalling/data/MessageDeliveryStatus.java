package com.elvalio.itelmobiledialer.signalling.data;

/**
 * Delivery state of a message; the value is what the messages table stores and the bubbles and
 * the chat list read: 100 sent (the server's 100 Trying), 200 delivered, 3210 seen, 404 failed,
 * -1 waiting to go out. (2 is a received file being downloaded.)
 */
public enum MessageDeliveryStatus {
    Pending(100),
    Successful(200),
    Seen(3210),
    Failed(404),
    NoReply(-1);

    private final int value;

    MessageDeliveryStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
