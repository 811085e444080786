package com.elvalio.itelmobiledialer.appDatabase.entities;

import java.util.Date;

/** A row of subscriber: an app user known by number, with presence and profile picture hash. */
public class Subscriber {
    public int _id;
    public String number;
    public String name;
    public String lookUpKey;
    public int presencesState;
    public String presenceNote;
    public String subscriberImageHash;
    /** 0 until the first presence report: SubscriberPresenceUpdateTask reads 0 as "never seen". */
    public Date lastOnlineTime = new Date(0);
    public boolean isFavorite;
    public String buddyPublicKey;
    public String buddySeed;
    public String callerId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Subscriber subscriber = new Subscriber();

        public Builder number(String number) {
            subscriber.number = number;
            return this;
        }

        public Builder name(String name) {
            subscriber.name = name;
            return this;
        }

        public Builder lookUpKey(String lookUpKey) {
            subscriber.lookUpKey = lookUpKey;
            return this;
        }

        public Builder presenceNote(String presenceNote) {
            subscriber.presenceNote = presenceNote;
            return this;
        }

        public Builder callerId(String callerId) {
            subscriber.callerId = callerId;
            return this;
        }

        public Subscriber build() {
            return subscriber;
        }
    }
}
