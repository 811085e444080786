/*
 * Packs one target object and an int task type into a Runnable, so unrelated small jobs can be
 * queued wherever a Runnable is accepted. run switches on type, casts target to the class that
 * case expects, and performs one job. Types 0 to 9 cover camera, emoji, GL frame, database,
 * dialog, call-screen, contact and message work, and every other value gives AM/PM press feedback
 * on a time picker. A target of the wrong class for its type fails with a ClassCastException at
 * the cast.
 */
package app.dispatch;

import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.emoji2.text.EmojiCompat;
import androidx.room.RoomDatabase;

import app.account.ExceptionCallback;
import app.burn.BurnTimerManager;
import app.camera.CallStateDispatchRunnable;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;
import app.database.dao.MessageDao;
import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.apprtc.view.AVSurfaceViewRenderer;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import app.chat.MessageRepository;
import app.chat.SubscriberRepo;

import java.util.Objects;


import org.webrtc.VideoFrame;

/**
 * Runs one of several small tasks on the given target, chosen by the task type.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Held as Object and cast in run according to type. Note that the constructor takes it first,
     * before the type.
     */
    public final Object target;
    /**
     * Selects the switch case. Values 0 to 9 have their own jobs, and any other value, negatives
     * included, falls to the time-picker default.
     */
    public final int type;

    public MultiTaskRunnable(Object payload, int taskType) {
        this.type = taskType;
        this.target = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                Camera2CameraImpl.d_2 owner = (Camera2CameraImpl.d_2) target;
                owner.a();
                break;
            }
            case 1: {
                // The font-request emoji loader's step (fetch the font, build the metadata repo,
                // hand it to the loader's callback or report the failure) reads emoji2's
                // package-private loader. Through the public API: EmojiCompat's default config is
                // a font-request config on the loader's context, and init runs that same step once.
                EmojiCompat.init((Context) target);
                break;
            }
            case 2: {
                ExceptionCallback callback = (ExceptionCallback) target;
                // The callback receives null instead of an exception object, so its onError has to
                // cope with a null argument.
                callback.onError(null);
                break;
            }
            case 3: {
                AVSurfaceViewRenderer renderer = (AVSurfaceViewRenderer) target;
                // A null target passes the cast but stops here with a NullPointerException before
                // any GL call is made.
                Objects.requireNonNull(renderer);
                // nearest-neighbour filtering, then upload the bitmap into the bound 2D texture
                GLES20.glTexParameteri(3553, 10241, 9728);
                GLES20.glTexParameteri(3553, 10240, 9728);
                // These GL calls act on the texture bound in the GL context that is current on
                // this thread, so this case has to run on the renderer's GL thread.
                GLUtils.texImage2D(3553, 0, renderer.profilePic, 0);
                // The previous frame buffer is released before it is replaced, so the renderer
                // holds at most one converted frame. On the first run the field is null and the
                // release is skipped.
                VideoFrame.Buffer oldFrame = renderer.i420Buffer;
                if (oldFrame != null) {
                    oldFrame.release();
                }
                // Conversion reads profileTexture, so that buffer is released only after convert
                // returns; the new i420Buffer is held until a later run replaces it.
                renderer.i420Buffer = renderer.yuvConverter.convert(renderer.profileTexture);
                renderer.logD("YUV frame generated");
                renderer.profileTexture.release();
                renderer.logD("YUV buffer released");
                break;
            }
            case 4: {
                BurnTimerManager manager = (BurnTimerManager) target;
                Objects.requireNonNull(manager);
                // One millisecond timestamp is taken up front and bound as the cleanup statement's
                // only parameter.
                long now = System.currentTimeMillis();
                MessageDao dao = AppDatabase.getInstance().messageDao();
                // Room's guard runs before the shared statement is acquired, so a call made inside
                // a suspending transaction fails without taking the statement.
                dao.__db.assertNotSuspendingTransaction();
                // The statement comes from the DAO's SharedSQLiteStatement and must go back
                // through release. The finally block below does this even when execute throws.
                SupportSQLiteStatement stmt = dao.burnCleanupStatement.acquire();
                stmt.bindLong(1, now);
                RoomDatabase db = dao.__db;
                db.beginTransaction();
                // dao.__db.setTransactionSuccessful() is reached only when execute succeeds, while dao.__db.endTransaction() runs in
                // finally and so is reached even when execute throws.
                try {
                    stmt.execute();
                    dao.__db.setTransactionSuccessful();
                } finally {
                    dao.__db.endTransaction();
                    SharedSQLiteStatement pool = dao.burnCleanupStatement;
                    pool.release(stmt);
                }

                // The query runs only after the cleanup transaction has ended. If execute threw,
                // the exception leaves run from the finally above, and nothing is queried or
                // scheduled.
                MessageDao burnDao = AppDatabase.getInstance().messageDao();
                Objects.requireNonNull(burnDao);
                // The SQL has no placeholders, hence 0 arguments. Rows whose scheduled timestamp
                // is 0, negative or NULL are skipped, since NULL > 0 is not true in SQLite.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                        "SELECT * FROM  messages Where burn__scheduled_timestamp > 0",
                        0);
                burnDao.__db.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(burnDao.__db, statement, false, null);
                Message[] messages;
                int count;
                try {
                    // Columns are found by name, so the column order that SELECT * returns does
                    // not matter. CursorUtil.getColumnIndex gives -1 for a name the result lacks.
                    int columnId = CursorUtil.getColumnIndex(cursor, "_id");
                    int columnGroupId = CursorUtil.getColumnIndex(cursor, "groupid");
                    int columnFilePath = CursorUtil.getColumnIndex(cursor, "filepath");
                    int columnMessageType = CursorUtil.getColumnIndex(cursor, "messagetype");
                    int columnDeliveryStatus = CursorUtil.getColumnIndex(cursor, "deliverystatus");
                    int columnNotification = CursorUtil.getColumnIndex(cursor, "notification");
                    int columnReceived = CursorUtil.getColumnIndex(cursor, "received");
                    int columnEditCount = CursorUtil.getColumnIndex(cursor, "editcount");
                    int columnFutureSendTime = CursorUtil.getColumnIndex(cursor, "futuresendtime");
                    int columnSendOriginalTimestamp = CursorUtil.getColumnIndex(cursor, "send_original_timestamp");
                    int columnSeenTime = CursorUtil.getColumnIndex(cursor, "seentime");
                    int columnQueryId = CursorUtil.getColumnIndex(cursor, "query_id");
                    int columnMimeType = CursorUtil.getColumnIndex(cursor, "mime_type");
                    int columnIsDecrypted = CursorUtil.getColumnIndex(cursor, "is_decrypted");
                    int columnIsEncrypted = CursorUtil.getColumnIndex(cursor, "is_encrypted");
                    int columnOcid = CursorUtil.getColumnIndex(cursor, "ocid");
                    int columnQcid = CursorUtil.getColumnIndex(cursor, "qcid");
                    int columnQuotePreview = CursorUtil.getColumnIndex(cursor, "quote_preview_content");
                    int columnQuoteFromUser = CursorUtil.getColumnIndex(cursor, "quote_from_user");
                    int columnQuoteFilePath = CursorUtil.getColumnIndex(cursor, "quote_file_path");
                    int columnIsEmoOnly = CursorUtil.getColumnIndex(cursor, "is_emo_only");
                    int columnLongMessage = CursorUtil.getColumnIndex(cursor, "long_message");
                    int columnIsReadyToView = CursorUtil.getColumnIndex(cursor, "is_im_ready_for_view");
                    int columnBurnTimer = CursorUtil.getColumnIndex(cursor, "burn_timer_millis");
                    int columnBurnScheduled = CursorUtil.getColumnIndex(cursor, "burn__scheduled_timestamp");
                    int columnCallerId = CursorUtil.getColumnIndex(cursor, "callerid");
                    int columnNumber = CursorUtil.getColumnIndex(cursor, "number");
                    int columnDate = CursorUtil.getColumnIndex(cursor, "date");
                    int columnContent = CursorUtil.getColumnIndex(cursor, "messagecontent");
                    int columnDisplayTime = CursorUtil.getColumnIndex(cursor, "display_time");
                    int columnLinkPreview = CursorUtil.getColumnIndex(cursor, "link_preview_info");
                    int columnTest = CursorUtil.getColumnIndex(cursor, "test");
                    int columnIsConfined = CursorUtil.getColumnIndex(cursor, "is_confined");
                    int columnImportance = CursorUtil.getColumnIndex(cursor, "importance_status");
                    int columnBroadcastId = CursorUtil.getColumnIndex(cursor, "broadcast_message_id");
                    int columnIsBroadcast = CursorUtil.getColumnIndex(cursor, "is_broadcast_message");

                    // The array is sized from the row count before iteration, and pos advances
                    // once per row, so every slot is filled. With no rows, count is 0 and nothing
                    // is scheduled.
                    count = cursor.getCount();
                    messages = new Message[count];
                    int pos = 0;
                    while (cursor.moveToNext()) {
                        Message m = new Message();
                        m._id = cursor.getInt(columnId);
                        m.groupId = cursor.getString(columnGroupId);
                        m.filePath = cursor.getString(columnFilePath);
                        m.messageType = cursor.getInt(columnMessageType);
                        m.deliveryStatus = cursor.getInt(columnDeliveryStatus);
                        m.notification = cursor.getInt(columnNotification);
                        // Checking isNull first lets TimestampConverter receive null for a NULL
                        // column, instead of the number getLong would return. date and displayTime
                        // below are read the same way.
                        Long receivedMillis = cursor.isNull(columnReceived) ? null : cursor.getLong(columnReceived);
                        m.received = TimestampConverter.fromTimestamp(receivedMillis);
                        m.editCount = cursor.getInt(columnEditCount);
                        // futureSendTime and seenTime are read with getLong directly, without the
                        // isNull check that the converted timestamp columns get.
                        m.futureSendTime = cursor.getLong(columnFutureSendTime);
                        m.sendOriginalTimeStamp = cursor.getInt(columnSendOriginalTimestamp);
                        m.seenTime = cursor.getLong(columnSeenTime);
                        m.queryId = cursor.getString(columnQueryId);
                        // The stored MIME text becomes a MimeTypes value through fromName rather
                        // than being kept as a string.
                        m.mimeType = MimeTypes.fromName(cursor.getString(columnMimeType));
                        m.isDecrypted = androidx.camera.core.d_2.Q(cursor.getInt(columnIsDecrypted));
                        m.isEncrypted = androidx.camera.core.d_2.Q(cursor.getInt(columnIsEncrypted));
                        m.ocid = cursor.getString(columnOcid);
                        m.qcid = cursor.getString(columnQcid);
                        m.quotePreviewContent = cursor.getString(columnQuotePreview);
                        m.quoteFromUser = cursor.getString(columnQuoteFromUser);
                        m.quoteFilePath = cursor.getString(columnQuoteFilePath);
                        m.isEmoOnly = androidx.camera.core.d_2.Q(cursor.getInt(columnIsEmoOnly));
                        m.longMessage = cursor.getString(columnLongMessage);
                        m.isReadyToView = androidx.camera.core.d_2.Q(cursor.getInt(columnIsReadyToView));
                        m.burnTimerMillis = cursor.getLong(columnBurnTimer);
                        m.burnScheduledTimeStamp = cursor.getLong(columnBurnScheduled);
                        m.callerId = cursor.getString(columnCallerId);
                        m.number = cursor.getString(columnNumber);
                        Long dateMillis = cursor.isNull(columnDate) ? null : cursor.getLong(columnDate);
                        m.date = TimestampConverter.fromTimestamp(dateMillis);
                        m.content = cursor.getString(columnContent);
                        Long displayMillis = cursor.isNull(columnDisplayTime) ? null : cursor.getLong(columnDisplayTime);
                        m.displayTime = TimestampConverter.fromTimestamp(displayMillis);
                        m.linkPreviewInfo = cursor.getString(columnLinkPreview);
                        m.test = cursor.getInt(columnTest);
                        m.isConfined = androidx.camera.core.d_2.Q(cursor.getInt(columnIsConfined));
                        m.isImportantMessage = androidx.camera.core.d_2.Q(cursor.getInt(columnImportance));
                        m.broadCastMessageId = cursor.getString(columnBroadcastId);
                        // isBroadcastMessage is read as a short, unlike the int-based flag columns
                        // above.
                        m.isBroadcastMessage = cursor.getShort(columnIsBroadcast);
                        messages[pos++] = m;
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if a row fails to
                    // read. The exception then skips the scheduling loop.
                    cursor.close();
                    statement.release();
                }
                // Messages are scheduled only after the cursor is closed, one at a time in cursor
                // order. The SQL has no ORDER BY, so that order is not fixed.
                for (int i = 0; i < count; i++) {
                    manager.schedule(messages[i]);
                }
                break;
            }
            case 5: {
                DialogInterface dialog = (DialogInterface) target;
                dialog.dismiss();
                break;
            }
            case 6: {
                CallFrameGUIActivity activity = (CallFrameGUIActivity) target;
                // The number is read once for binding here, while the fallback below reads
                // activity.phoneNumber again.
                String number = activity.phoneNumber;
                ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                Objects.requireNonNull(dao);
                // The same number fills all three placeholders, so it is compared against number,
                // processed_number and phoneNumber. LIMIT 1 keeps only the first matching row.
                RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(
                        "SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1",
                        3);
                // A null number binds NULL to every placeholder. Since a comparison with NULL
                // never matches, the lookup then finds no row and the fallback name is used.
                if (number == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, number);
                }
                if (number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, number);
                }
                if (number == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, number);
                }
                dao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.database, stmt, false, null);
                String contactName = null;
                try {
                    // Column 0 is name, the only selected column. A contact whose name is NULL
                    // also leaves contactName null.
                    if (cursor.moveToFirst()) {
                        contactName = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    stmt.release();
                }
                String displayName = contactName;
                // Without a contact name, the raw number is shown, with a leading + when
                // needsPlusPrefix allows it. For example, 12345 becomes +12345 when it returns
                // true and stays 12345 otherwise.
                if (displayName == null) {
                    displayName = PhoneNumberFormatter.needsPlusPrefix(activity.phoneNumber)
                            ? "+" + activity.phoneNumber : activity.phoneNumber;
                }
                // The lookup ran on this thread. The result is posted to handler.mainHandler, so
                // CallStateDispatchRunnable runs later on that handler's thread with task type 2,
                // not inside this run.
                MainHandler handler = MainHandler.getInstance();
                CallStateDispatchRunnable dispatcher = new CallStateDispatchRunnable(
                        activity, displayName, 2);
                handler.mainHandler.post(dispatcher);
                break;
            }
            case 7: {
                // Type 7's target is the observer, not the activity. The activity it wraps applies
                // the mode that its own session currently holds.
                CallFrameGUIActivityAppRTC outer = ((CallFrameGUIActivityAppRTC.StateObserver) target).outer;
                outer.applyMode(outer.session.mode);
                break;
            }
            case 8: {
                Contact contact = (Contact) target;
                // findByNumber is called after the update with the same processed number, and what
                // it returns is not used here.
                SubscriberRepo.updateNameAndLookUpKey(contact.processedNumber, contact.publicKey,
                        contact.seed);
                SubscriberRepo.findByNumber(contact.processedNumber);
                break;
            }
            case 9: {
                // Type 9's target is the message id itself, passed as a String to the repository
                // singleton.
                String messageId = (String) target;
                MessageRepository.instance.updateMessageDeliveryStatus(messageId, 404);
                break;
            }
            default: {
                // Every type outside 0 to 9 lands here, so the target must then be a
                // RadialPickerLayout.
                pressAmPm((RadialPickerLayout) target);
                break;
            }
        }
    }

    // The picker's tap feedback on its AM/PM circles. The layout keeps the circles view and the
    // touched half private: the view is found among its children, and the half the layout shows
    // is the one marked pressed.
    private static void pressAmPm(RadialPickerLayout layout) {
        // Every AmPmCirclesView child is updated, not only the first. If none is present, nothing
        // changes.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AmPmCirclesView) {
                AmPmCirclesView circles = (AmPmCirclesView) layout.getChildAt(i);
                circles.setAmOrPmPressed(layout.getIsCurrentlyAmOrPm());
                // invalidate makes the view redraw, so the new pressed state shows.
                circles.invalidate();
            }
        }
    }
}
