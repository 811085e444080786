package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * Delivery and seen times of one message (callerId) for one member (number).
 */
public class MessageStatus {
    public int _id;
    public String callerId;
    public String number;
    public long deliveryTime;
    public long seenTime;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final MessageStatus status = new MessageStatus();

        public Builder _id(int id) {
            status._id = id;
            return this;
        }

        public Builder callerId(String callerId) {
            status.callerId = callerId;
            return this;
        }

        public Builder number(String number) {
            status.number = number;
            return this;
        }

        public Builder deliveryTime(long deliveryTime) {
            status.deliveryTime = deliveryTime;
            return this;
        }

        public Builder seenTime(long seenTime) {
            status.seenTime = seenTime;
            return this;
        }

        public MessageStatus build() {
            return status;
        }
    }
}
