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
}
