package com.elvalio.itelmobiledialer.eventlistener;

import app.events.CallEvent;

/**
 * The server's answer to a group change (name, members): which group, and whether it was done.
 */
public class GroupUpdateResponseData extends CallEvent {
    public final String groupId;
    public final boolean success;

    public GroupUpdateResponseData(String groupId, boolean success) {
        this.groupId = groupId;
        this.success = success;
    }
}
