/*
 * Runs one of eleven deferred jobs on a target passed in as a plain Object; the task code picked
 * at construction chooses both the job and the type the target is cast to, so a mismatched pair
 * fails with ClassCastException when run. Codes 0 to 9 each have a branch, and every other code,
 * negative ones included, goes to the default branch. Some branches query the Room database
 * directly on the running thread and then hand results to the main thread through MainHandler. The
 * rest cancel a future, request a token, copy text, show toasts, load an image or request group
 * info.
 */
package androidx.camera.core;

import androidx.room.util.StringUtil;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;
import com.elvalio.itelmobiledialer.dialer.JoinConferenceAsDialogActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.account2.ContactCache;
import app.account2.ContactNames;
import app.account2.PrefCrypto;
import app.account2.PrefReader;
import app.account2.UserSession;
import app.chatwindow.UiUpdateTask;
import app.chat2.ClipboardHelper;
import app.contacts.list.ContactListItem;
import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;
import app.dashboard.actions.VirtualNumberCallback;
import dialer.input.DialerFragment;
import app.chat.MessageRepository;
import sdk.core.SdkHelper;
import app.camera.MultiActionRunnable;
import app.contactdb.MainHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one of several deferred tasks on the given target; {@link #a_4} selects the task.
 */
public final class j0_2 implements Runnable {
    /**
     * Task code fixed at construction; it selects the branch in run and so the type that b must
     * have.
     */
    public final int a_4;
    /**
     * Target of the task; each branch casts it to its own type, so it has to match a_4.
     */
    public final Object b;

    /**
     * The target comes first in the arguments and the task code second.
     */
    public j0_2(Object target, int taskType) {
        this.a_4 = taskType;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_4) {
            // Cancels with mayInterruptIfRunning set, so a computation already running is
            // interrupted as well as kept from starting.
            case 0:
                ((com.google.common.util.concurrent.ListenableFuture) this.b).cancel(true);
                break;
            case 1: {
                resetTracker((InvalidationTracker) this.b);
                break;
            }
            // Requests an installation auth token without forcing a refresh; the returned Task is
            // dropped, so neither its result nor its failure is seen here.
            case 2:
                ((com.google.firebase.installations.FirebaseInstallations) this.b).getToken(false);
                break;
            // Copies the pending text to the clipboard when there is any; only when it is null
            // does the message list scroll back to position 0.
            case 3: {
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.b;
                String text = chatWindowActivity.pendingText;
                if (text != null) {
                    ClipboardHelper.copy(text);
                } else {
                    chatWindowActivity.messageList.scrollToPosition(0);
                }
                break;
            }
            case 4: {
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.b;
                // Without loaded group info nothing happens: no queries run and the shown member
                // list is left as it is.
                if (groupDetailsActivity.groupInfo != null) {
                    String groupId = groupDetailsActivity.groupId;
                    GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                    // First query reads the member column for this group; a null groupId binds SQL
                    // NULL, which the equality test never matches, so no row comes back.
                    RoomSQLiteQuery memberQuery = RoomSQLiteQuery.acquire("SELECT member FROM GROUP_TABLE WHERE groupid=?", 1);
                    if (groupId == null) {
                        memberQuery.bindNull(1);
                    } else {
                        memberQuery.bindString(1, groupId);
                    }
                    groupDao.database.assertNotSuspendingTransaction();
                    Cursor memberCursor = DBUtil.query(groupDao.database, memberQuery, false, null);
                    int member;
                    try {
                        // No row gives 0, so a group with no row counts as not joined: isNotMember
                        // is true for every value other than 1.
                        member = memberCursor.moveToFirst() ? memberCursor.getInt(0) : 0;
                    } finally {
                        memberCursor.close();
                        memberQuery.release();
                    }
                    groupDetailsActivity.isNotMember = member != 1;
                    String[] memberNumbers = groupDetailsActivity.groupInfo.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber;
                    ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                    // The statement is built by hand because both IN lists grow with the member
                    // count; with three numbers it reads in(?,?,?) or phoneNumber in(?,?,?) and
                    // needs six arguments, length + length2.
                    StringBuilder sb = new StringBuilder();
                    sb.append("select ");
                    sb.append("*");
                    sb.append(" from contacts where processed_number in(");
                    int length = memberNumbers.length;
                    StringUtil.appendPlaceholders(sb, length);
                    sb.append(") or phoneNumber in(");
                    int length2 = memberNumbers.length;
                    StringUtil.appendPlaceholders(sb, length2);
                    sb.append(") group by processed_number, phoneNumber order by name collate NOCASE asc");
                    RoomSQLiteQuery contactQuery = RoomSQLiteQuery.acquire(sb.toString(), length + 0 + length2);
                    // Arguments 1 to length carry the numbers for processed_number; the second
                    // loop binds the same numbers again from length + 1 for phoneNumber, in the
                    // same order, so the two lists line up with their placeholders.
                    int bindIndex = 1;
                    for (String number : memberNumbers) {
                        if (number == null) {
                            contactQuery.bindNull(bindIndex);
                        } else {
                            contactQuery.bindString(bindIndex, number);
                        }
                        bindIndex++;
                    }
                    int phoneBindIndex = length + 1;
                    for (String number : memberNumbers) {
                        if (number == null) {
                            contactQuery.bindNull(phoneBindIndex);
                        } else {
                            contactQuery.bindString(phoneBindIndex, number);
                        }
                        phoneBindIndex++;
                    }
                    contactDao.database.assertNotSuspendingTransaction();
                    Cursor contactCursor = DBUtil.query(contactDao.database, contactQuery, false, null);
                    ArrayList<Contact> matchedContacts;
                    try {
                        // Column indexes are looked up once before the row loop, and a missing
                        // column throws here, inside the try, so the cursor is still closed.
                        int numberIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "number");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "name");
                        int lookupKeyIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "lookup_key");
                        int contactIdIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "contact_id");
                        int photoUriIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "photo_uri");
                        int processedNumberIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "processed_number");
                        int favouriteIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "is_favourite");
                        int publicKeyIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "publicKey");
                        int seedIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "seed");
                        int designationIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "designation");
                        int officeNameIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "officeName");
                        int deletedIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "isDeleted");
                        int signedUpIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "isSignedUp");
                        int profilePictureIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "profilePicture");
                        int profileHashIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "profileHash");
                        int emailIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "email");
                        int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "phoneNumber");
                        int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(contactCursor, "sortOrder");
                        int count = contactCursor.getCount();
                        // Each row becomes a new Contact; the three integer flag columns pass
                        // through d_2.Q before they are stored.
                        matchedContacts = new ArrayList<>(count);
                        while (contactCursor.moveToNext()) {
                            Contact contact = new Contact();
                            contact.number = contactCursor.getString(numberIndex);
                            contact.name = contactCursor.getString(nameIndex);
                            contact.lookupKey = contactCursor.getString(lookupKeyIndex);
                            contact.contactId = contactCursor.getString(contactIdIndex);
                            contact.photoUri = contactCursor.getString(photoUriIndex);
                            contact.processedNumber = contactCursor.getString(processedNumberIndex);
                            contact.isFavorite = d_2.Q(contactCursor.getInt(favouriteIndex));
                            contact.publicKey = contactCursor.getString(publicKeyIndex);
                            contact.seed = contactCursor.getString(seedIndex);
                            contact.designation = contactCursor.getString(designationIndex);
                            contact.officeName = contactCursor.getString(officeNameIndex);
                            contact.isDeleted = d_2.Q(contactCursor.getInt(deletedIndex));
                            contact.isSignedUp = d_2.Q(contactCursor.getInt(signedUpIndex));
                            contact.profilePicture = contactCursor.getString(profilePictureIndex);
                            contact.profileHash = contactCursor.getString(profileHashIndex);
                            contact.email = contactCursor.getString(emailIndex);
                            contact.phoneNumber = contactCursor.getString(phoneNumberIndex);
                            contact.sortOrder = contactCursor.getString(sortOrderIndex);
                            matchedContacts.add(contact);
                        }
                    } catch (Throwable th) {
                        contactCursor.close();
                        contactQuery.release();
                        throw th;
                    }
                    contactCursor.close();
                    contactQuery.release();
                    // Starts as every member number; each matched contact below removes one
                    // occurrence of its phoneNumber, and whatever is left gets a built item
                    // further down.
                    List<String> memberList = Arrays.asList(groupDetailsActivity.groupInfo.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber);
                    ArrayList<String> numbersWithoutContact = new ArrayList<>(memberList);
                    // Rebuilt apart from the shown list, which the main thread takes it over into (a list
                    // changed under the member list's layout made the list fail).
                    List<ContactListItem> memberItems = new ArrayList<>();
                    // A contact is added only if no item already in the list has the same
                    // subscribeNumber, compared ignoring case, so with rows sorted by name the
                    // first name wins.
                    for (Contact contact : matchedContacts) {
                        numbersWithoutContact.remove(contact.phoneNumber);
                        ContactListItem item = ContactListItem.fromContact(contact, false);
                        String subscribeNumber = item.subscribeNumber;
                        List<ContactListItem> items = memberItems;
                        boolean alreadyAdded = false;
                        if (items != null && items.size() != 0) {
                            int position = 0;
                            while (true) {
                                if (position >= memberItems.size()) {
                                    break;
                                } else if (memberItems.get(position).subscribeNumber.equalsIgnoreCase(subscribeNumber)) {
                                    alreadyAdded = true;
                                    break;
                                } else {
                                    position++;
                                }
                            }
                        }
                        if (!alreadyAdded) {
                            memberItems.add(item);
                        }
                    }
                    // The last item whose subscribeNumber equals the creator's number sets
                    // creatorName; if none matches and creatorName is still empty, the raw creator
                    // number is used.
                    for (ContactListItem item : memberItems) {
                        if (item.subscribeNumber.equals(groupDetailsActivity.groupInfo.creatorsNumber)) {
                            groupDetailsActivity.creatorName = item.displayName;
                        }
                    }
                    if (groupDetailsActivity.creatorName.length() == 0) {
                        groupDetailsActivity.creatorName = groupDetailsActivity.groupInfo.creatorsNumber;
                    }
                    // Numbers with no stored contact get a built item: display name from
                    // ContactNames, the number in every number field, and no contact id, lookup
                    // key, designation or office name.
                    for (String number : numbersWithoutContact) {
                        ContactListItem contactListItem = new ContactListItem();
                        contactListItem.contactId = null;
                        contactListItem.lookupKey = null;
                        contactListItem.displayName = ContactNames.getDisplayName(number);
                        contactListItem.phoneNumber = number;
                        contactListItem.number = number;
                        contactListItem.processedNumber = number;
                        contactListItem.subscribeNumber = number;
                        // The call button is hidden for these items.
                        contactListItem.callButtonVisibility = View.GONE;
                        contactListItem.presenceStatus = d_2.H(number).getValue();
                        String displayName = contactListItem.displayName;
                        // The section key is the upper-cased first letter of the display name, so
                        // a name starting with b goes under B; with no name it is empty.
                        if (displayName == null || displayName.length() <= 0) {
                            contactListItem.sectionKey = "";
                        } else {
                            contactListItem.sectionKey = String.valueOf(contactListItem.displayName.charAt(0)).toUpperCase();
                        }
                        contactListItem.photoUri = SdkHelper.getFilePath(contactListItem.subscribeNumber);
                        contactListItem.hasPhoneNumber = d_2.K(contactListItem.subscribeNumber);
                        contactListItem.designation = null;
                        contactListItem.officeName = null;
                        contactListItem.updatePresenceIcon();
                        contactListItem.spam = com.google.common.math.e_2.c().g(contactListItem.number);
                        // This duplicate check uses ContactListItem's own equals, not the
                        // case-insensitive subscribeNumber comparison used for matched contacts.
                        if (!memberItems.contains(contactListItem)) {
                            memberItems.add(contactListItem);
                        }
                    }
                    // The activity's list is changed only inside this posted block, cleared and
                    // refilled in one step, and MultiActionRunnable with code 4 runs right after
                    // in the same block, so it sees the full list.
                    MainHandler.getInstance().mainHandler.post(() -> {
                        groupDetailsActivity.memberItems.clear();
                        groupDetailsActivity.memberItems.addAll(memberItems);
                        new MultiActionRunnable(groupDetailsActivity, 4).run();
                    });
                }
                break;
            }
            case 5:
                // Shows the owner's generic failure string as a toast.
                ToastUtil.show(((VirtualNumberCallback) this.b).owner.getString(R.string.somethingWentWrong), true);
                break;
            case 6: {
                AVConferenceCallActivity conferenceActivity = (AVConferenceCallActivity) this.b;
                String groupId = conferenceActivity.groupId;
                // The group row is loaded by id on the running thread and wrapped in the chat
                // Group type before anything touches the screen.
                Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                conferenceActivity.group = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(group);
                // isAdmin is only ever set to true here; a user not in the admin list keeps
                // whatever value the activity already had.
                if (conferenceActivity.group.groupAdminList.contains(UserSession.getUserId())) {
                    conferenceActivity.isAdmin = true;
                }
                // Posted only after group and isAdmin are both set, so the UI update on the main
                // thread reads the finished values.
                MainHandler.getInstance().mainHandler.post(new UiUpdateTask(conferenceActivity, 2));
                break;
            }
            case 7: {
                CallFrameGUIActivity callFrameGUIActivity = (CallFrameGUIActivity) this.b;
                // The SDK's stored image path comes first; only when it is null is the cached
                // contact picture for the remote number tried.
                String imagePath = SdkHelper.getImagePath(callFrameGUIActivity, callFrameGUIActivity.remoteNumber);
                if (imagePath == null) {
                    imagePath = ContactCache.contactPictures.get(callFrameGUIActivity.remoteNumber);
                }
                ImageUtil.loadFileImage(callFrameGUIActivity, imagePath, callFrameGUIActivity.contactImage, R.drawable.person);
                break;
            }
            case 8: {
                JoinConferenceAsDialogActivity joinConferenceAsDialogActivity = (JoinConferenceAsDialogActivity) this.b;
                // Marks the conference as a group call in the message repository, keyed by
                // conference id.
                MessageRepository.instance.markGroupCall(joinConferenceAsDialogActivity.conferenceId);
                break;
            }
            case 9: {
                DialerFragment dialerFragment = (DialerFragment) this.b;
                // Acts only while still not connected: the fragment is told of the failure first,
                // then a short network toast is shown with the application context.
                if (!dialerFragment.isConnected) {
                    dialerFragment.onConnectionFailed();
                    Toast.makeText(dialerFragment.getActivity().getApplicationContext(), R.string.network_dialog_title, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Every code outside 0 to 9 lands here: all group ids are read from the group table,
            // then fresh info is requested for each one.
            default: {
                GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                RoomSQLiteQuery groupQuery = RoomSQLiteQuery.acquire("SELECT groupid FROM GROUP_TABLE", 0);
                groupDao.database.assertNotSuspendingTransaction();
                Cursor groupCursor = DBUtil.query(groupDao.database, groupQuery, false, null);
                ArrayList<String> groupIds;
                try {
                    groupIds = new ArrayList<>(groupCursor.getCount());
                    while (groupCursor.moveToNext()) {
                        groupIds.add(groupCursor.getString(0));
                    }
                } finally {
                    groupCursor.close();
                    groupQuery.release();
                }
                // With no service connection nothing is requested and the updated flag is left as
                // it was; with one, the flag is set after requestGroupInfo has been called for
                // each id, even when there are no groups.
                if (DialerService.connection != null) {
                    for (String id : groupIds) {
                        DialerService.connection.requestGroupInfo(id, PhoneNumberFormatter.getOwnNumber());
                    }
                    // The key name is passed through PrefCrypto.encodeKey, so anything reading
                    // this flag has to encode the same name to find it.
                    PrefReader.preferences.edit().putBoolean(PrefCrypto.encodeKey("IS_GROUP_INFO_UPDATED"), true).apply();
                }
                break;
            }
        }
    }

    // Room's own tracker reset after the database closes is private to the library; its public
    // refresh is the nearest step: the tracker checks its tables again on its own executor.
    private static void resetTracker(InvalidationTracker tracker) {
        tracker.refreshVersionsAsync();
    }
}
