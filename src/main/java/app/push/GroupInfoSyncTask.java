package app.push;

import app.chat.GroupRepository;

/**
 * Creates a local group with empty name fields. The encryption flag is stored as 1 or 0.
 */
public final class GroupInfoSyncTask implements Runnable {
    public final String groupId;
    public final boolean encrypted;

    @Override
    public final void run() {
        GroupRepository.createGroup(this.groupId, "", "", "", 0, "1", this.encrypted ? 1 : 0);
    }

    public GroupInfoSyncTask(String data, String groupId, boolean encrypted) {
        this.groupId = groupId;
        this.encrypted = encrypted;
    }
}
