package com.elvalio.itelmobiledialer.appDatabase.entities;

import java.util.Date;

/** A row of retry: a message (callerid) to send again at exactRetryTime; type 1 is an SMS. */
public class RetryEntry {
    public String callerId;
    public String number;
    public Date exactRetryTime;
    public long retryTime;
    public int retryCount;
    public int type;
    public String id;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final RetryEntry entry = new RetryEntry();

        public Builder callerId(String callerId) {
            entry.callerId = callerId;
            entry.id = callerId;
            return this;
        }

        public Builder number(String number) {
            entry.number = number;
            return this;
        }

        public Builder exactRetryTime(Date exactRetryTime) {
            entry.exactRetryTime = exactRetryTime;
            return this;
        }

        public Builder retryTime(long retryTime) {
            entry.retryTime = retryTime;
            return this;
        }

        public Builder type(int type) {
            entry.type = type;
            return this;
        }

        public Builder retryCount(int retryCount) {
            entry.retryCount = retryCount;
            return this;
        }

        public RetryEntry build() {
            return entry;
        }
    }
}
