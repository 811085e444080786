package com.elvalio.itelmobiledialer.chat.group;

import updater.GroupUpdater;

public final class GroupDetailsRefreshTask implements Runnable {
    public final GroupDetailsActivity activity;
    public final int chatId;

    public GroupDetailsRefreshTask(GroupDetailsActivity activity, int chatId) {
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        // Passes an empty string as the second argument and reads activity.groupId when run, not
        // when constructed.
        GroupUpdater.update(chatId, "", activity.groupId);
    }
}
