package com.elvalio.itelmobiledialer.appDatabase.entities;

/** A row of reaction: one sender's reaction (an index into the reaction set) to the message ocid. */
public class Reaction {
    public int id;
    public String ocid;
    public String sender;
    public long reactionTime;
    public int reactionIndex;
}
