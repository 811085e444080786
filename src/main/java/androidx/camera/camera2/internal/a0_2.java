/*
 * Runs one of four unrelated tasks on b and c_4, chosen by the type code a, and casts both to the
 * types that task expects. Type 0 detaches the listed use cases from a camera and, when none stay
 * attached, moves the camera toward closed according to its current state. Type 1 starts a group
 * video call or shows a toast when the group is too large. Type 2 announces a joined group unless
 * it is a broadcast group, and any other code copies a contact's lookup key into subscriber rows.
 * Arguments that don't match the chosen task's casts make run throw ClassCastException.
 */
package androidx.camera.camera2.internal;

import app.database.dao.GroupDaoImpl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.DialerServiceEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.group.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import app.database.dao.ContactDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import ui.bridge.DialerServiceListeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class a0_2 implements Runnable
{
    /**
     * Task selector: 0, 1 and 2 pick their own cases, and every other value falls to default.
     */
    public final int a;
    public final Object b;
    public final Object c_4;

    /**
     * The two payload objects come before the task code in the argument order.
     */
    public a0_2(final Object first, final Object second, final int taskType) {
        this.a = taskType;
        this.b = first;
        this.c_4 = second;
    }

    @Override
    public final void run() {
        final int taskType = this.a;
        // Used only in the PENDING_OPEN branch, where it ends up true exactly when k is null.
        boolean b = true;
        // Lookup key found by the default task; it stays null when no contact row matches.
        String s = null;
        boolean state3 = false;
        // Every case leaves through this label or a plain break, so nothing runs after the switch.
        Label_0491: {
            switch (taskType) {
                default: {
                    // Copy the contact's lookup key through the subscriber update statement
                    final String s2 = (String)this.b;
                    final String s3 = (String)this.c_4;
                    final ContactDaoImpl contactDaoImpl = (ContactDaoImpl)AppDatabase.getInstance().contactDao();
                    Objects.requireNonNull(contactDaoImpl);
                    // LIMIT 1 keeps only the first matching row's key when several contacts share
                    // the processed number.
                    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT lookup_key FROM CONTACTS WHERE processed_number=? LIMIT 1", 1);
                    // A null number binds SQL NULL, and processed_number=NULL matches no row. In
                    // that case s stays null and no update runs.
                    if (s2 == null) {
                        acquire.bindNull(1);
                    }
                    else {
                        acquire.bindString(1, s2);
                    }
                    contactDaoImpl.database.assertNotSuspendingTransaction();
                    final Cursor cursor = DBUtil.query(contactDaoImpl.database, acquire, false, null);
                    try {
                        if (cursor.moveToFirst()) {
                            s = cursor.getString(0);
                        }
                    }
                    finally {
                        // Close and release run even if reading the row throws, so the cursor is
                        // closed and the query is returned for reuse.
                        cursor.close();
                        acquire.release();
                    }
                    // Without a lookup key there is nothing to copy, so the subscriber table is
                    // left unchanged.
                    if (s != null) {
                        final SubscriberDaoImpl subscriberDaoImpl = (SubscriberDaoImpl)AppDatabase.getInstance().subscriberDao();
                        subscriberDaoImpl.database.assertNotSuspendingTransaction();
                        final SupportSQLiteStatement acquire2 = subscriberDaoImpl.lookupKeyUpdate.acquire();
                        // Binding order matters: position 1 takes the lookup key, 2 the second
                        // argument, and 3 the processed number used in the query above.
                        acquire2.bindString(1, s);
                        if (s3 == null) {
                            acquire2.bindNull(2);
                        }
                        else {
                            acquire2.bindString(2, s3);
                        }
                        if (s2 == null) {
                            acquire2.bindNull(3);
                        }
                        else {
                            acquire2.bindString(3, s2);
                        }
                        subscriberDaoImpl.database.beginTransaction();
                        // setTransactionSuccessful() runs only if executeUpdateDelete() did not throw, while endTransaction() always runs.
                        try {
                            acquire2.executeUpdateDelete();
                            subscriberDaoImpl.database.setTransactionSuccessful();
                        }
                        finally {
                            subscriberDaoImpl.database.endTransaction();
                            final SharedSQLiteStatement lookupKeyUpdate = subscriberDaoImpl.lookupKeyUpdate;
                            // Hands the statement back so the next lookupKeyUpdate.acquire() can
                            // reuse it.
                            lookupKeyUpdate.release(acquire2);
                        }
                    }
                    break Label_0491;
                }
                case 2: {
                    final DialerService dialerService = (DialerService)this.b;
                    final String s5 = (String)this.c_4;
                    Objects.requireNonNull(dialerService);
                    // Broadcast groups produce no log line, listener event or broadcast.
                    if (!((GroupDaoImpl)AppDatabase.getInstance().groupDao()).isBroadcastGroup(s5)) {
                        state3 = false;
                    }
                    else {
                        state3 = true;
                    }
                    if (state3) {
                        break Label_0491;
                    }
                    Timber.i("notifyNewGroupJoined groupId " + s5, new Object[0]);
                    // In-app listeners hear of the join before the group_joined broadcast goes
                    // out.
                    DialerServiceListeners.notifyListeners(DialerServiceEvent.GroupLeftOrJoined, s5);
                    dialerService.broadcastMessage("group_joined", s5);
                    break;
                }
                case 1: {
                    // Group video calls are limited to the conference participant maximum
                    final ChatWindowActivity chatWindowActivity = (ChatWindowActivity)this.b;
                    final Group group = (Group)this.c_4;
                    Objects.requireNonNull(chatWindowActivity);
                    // Compares the conference limit with the member count, which includes the
                    // user's and the creator's numbers. For example, a limit of 8 allows a call
                    // for 8 members and shows the toast for 9.
                    if (SIPProvider.getInstance().maxConferenceCallParticipants >= group.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.length) {
                        chatWindowActivity.startCall(3);
                        break Label_0491;
                    }
                    // The limit itself fills %d, so the user sees the largest supported size.
                    Toast.makeText(chatWindowActivity, String.format("Group video calling with more than %d member is not supported", SIPProvider.getInstance().maxConferenceCallParticipants), Toast.LENGTH_LONG).show();
                    break Label_0491;
                }
                case 0: {
                    // Detach the given use cases and close the camera once none remain attached
                    final Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl)this.b;
                    final Collection c = (List)this.c_4;
                    Objects.requireNonNull(camera2CameraImpl);
                    final ArrayList<String> list = new ArrayList<String>();
                    boolean b2 = false;
                    for (final Camera2CameraImpl.g_2 attachedUseCaseInfo : (Collection<Camera2CameraImpl.g_2>)c) {
                        // Only use cases still attached are detached; names that are not attached
                        // are skipped and not logged.
                        if (camera2CameraImpl.a_4.c(attachedUseCaseInfo.c())) {
                            final androidx.camera.core.impl.UseCaseAttachState useCaseAttachState = camera2CameraImpl.a_4;
                            final String c2 = attachedUseCaseInfo.c();
                            // Removing the entry by name from the attach-state map is what
                            // detaches the use case.
                            useCaseAttachState.b.remove(c2);
                            list.add(attachedUseCaseInfo.c());
                            // Only a detached Preview sets b2, which later clears h.h.e.
                            if (attachedUseCaseInfo.d() != androidx.camera.core.Preview.class) {
                                continue;
                            }
                            b2 = true;
                        }
                    }
                    // When nothing was detached, the camera state is left as it was.
                    if (list.isEmpty()) {
                        break Label_0491;
                    }
                    camera2CameraImpl.q("Use cases [" + TextUtils.join(", ", (Iterable)list) + "] now DETACHED for camera", null);
                    if (b2) {
                        camera2CameraImpl.h.h.e = null;
                    }
                    camera2CameraImpl.n();
                    // No use cases remain attached, so the camera is shut down according to its
                    // current state.
                    if (camera2CameraImpl.a_4.b().isEmpty()) {
                        camera2CameraImpl.h.k();
                        camera2CameraImpl.A(false);
                        camera2CameraImpl.h.t(false);
                        camera2CameraImpl.m = camera2CameraImpl.v();
                        camera2CameraImpl.q("Closing camera.", null);
                        // OPENED moves to CLOSING and calls o(false). OPENING or REOPENING moves
                        // to CLOSING and, when i.a() was true, also calls b_2.B and r().
                        // PENDING_OPEN returns to INITIALIZED, and any other state only logs that
                        // the close was ignored.
                        switch (camera2CameraImpl.e) {
                            case OPENED: {
                                camera2CameraImpl.B(Camera2CameraImpl.InternalState.CLOSING);
                                camera2CameraImpl.o(false);
                                break;
                            }
                            default: {
                                camera2CameraImpl.q("close() ignored due to being in state: " + camera2CameraImpl.e, null);
                                break;
                            }
                            case REOPENING:
                            case OPENING: {
                                // i.a() is read before the state changes to CLOSING.
                                final boolean canReopen = camera2CameraImpl.i.a();
                                camera2CameraImpl.B(Camera2CameraImpl.InternalState.CLOSING);
                                if (canReopen) {
                                    androidx.camera.core.impl.utils.b_2.B(camera2CameraImpl.u(), null);
                                    camera2CameraImpl.r();
                                    break;
                                }
                                break;
                            }
                            case PENDING_OPEN: {
                                if (camera2CameraImpl.k != null) {
                                    // b was initialized to true, so B receives false only when k
                                    // is set.
                                    b = false;
                                }
                                androidx.camera.core.impl.utils.b_2.B(b, null);
                                camera2CameraImpl.B(Camera2CameraImpl.InternalState.INITIALIZED);
                                break;
                            }
                        }
                        break Label_0491;
                    }
                    // Some use cases remain attached, so the camera is not closed; x() runs only
                    // when the state is OPENED.
                    camera2CameraImpl.H();
                    camera2CameraImpl.A(false);
                    if (camera2CameraImpl.e == Camera2CameraImpl.InternalState.OPENED) {
                        camera2CameraImpl.x();
                        break Label_0491;
                    }
                    break Label_0491;
                }
            }
        }
    }
}
