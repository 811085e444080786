/*
 * One Runnable serves several unrelated deferred tasks. The constructor stores a task code and one
 * target object, and run() casts the target to the type that code expects and performs that task.
 * Codes 0 to 7 each select a case, and any other code falls to the default, which updates a
 * delivery status. A target of the wrong type for its code fails with ClassCastException when
 * run() executes.
 */
package androidx.camera.camera2.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.room.RoomDatabase;

import app.chat.MessageWriter;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionEvents;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.util.AppLogger;
import app.database.dao.ContactDaoImpl;
import app.database.dao.MessageDao;
import sdk.core.SdkHelper;
import ui.MyAccountFragment;

import java.util.ArrayList;

import timber.log.Timber;

public final class p2_2 implements Runnable {
    public final int a_4;
    public final Object b;

    @Override
    public final void run() {
        switch (this.a_4) {
            case 0:
                androidx.camera.core.impl.DeferrableSurfaces.a(((ProcessingCaptureSession) this.b).f);
                return;
            case 1:
                transitionCarousel((Carousel) this.b);
                return;
            // Logs the negotiation state, then reports a peer connection error with the manager's
            // room id, caller id and session key. With no callback set, only the log happens.
            case 2:
                RtcCallManager callManager = (RtcCallManager) this.b;
                Timber.w("restartNegotiationRunnable onCallDropped: " + callManager.negotiating + " initiator: " + callManager.isCaller + " isClosed: " + callManager.closed, new Object[0]);
                PeerConnectionEvents peerConnectionEvents = callManager.callback;
                if (peerConnectionEvents != null) {
                    peerConnectionEvents.onPeerConnectionError(callManager.roomId, callManager.callerId, callManager.sessionKey);
                    return;
                }
                return;
            case 3:
                ((ChatWindowActivity) this.b).swipeRefreshLayout.setRefreshing(false);
                return;
            case 4:
                // Only the first list element is used, as the number, so an empty list throws
                // IndexOutOfBoundsException here. The number's notification is cleared before the
                // file-message update runs.
                ArrayList references = (ArrayList) this.b;
                String number = (String) references.get(0);
                ((MessageDao) AppDatabase.getInstance().messageDao()).clearNumberNotification(number);
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                long currentTimeMillis = System.currentTimeMillis();
                MessageDao messageDaoImpl = (MessageDao) messageDao;
                messageDaoImpl.database.assertNotSuspendingTransaction();
                // The DAO shares this statement, so it is acquired here and must be released in
                // the finally block below even when the update throws.
                SupportSQLiteStatement statement = messageDaoImpl.fileMessageUpdateStatement.acquire();
                statement.bindLong(1, currentTimeMillis);
                // A null number is bound as SQL NULL, because bindString does not accept null.
                if (number == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, number);
                }
                statement.bindString(3, "sendFILE:{{{%");
                RoomDatabase database = messageDaoImpl.database;
                // beginTransaction() runs before the statement executes. setTransactionSuccessful() is reached only if executeUpdateDelete()
                // returns normally, and endTransaction() runs in the finally block either way.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    messageDaoImpl.database.setTransactionSuccessful();
                } finally {
                    messageDaoImpl.database.endTransaction();
                    SharedSQLiteStatement sharedStatement = messageDaoImpl.fileMessageUpdateStatement;
                    // Hand the shared statement back once it is no longer in use.
                    sharedStatement.release(statement);
                }
                return;
            case 5:
                ((MyAccountFragment) this.b).adapter.notifyDataSetChanged();
                return;
            case 6:
                Contact contact = (Contact) this.b;
                ((ContactDaoImpl) AppDatabase.getInstance().contactDao()).insert(contact);
                return;
            // The string resource is posted to the main handler inside an a3_2 task with code 9.
            // loadAndSaveContacts then runs, with the activity's contact sync listener, on
            // whichever thread runs this task.
            case 7:
                PrepareDialerActivity prepareDialerActivity = (PrepareDialerActivity) this.b;
                AppLogger logger = PrepareDialerActivity.logger;
                String string = prepareDialerActivity.getString(R.string.requestingContactFromServer);
                SdkHelper.getMainHandler().post(new a3_2(prepareDialerActivity, string, 9));
                prepareDialerActivity.loadAndSaveContacts(prepareDialerActivity.contactSyncListener);
                return;
            // Any code other than 0 to 7 lands here. The target must be a String, which is passed
            // to updateDeliveryStatus with status 1.
            default:
                MessageWriter.updateDeliveryStatus((String) this.b, 1);
                return;
        }
    }

    /**
     * Nothing ties the code to the object's type; only the casts in run() check the pairing.
     */
    public p2_2(Object obj, int i) {
        this.a_4 = i;
        this.b = obj;
    }

    // Carousel's own step toward a pending target index reads the library's private fields; its
    // public refresh() rebinds the items and posts that same step when a target is pending.
    private static void transitionCarousel(Carousel carousel) {
        carousel.refresh();
    }
}
