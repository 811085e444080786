/*
 * Builds a Group record from the task's fields and stores it through the group DAO. Member and
 * admin arrays are first joined into ";"-separated strings. The name falls back to a fixed label
 * when empty, and the local user's number from UserSession sets the creator and member flags.
 * Before inserting, it checks whether a row with this group id already exists; if none does, it
 * dispatches a request on the event bus to fetch that group's info. Exceptions from building,
 * lookup or insert are printed and swallowed, so the caller gets no signal of failure.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import java.util.Arrays;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.events.EventBus;
import app.events.GroupSelected;
import app.account2.UserSession;
import timber.log.Timber;

/**
 * Inputs are kept as final public fields, so run uses exactly the values given at construction.
 */
public final class CreateGroupTask implements Runnable {
    public final String groupId;
    public final String groupName;
    public final String[] members;
    public final String[] adminList;
    public final String creatorNumber;
    public final int groupType;
    public final int encrypted;
    public final String buddySeed;
    public final String buddyPublicKey;
    public final String groupPrivateKey;

    public CreateGroupTask(
            String groupId,
            String groupName,
            String unusedArg,
            String[] members,
            String[] adminList,
            String creatorNumber,
            int groupType,
            int encrypted,
            String buddySeed,
            String buddyPublicKey,
            String groupPrivateKey
    ) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.members = members;
        this.adminList = adminList;
        this.creatorNumber = creatorNumber;
        this.groupType = groupType;
        this.encrypted = encrypted;
        this.buddySeed = buddySeed;
        this.buddyPublicKey = buddyPublicKey;
        this.groupPrivateKey = groupPrivateKey;
    }

    @Override
    public void run() {
        // The joined member string is stored as the group's number field and is also split again
        // below to test membership, so this separator must match the split on ";".
        final String memberList = PhoneNumberFormatter.join(";", members);
        final String admins = PhoneNumberFormatter.join(";", adminList);

        Timber.v("createGroup");
        // This line runs before the try block, so a null groupName throws NullPointerException out
        // of run instead of being caught and printed.
        String name = (groupName.length() == 0)
                ? "Group Chat"
                : groupName;
        // A group counts as broadcast only when its final name contains the text multicast=1. For
        // example, "Team multicast=1" yields 1 and "Team" yields 0.
        int isBroadcast = name.contains("multicast=1") ? 1 : 0;

        try {
            // Membership compares whole entries after splitting on ";", so a number that matches
            // only part of an entry does not count. A null or empty creatorNumber is stored as "".
            Group group = Group.newBuilder()
                    .number(memberList)
                    .groupId(groupId)
                    .groupName(name)
                    .isCreator(UserSession.getNumber().equals(creatorNumber))
                    .isMember(Arrays.asList(memberList.split(";")).contains(UserSession.getNumber()))
                    .creatorNumber(TextUtils.isEmpty(creatorNumber) ? "" : creatorNumber)
                    .adminList(admins)
                    .groupType(groupType)
                    .isEncryptedGroup(encrypted == 1)
                    .isBroadcastGroup(isBroadcast)
                    .buddySeed(buddySeed)
                    .buddyPublicKey(buddyPublicKey)
                    .groupPrivateKey(groupPrivateKey)
                    .build();

            // Existence is checked before the insert. Once the insert has run, the lookup would
            // always find the row and the fetch request would never be sent.
            boolean groupExists = AppDatabase.getInstance().groupDao().getGroupById(groupId) != null;
            if (!groupExists) {
                EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, new GroupSelected(groupId));
            }

            // The insert runs whether or not the group already existed; how a row with the same id
            // is handled depends on the DAO's conflict rule.
            AppDatabase.getInstance().groupDao().insertGroup(group);
            Timber.i("group added " + name);

        } catch (Exception e) {
            // Nothing is undone here, so a fetch request may already have been dispatched when the
            // insert fails.
            e.printStackTrace();
        }
    }
}
