package com.elvalio.itelmobiledialer.processor.contactsearch;

import java.util.ArrayList;

/** State of a directory search whose results arrive in numbered packets. */
public class SearchContactUtil {
    public final Object lock = new Object();
    public final ArrayList<ContactEntry> contacts = new ArrayList<>();
    public boolean initialized;
    public int totalPacketCount;
    public int receivedPacketCount;
    public int highestSequence;
    public boolean[] receivedPackets;
}
