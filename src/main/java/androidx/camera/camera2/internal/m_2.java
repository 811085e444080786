/*
 * Runs one of several tasks chosen by kind, using two held objects whose types depend on that
 * kind. The tasks remove a camera capture callback, notify an image-reader listener, deliver a
 * response string, store group keys and then send the selected messages, look up a contact id and
 * post the result, add a subscriber, show a top-up amount, and render a video frame as the
 * default. Objects that do not match the kind fail the cast.
 */
package androidx.camera.camera2.internal;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.topup.ConfirmTopUpActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

import network.ResponseCallback;
import app.settings.AccountConfig;
import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;
import app.chat.SubscriberRepo;
import androidx.room.util.DBUtil;
import app.contactdb.MainHandler;
import app.chat2.MessageSelection;
import app.dialer.tasks.GroupDetailsListener;
import app.upload.DispatchTask;

public final class m_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public m_2(Object first, Object second, int kind) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    Camera2CameraControlImpl camera = (Camera2CameraControlImpl) b;
                    a0.CameraCaptureCallback callback = (a0.CameraCaptureCallback) c;
                    Camera2CameraControlImpl.a callbacks = camera.w;
                    // The callback is dropped from both collections a and b; removing one that is
                    // not present changes nothing.
                    callbacks.a.remove(callback);
                    callbacks.b.remove(callback);
                    return;
                }
            case 1:
                {
                    androidx.camera.core.AndroidImageReaderProxy source = (androidx.camera.core.AndroidImageReaderProxy) b;
                    a0.ImageReaderProxy.a listener = (a0.ImageReaderProxy.a) c;
                    Objects.requireNonNull(source);
                    // A null source throws at the check above, before the listener is reached.
                    listener.a(source);
                    return;
                }
            case 2:
                ((ResponseCallback) b).onSuccess((String) c);
                return;
            case 3:
                {
                    GroupDetailsListener task = (GroupDetailsListener) b;
                    GroupDetailsResponse response = (GroupDetailsResponse) c;
                    String groupId = task.groupId;
                    String publicKey = response.getPublicKey();
                    String seed = response.getSeed();
                    String privateKey = response.getPrivateKey();
                    GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                    groupDao.database.assertNotSuspendingTransaction();
                    // Binds are 1 public key, 2 seed, 3 private key, 4 group id, each as SQL NULL
                    // when missing.
                    SupportSQLiteStatement statement = groupDao.updateBuddyKeys.acquire();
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
                    if (privateKey == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, privateKey);
                    }
                    if (groupId == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, groupId);
                    }
                    RoomDatabase database = groupDao.database;
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        groupDao.database.setTransactionSuccessful();
                    } catch (Throwable e) {
                        groupDao.database.endTransaction();
                        groupDao.updateBuddyKeys.release(statement);
                        throw e;
                    }
                    groupDao.database.endTransaction();
                    // Hands the shared statement back to the pool
                    SharedSQLiteStatement pool = groupDao.updateBuddyKeys;
                    pool.release(statement);
                    // The selected messages go out only after a successful update, as in
                    // ForwardTaskRunnable's group branch.
                    MessageSelection.sendSelectedMessages(task.groupId, true, AccountConfig.rechargeEnabled);
                    return;
                }
            case 4:
                {
                    IMPopupDialog dialog = (IMPopupDialog) b;
                    AtomicReference contactId = (AtomicReference) c;
                    String number = dialog.number;
                    ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                    Objects.requireNonNull(contactDao);
                    // The same number fills both placeholders, so a match on either number or
                    // processed_number counts, and LIMIT 1 keeps just the first row.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT contact_id FROM CONTACTS WHERE number=? or processed_number=? LIMIT 1",
                            2);
                    if (number == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, number);
                    }
                    if (number == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, number);
                    }
                    contactDao.database.assertNotSuspendingTransaction();
                    RoomDatabase database = contactDao.database;
                    String fallback = null;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    String result;
                    try {
                        // Yields null when the query returns no row.
                        result = cursor.moveToFirst() ? cursor.getString(0) : fallback;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // The id, or null, is stored before the DispatchTask of kind 3 is posted, so
                    // that task reads it on the main thread.
                    contactId.set(result);
                    MainHandler mainHandler = MainHandler.getInstance();
                    DispatchTask popupTask = new DispatchTask(dialog, contactId, 3);
                    mainHandler.mainHandler.post(popupTask);
                    return;
                }
            case 5:
                {
                    String first = (String) b;
                    String second = (String) c;
                    SubscriberRepo.addSubscriberWithCallerId(first, second);
                    return;
                }
            case 6:
                {
                    ConfirmTopUpActivity activity = (ConfirmTopUpActivity) b;
                    CharSequence text = (CharSequence) c;
                    // Appends the currency after a space; for example, text "10" with currency
                    // "USD" shows "10 USD".
                    activity.binding.tvAmount.setText(text + " " + activity.topUpConnection.amountResponse.systemCurrency);
                    return;
                }
            default:
                // Any kind outside 0 to 6 lands here.
                VideoFileRenderer.b((VideoFileRenderer) b, (VideoFrame) c);
                return;
        }
    }
}
