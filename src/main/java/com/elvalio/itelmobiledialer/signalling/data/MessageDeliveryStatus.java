package com.elvalio.itelmobiledialer.signalling.data;

/** Delivery state of an outgoing message; the value is what the messages table stores. */
public enum MessageDeliveryStatus {
    Pending(0),
    Successful(1),
    Seen(2),
    Failed(3),
    NoReply(4);

    private final int value;

    MessageDeliveryStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
