/*
 * Runs one of several deferred jobs chosen by taskType, with two Object slots cast per branch. The
 * jobs forward a request failure, pass a new ICE candidate to the call manager's callback, store a
 * contact's key material then forward selected messages, fill a contact popup with name and
 * picture, rewrite a contact's phone number, or hand a renderer and latch to VideoFileRenderer.
 * The two database branches use Room's shared prepared statements inside a transaction.
 */
package app.upload;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.graphics.Bitmap;
import android.view.View;

import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionEvents;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import network.ResponseCallback;
import app.database.dao.ContactDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import app.forward.ForwardItem;
import app.chat2.MessageSelection;
import sdk.core.SdkHelper;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.IceCandidate;
import org.webrtc.VideoFileRenderer;

import timber.log.Timber;

public final class DispatchTask implements Runnable {

    /**
     * 0 failure, 1 ICE candidate, 2 key update and forward, 3 popup fill, 4 phone number update,
     * anything else the video renderer call.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchTask(Object first, Object second, int type) {
        this.taskType = type;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // The second slot holds the failure text passed to onFailed.
            case 0:
                ((ResponseCallback) firstArg).onFailed((String) secondArg);
                break;

            case 1:
                PeerConnectionClient.PeerConnectionObserverImpl observerImpl =
                        (PeerConnectionClient.PeerConnectionObserverImpl) firstArg;
                IceCandidate iceCandidate = (IceCandidate) secondArg;

                RtcCallManager eventsObject =
                        observerImpl.client.events;

                Objects.requireNonNull(eventsObject);
                // The log tag is librtc_ plus the manager's logTag. The candidate goes to
                // PeerConnectionEvents with the room id, caller id and session key only when a
                // callback is set; otherwise it is only logged.
                Timber.tag("librtc_" + eventsObject.logTag).v("ICECandidate " + iceCandidate.toString());

                PeerConnectionEvents peerConnectionEvents = eventsObject.callback;
                if (peerConnectionEvents != null) {
                    peerConnectionEvents.onIceCandidate(
                            eventsObject.roomId,
                            eventsObject.callerId,
                            eventsObject.sessionKey,
                            iceCandidate
                    );
                }
                break;

            case 2:
                Contact contact = (Contact) firstArg;
                ForwardItem forwardItem = (ForwardItem) secondArg;

                String phoneNumber = contact.processedNumber;
                String publicKey = contact.publicKey;
                String seed = contact.seed;
                SubscriberDaoImpl subscriberDao =
                        (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
                // Updates the subscriber row matched by the contact's processed number, with
                // publicKey as parameter 1 and seed as parameter 2; null values bind SQL NULL.
                subscriberDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = subscriberDao.buddyKeyUpdate.acquire();
                if (publicKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, publicKey);
                }
                if (seed == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, seed);
                }
                if (phoneNumber == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, phoneNumber);
                }
                RoomDatabase subscriberDb = subscriberDao.database;
                subscriberDb.beginTransaction();
                // Commits only if the update returns; otherwise endTransaction rolls back and the
                // statement still goes back to the shared pool.
                try {
                    statement.executeUpdateDelete();
                    subscriberDao.database.setTransactionSuccessful();
                } finally {
                    subscriberDao.database.endTransaction();
                    subscriberDao.buddyKeyUpdate.release(statement);
                }
                // Forwarding runs only after the key update succeeded; an exception from the
                // update propagates and skips the send.
                MessageSelection.sendSelectedMessages(forwardItem.phoneNumber, false, true);
                break;

            case 3:
                IMPopupDialog dialog = (IMPopupDialog) firstArg;
                AtomicReference<String> name = (AtomicReference<String>) secondArg;
                Bitmap imageBitmap;

                Objects.requireNonNull(dialog);

                // Shows the looked-up name, or the raw number when the reference holds null.
                if (name.get() != null) {
                    dialog.nameText.setText(name.get());
                } else {
                    dialog.nameText.setText(dialog.number);
                }

                String getName = name.get();
                imageBitmap = SdkHelper.decodeBitmap(dialog, dialog.number);

                if (imageBitmap == null) {
                    // Falls back to the person drawable when no picture decodes for the number.
                    imageBitmap = ImageUtil.getBitmapFromResource(dialog, R.drawable.person);
                }

                // With a name and a bitmap the picture shows; with a name but no bitmap the
                // upper-cased first letter shows, e.g. alice gives A; with no name an empty
                // initial shows and the picture stays hidden even if a bitmap loaded.
                if (getName != null) {
                    if (imageBitmap != null) {
                        dialog.contactImage.setImageBitmap(imageBitmap);
                        dialog.initialText.setVisibility(View.GONE);
                        dialog.contactImage.setVisibility(View.VISIBLE);
                    } else {
                        dialog.initialText.setText(String.valueOf(getName.charAt(0)).toUpperCase());
                        dialog.initialText.setVisibility(View.VISIBLE);
                        dialog.contactImage.setVisibility(View.GONE);
                    }
                } else {
                    dialog.initialText.setText("");
                    dialog.initialText.setVisibility(View.VISIBLE);
                    dialog.contactImage.setVisibility(View.GONE);
                }
                break;

            case 4:
                // This branch is built by the two-string constructor: parameter 1 gets secondArg
                // and parameter 2 gets firstArg.
                String deletedNumber = (String) secondArg;
                String normalizedNumber = (String) firstArg;

                ContactDaoImpl contactDao =
                        (ContactDaoImpl) AppDatabase.getInstance().contactDao();

                contactDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement deleteStatement = contactDao.updatePhoneNumberStatement.acquire();
                if (deletedNumber == null) {
                    deleteStatement.bindNull(1);
                } else {
                    deleteStatement.bindString(1, deletedNumber);
                }
                if (normalizedNumber == null) {
                    deleteStatement.bindNull(2);
                } else {
                    deleteStatement.bindString(2, normalizedNumber);
                }
                RoomDatabase contactDb = contactDao.database;
                // Same commit-or-rollback pattern as the key update; the statement is released in
                // every case.
                contactDb.beginTransaction();
                try {
                    deleteStatement.executeUpdateDelete();
                    contactDao.database.setTransactionSuccessful();
                } finally {
                    contactDao.database.endTransaction();
                    contactDao.updatePhoneNumberStatement.release(deleteStatement);
                }
                break;

            default: {
                // Every taskType above 4 reaches this call with a VideoFileRenderer and a
                // CountDownLatch.
                VideoFileRenderer.c((VideoFileRenderer) firstArg, (CountDownLatch) secondArg);
            }
            break;
        }
    }

    /**
     * Always makes a type-4 task; the first parameter is stored as secondArg, so it becomes
     * parameter 1 of updatePhoneNumberStatement.
     */
    public DispatchTask(String second, String first) {
        this.taskType = 4;
        this.secondArg = second;
        this.firstArg = first;
    }
}
