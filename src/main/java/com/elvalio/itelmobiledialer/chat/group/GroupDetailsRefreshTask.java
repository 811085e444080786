/*
 * Passes a stored number to the group details activity's showMediaCount when run, and does nothing
 * else. The activity and the number are fixed at construction.
 */
package com.elvalio.itelmobiledialer.chat.group;


public final class GroupDetailsRefreshTask implements Runnable {
    public final GroupDetailsActivity activity;
    public final int chatId;

    public GroupDetailsRefreshTask(GroupDetailsActivity activity, int chatId) {
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        // chatId carries the group's shared media count.
        activity.showMediaCount(chatId);
    }
}
