package com.elvalio.itelmobiledialer.eventlistener;

import app.events.CallEvent;

/**
 * The server's answer to a group change (name, members): which group, and whether it was done.
 */
public class GroupUpdateResponseData extends CallEvent {
    public final String groupId;
    public final boolean flag;

    public GroupUpdateResponseData(String groupId, boolean flag) {
        this.groupId = groupId;
        this.flag = flag;
    }
}
