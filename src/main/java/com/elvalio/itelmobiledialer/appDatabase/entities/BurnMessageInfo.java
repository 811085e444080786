package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * Self-destruct state of a conversation (number): when the burn entry was made and its timer.
 */
public class BurnMessageInfo {
    public String callerId;
    public String number;
    public int entryType;
    public long burnEntryTime;
    public int burnTime;
    public int burnTimeIndex;
    public int messageType;
}
