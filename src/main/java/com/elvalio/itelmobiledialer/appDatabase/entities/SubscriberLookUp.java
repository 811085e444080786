package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * Links a subscriber number to a phone-book lookup key.
 */
public class SubscriberLookUp {
    public int _id;
    public String number;
    public String lookUpKey;
}
