package com.elvalio.itelmobiledialer.chat.group.sync;

/** Answer of the group details API: an error, or the group's details (keys included). */
public interface GroupDetailsFetchListener {
    void onDone(Exception error, GroupDetailsResponse response);
}
