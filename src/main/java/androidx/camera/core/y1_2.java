/*
 * Packs one of several unrelated small tasks into a Runnable. The constructor stores two arguments
 * and a case id, and run() casts the arguments to the types that case expects and does the work.
 * The cases forward an update or a failure message to a callback, tag views, load the contacts
 * chosen for a group chat from the database, guard the add-member action of a conference call, and
 * show a call-option dialog or place a call. If the case id and the argument types do not match,
 * the cast fails with a ClassCastException when the task runs.
 */
package androidx.camera.core;

import androidx.room.util.StringUtil;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.ProfileClickListener;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.CallOptionHelper;
import com.elvalio.itelmobiledialer.util.CallSessionUtil;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import network.ResponseCallback;
import app.chat.callbacks.ActionClickListener;
import app.contacts.list.ClickDispatcher;
import app.contacts.list.ContactListItem;
import app.database.dao.ContactDaoImpl;
import preview.RequestCallback;
import app.settings.UiConfig;
import app.contactdb.MainHandler;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

public final class y1_2 implements Runnable {
    /**
     * Case id that picks the branch in run(); any value other than 0 to 5 falls through to the
     * call-option branch.
     */
    public final int a;
    /**
     * First captured argument; its type depends on the case id, as does that of the second.
     */
    public final Object b;
    public final Object c;

    public y1_2(Object first, Object second, int caseId) {
        this.a = caseId;
        this.b = first;
        this.c = second;
    }

    // Runs the task selected by the case id on the two captured arguments.
    @Override
    public final void run() {
        switch (this.a) {
            // Treats the first argument as a RequestCallback and passes the second to it as the
            // update.
            case 0:
                ((RequestCallback) ((SurfaceRequest.g_2) this.b)).onUpdate(((SurfaceRequest.f_2) this.c));
                return;
            case 1:
                // Here the first argument must be an int array of tag ids and the second the views
                // to tag.
                tagViews(this.b, (View[]) this.c);
                return;
            case 2:
                ((ResponseCallback) this.b).onFailed(((Exception) this.c).getMessage());
                return;
            case 3:
                ((ResponseCallback) this.b).onFailed((String) this.c);
                return;
            case 4:
                GroupChatCreationActivity groupChatCreationActivity = (GroupChatCreationActivity) this.b;
                String[] numbers = (String[]) this.c;
                int i = GroupChatCreationActivity.REQUEST_CODE;
                // Fails at once with a NullPointerException if no activity was captured.
                Objects.requireNonNull(groupChatCreationActivity);
                int length = numbers.length;
                for (int i2 = 0; i2 < length; i2++) {
                    Timber.i("selectedMembersNumber " + numbers[i2]);
                }
                ContactDaoImpl contactDaoImpl = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                Objects.requireNonNull(contactDaoImpl);
                StringBuilder sql = new StringBuilder();
                sql.append("select ");
                sql.append("*");
                sql.append(" from contacts where processed_number in(");
                // Adds one '?' placeholder per number. For three numbers the clause reads
                // in(?,?,?), and three arguments are bound below.
                StringUtil.appendPlaceholders(sql, length);
                // Grouping by processed_number keeps a single row per number even when several
                // contacts share it, and names sort case-insensitively.
                String query = sql.append(")  group by processed_number order by name collate NOCASE asc").toString();
                int argCount = 0 + length;
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, argCount);
                // Bind indices start at 1 and follow the placeholder order. A null number is bound
                // as SQL NULL, which never matches inside IN.
                int index = 1;
                for (String str : numbers) {
                    if (str == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, str);
                    }
                    index++;
                }
                contactDaoImpl.database.assertNotSuspendingTransaction();
                // Runs the query on the calling thread. The rows are copied into Contact objects
                // before the cursor and statement are released.
                Cursor cursor = DBUtil.query(contactDaoImpl.database, statement, false, null);
                ArrayList<Contact> contacts;
                try {
                    // Columns are looked up by name; CursorUtil.getColumnIndex returns -1 for a
                    // column the result lacks.
                    int numberIndex = CursorUtil.getColumnIndex(cursor, "number");
                    int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
                    int lookupKeyIndex = CursorUtil.getColumnIndex(cursor, "lookup_key");
                    int contactIdIndex = CursorUtil.getColumnIndex(cursor, "contact_id");
                    int photoUriIndex = CursorUtil.getColumnIndex(cursor, "photo_uri");
                    int processedNumberIndex = CursorUtil.getColumnIndex(cursor, "processed_number");
                    int isFavouriteIndex = CursorUtil.getColumnIndex(cursor, "is_favourite");
                    int publicKeyIndex = CursorUtil.getColumnIndex(cursor, "publicKey");
                    int seedIndex = CursorUtil.getColumnIndex(cursor, "seed");
                    int designationIndex = CursorUtil.getColumnIndex(cursor, "designation");
                    int officeNameIndex = CursorUtil.getColumnIndex(cursor, "officeName");
                    int isDeletedIndex = CursorUtil.getColumnIndex(cursor, "isDeleted");
                    int isSignedUpIndex = CursorUtil.getColumnIndex(cursor, "isSignedUp");
                    int profilePictureIndex = CursorUtil.getColumnIndex(cursor, "profilePicture");
                    int profileHashIndex = CursorUtil.getColumnIndex(cursor, "profileHash");
                    int emailIndex = CursorUtil.getColumnIndex(cursor, "email");
                    int phoneNumberIndex = CursorUtil.getColumnIndex(cursor, "phoneNumber");
                    int sortOrderIndex = CursorUtil.getColumnIndex(cursor, "sortOrder");
                    contacts = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Contact contact = new Contact();
                        contact.number = cursor.getString(numberIndex);
                        contact.name = cursor.getString(nameIndex);
                        contact.lookupKey = cursor.getString(lookupKeyIndex);
                        contact.contactId = cursor.getString(contactIdIndex);
                        contact.photoUri = cursor.getString(photoUriIndex);
                        contact.processedNumber = cursor.getString(processedNumberIndex);
                        contact.isFavorite = d_2.Q(cursor.getInt(isFavouriteIndex));
                        contact.publicKey = cursor.getString(publicKeyIndex);
                        contact.seed = cursor.getString(seedIndex);
                        contact.designation = cursor.getString(designationIndex);
                        contact.officeName = cursor.getString(officeNameIndex);
                        contact.isDeleted = d_2.Q(cursor.getInt(isDeletedIndex));
                        contact.isSignedUp = d_2.Q(cursor.getInt(isSignedUpIndex));
                        contact.profilePicture = cursor.getString(profilePictureIndex);
                        contact.profileHash = cursor.getString(profileHashIndex);
                        contact.email = cursor.getString(emailIndex);
                        contact.phoneNumber = cursor.getString(phoneNumberIndex);
                        contact.sortOrder = cursor.getString(sortOrderIndex);
                        contacts.add(contact);
                    }
                } finally {
                    // Closing and releasing in finally frees both the cursor and the statement
                    // even if reading a row throws.
                    cursor.close();
                    statement.release();
                }
                // Each non-null contact becomes a list item appended to the activity's list, in
                // the query's name order.
                for (Contact contact2 : contacts) {
                    if (contact2 != null) {
                        groupChatCreationActivity.contactListItems.add(ContactListItem.fromContact(contact2, false));
                    }
                }
                // A w1_2 task with case 3 is posted through the shared MainHandler only after
                // every item has been added.
                MainHandler.getInstance().mainHandler.post(new w1_2(groupChatCreationActivity, 3));
                return;
            case 5:
                AVConferenceCallActivity conferenceActivity = (AVConferenceCallActivity) this.b;
                View view = (View) this.c;
                // An add is allowed only while the group's member-number array is shorter than the
                // participant cap. With a cap of 5, four numbers allow the add, while five or more
                // show the toast.
                if (conferenceActivity.conferenceGroup.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.length < SIPProvider.getInstance().maxConferenceCallParticipants) {
                    conferenceActivity.handleAddMember(view);
                    return;
                } else {
                    // The toast reports the cap, not the current member count.
                    ToastUtil.show(String.format("You already have %d members in this group. You shall not be able to add more", new Object[]{Integer.valueOf(SIPProvider.getInstance().maxConferenceCallParticipants)}));
                    return;
                }
            default:
                // Chooses one of three ways to act on the number from two UiConfig flags, with
                // showHistory checked first.
                Activity activity = (Activity) this.b;
                String number = (String) this.c;
                if (UiConfig.showHistory) {
                    CallOptionHelper callOptionHelper = new CallOptionHelper(activity, number);
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.vertex_customized_call_option_dialog);
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // A size of -1 is LayoutParams.MATCH_PARENT, so the dialog fills the window;
                    // the attributes read just before are then set back.
                    dialog.getWindow().setLayout(-1, -1);
                    dialog.getWindow().setAttributes(attributes);
                    // A ColorDrawable of color 0 is fully transparent, so only the layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    View callButton = dialog.findViewById(R.id.ivCall);
                    // Each button is wired only if the layout contains its id, so a layout without
                    // one of these views still opens.
                    if (callButton != null) {
                        callButton.setOnClickListener(new ProfileClickListener(callOptionHelper, dialog, 2));
                    }
                    View localAccessButton = dialog.findViewById(R.id.ivLocalAccessCall);
                    if (localAccessButton != null) {
                        localAccessButton.setOnClickListener(new ActionClickListener(callOptionHelper, dialog, 2));
                    }
                    View closeButton = dialog.findViewById(R.id.ivClose);
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new ClickDispatcher(dialog, 1));
                    }
                    // Cancelable lets the back key dismiss the dialog as well as the close button.
                    dialog.setCancelable(true);
                    dialog.show();
                } else if (UiConfig.showSettings) {
                    // Both call paths mark the session as a paid call before dialing; they differ
                    // only in which CallHelper method places the call.
                    CallSessionUtil.currentCallType = CallSessionUtil.CallType.PAID_CALL;
                    CallHelper.callNumber(activity, number);
                } else {
                    CallSessionUtil.currentCallType = CallSessionUtil.CallType.PAID_CALL;
                    CallHelper.callNumberDirect(activity, number);
                }
                return;
        }
    }

    // MotionLayout's own view-transition step. The transition keeps its tag ids private, so the
    // payload carries them itself: {the tag to stamp, the tag to clear}.
    private static void tagViews(Object transition, View[] views) {
        // The array needs at least two entries, the tag to stamp and the tag to clear, or indexing
        // it throws.
        int[] target = (int[]) transition;
        // A tag id of -1 means that tag is skipped. Each view is stamped with its own
        // System.nanoTime() reading under the first tag.
        if (target[0] != -1) {
            for (View view : views) {
                view.setTag(target[0], Long.valueOf(System.nanoTime()));
            }
        }
        // The second tag is cleared on every view only after all the stamps have been
        // written.
        if (target[1] != -1) {
            for (View view : views) {
                view.setTag(target[1], (Object) null);
            }
        }
    }
}
