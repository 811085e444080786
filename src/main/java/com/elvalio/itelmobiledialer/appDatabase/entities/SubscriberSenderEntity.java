package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * A number waiting to be sent to the server as subscribed or unsubscribed, with its send states.
 */
public class SubscriberSenderEntity {
    public String processedNumber;
    public String name;
    public String callerId;
    public boolean isNumberInNativeContact;
    public int subscriberSendingStatus;
    public int unSubscriberSendingStatus;
    public long lastSendTime;
}
