package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * How many group members still have to receive a group message (callId).
 */
public class GroupMessageEligible {
    public int _id;
    public String callId;
    public String groupId;
    public int eligibleCount;
}
