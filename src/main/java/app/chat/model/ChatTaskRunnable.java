/*
 * Runs one of several unrelated jobs, chosen by the int kind given at construction, against the
 * object passed with it. Each branch casts obj, so obj must match kind: an Activity for 0,
 * GroupDetailsActivity for 1, NumberView for 2, SplashScreenActivity for 3, DialerService for 4,
 * ContactManagerService for 5, and SignUpActivity for any other value. The longest job, kind 4,
 * reads file-bearing messages through Room and then runs a pooled write statement in a
 * transaction. After that it starts one file download per message it read.
 */
package app.chat.model;

import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.elvalio.itelmobiledialer.customview.editcodeview.EditCodeView;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.ServiceBinder;
import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.FileNameSanitizer;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.account.FileTransferApi;
import app.chat.callback.ActivityActionRunnable;
import app.contactdb.MainHandler;
import app.database.dao.MessageDao;
import app.db.converters.TimestampConverter;
import app.media.images.ImageFiles;
import app.media.types.MimeTypes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * kind selects the branch in run(). An obj of the wrong type only fails there, with a
 * ClassCastException at the cast.
 */
public final class ChatTaskRunnable implements Runnable {
    public final int kind;
    public final Object obj;

    public ChatTaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Activity activity = (Activity) obj;
                // Only posts to MainHandler's handler, so ActivityActionRunnable with code 2 runs
                // later on that handler, not inside this run().
                MainHandler.getInstance().mainHandler.post(new ActivityActionRunnable(activity, 2));
                return;
            case 1:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) obj;
                // The success text is resolved through the group details screen's own resources.
                ToastUtil.show(groupDetailsActivity.getString(R.string.successful));
                return;
            case 2:
                NumberView numberView = (NumberView) obj;
                // The window token comes from the view, so the view must still be attached to a
                // window for the keyboard to be hidden. Flag 0 requests no special hide behaviour.
                numberView.inputMethodManager.hideSoftInputFromWindow(numberView.getWindowToken(), 0);
                return;
            case 3:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) obj;
                // When canStartService is false nothing happens, and startup does not continue
                // from this runnable.
                if (splashScreenActivity.canStartService) {
                    splashScreenActivity.startService(new Intent(splashScreenActivity, DialerService.class));
                    ServiceBinder binder = new ServiceBinder(splashScreenActivity);
                    binder.bind();
                    // The binder is stored on the activity after bind() and before
                    // continueStartup(), so code reached from continueStartup can find it.
                    splashScreenActivity.serviceBinder = binder;
                    splashScreenActivity.continueStartup();
                    return;
                } else return;
            case 4:
                DialerService dialerService = (DialerService) obj;
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                // Selects every column of the messages that have a file path and a deliverystatus
                // of exactly 4137. The query binds no arguments.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from messages where filepath not null and deliverystatus=4137", 0);
                // Room's check that this blocking query is not running inside a suspending
                // transaction.
                messageDao.database.assertNotSuspendingTransaction();
                // false skips copying the result into an in-memory cursor, and null passes no
                // cancellation signal.
                Cursor cursor = DBUtil.query(messageDao.database, query, false, null);
                List<Message> arrayList;
                try {
                    // Each column position is looked up once by name before the loop, so every row
                    // is then read by index alone.
                    int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
                    int groupIdIndex = CursorUtil.getColumnIndex(cursor, "groupid");
                    int filePathIndex = CursorUtil.getColumnIndex(cursor, "filepath");
                    int messageTypeIndex = CursorUtil.getColumnIndex(cursor, "messagetype");
                    int deliveryStatusIndex = CursorUtil.getColumnIndex(cursor, "deliverystatus");
                    int notificationIndex = CursorUtil.getColumnIndex(cursor, "notification");
                    int receivedIndex = CursorUtil.getColumnIndex(cursor, "received");
                    int editCountIndex = CursorUtil.getColumnIndex(cursor, "editcount");
                    int futureSendTimeIndex = CursorUtil.getColumnIndex(cursor, "futuresendtime");
                    int sendOriginalTimestampIndex = CursorUtil.getColumnIndex(cursor, "send_original_timestamp");
                    int seenTimeIndex = CursorUtil.getColumnIndex(cursor, "seentime");
                    int queryIdIndex = CursorUtil.getColumnIndex(cursor, "query_id");
                    int mimeTypeIndex = CursorUtil.getColumnIndex(cursor, "mime_type");
                    int isDecryptedIndex = CursorUtil.getColumnIndex(cursor, "is_decrypted");
                    int isEncryptedIndex = CursorUtil.getColumnIndex(cursor, "is_encrypted");
                    int ocidIndex = CursorUtil.getColumnIndex(cursor, "ocid");
                    int qcidIndex = CursorUtil.getColumnIndex(cursor, "qcid");
                    int quotePreviewContentIndex = CursorUtil.getColumnIndex(cursor, "quote_preview_content");
                    int quoteFromUserIndex = CursorUtil.getColumnIndex(cursor, "quote_from_user");
                    int quoteFilePathIndex = CursorUtil.getColumnIndex(cursor, "quote_file_path");
                    int isEmoOnlyIndex = CursorUtil.getColumnIndex(cursor, "is_emo_only");
                    int longMessageIndex = CursorUtil.getColumnIndex(cursor, "long_message");
                    int isReadyForViewIndex = CursorUtil.getColumnIndex(cursor, "is_im_ready_for_view");
                    int burnTimerMillisIndex = CursorUtil.getColumnIndex(cursor, "burn_timer_millis");
                    int burnScheduledTimestampIndex = CursorUtil.getColumnIndex(cursor, "burn__scheduled_timestamp");
                    int callerIdIndex = CursorUtil.getColumnIndex(cursor, "callerid");
                    int numberIndex = CursorUtil.getColumnIndex(cursor, "number");
                    int dateIndex = CursorUtil.getColumnIndex(cursor, "date");
                    int contentIndex = CursorUtil.getColumnIndex(cursor, "messagecontent");
                    int displayTimeIndex = CursorUtil.getColumnIndex(cursor, "display_time");
                    int linkPreviewInfoIndex = CursorUtil.getColumnIndex(cursor, "link_preview_info");
                    int testIndex = CursorUtil.getColumnIndex(cursor, "test");
                    int isConfinedIndex = CursorUtil.getColumnIndex(cursor, "is_confined");
                    int importanceStatusIndex = CursorUtil.getColumnIndex(cursor, "importance_status");
                    int broadcastMessageIdIndex = CursorUtil.getColumnIndex(cursor, "broadcast_message_id");
                    int isBroadcastMessageIndex = CursorUtil.getColumnIndex(cursor, "is_broadcast_message");
                    // Sized to the row count so the list never has to grow while it is filled.
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Message message = new Message();
                        message._id = cursor.getInt(idIndex);
                        message.groupId = cursor.getString(groupIdIndex);
                        message.filePath = cursor.getString(filePathIndex);
                        message.messageType = cursor.getInt(messageTypeIndex);
                        message.deliveryStatus = cursor.getInt(deliveryStatusIndex);
                        message.notification = cursor.getInt(notificationIndex);
                        Long received;
                        // NULL is checked first so that a missing timestamp reaches
                        // TimestampConverter.toDate as null, not as the number getLong would
                        // return. The date and display_time columns below follow the same pattern.
                        if (cursor.isNull(receivedIndex)) {
                            received = null;
                        } else {
                            received = Long.valueOf(cursor.getLong(receivedIndex));
                        }
                        message.received = TimestampConverter.toDate(received);
                        message.editCount = cursor.getInt(editCountIndex);
                        message.futureSendTime = cursor.getLong(futureSendTimeIndex);
                        message.sendOriginalTimeStamp = cursor.getInt(sendOriginalTimestampIndex);
                        message.seenTime = cursor.getLong(seenTimeIndex);
                        message.queryId = cursor.getString(queryIdIndex);
                        message.mimeType = MimeTypes.fromName(cursor.getString(mimeTypeIndex));
                        // Integer columns such as is_decrypted pass through d_2.Q before
                        // assignment. The same call is used for is_encrypted, is_emo_only,
                        // is_im_ready_for_view, is_confined and importance_status.
                        message.isDecrypted = d_2.Q(cursor.getInt(isDecryptedIndex));
                        message.isEncrypted = d_2.Q(cursor.getInt(isEncryptedIndex));
                        message.ocid = cursor.getString(ocidIndex);
                        message.qcid = cursor.getString(qcidIndex);
                        message.quotePreviewContent = cursor.getString(quotePreviewContentIndex);
                        message.quoteFromUser = cursor.getString(quoteFromUserIndex);
                        message.quoteFilePath = cursor.getString(quoteFilePathIndex);
                        message.isEmoOnly = d_2.Q(cursor.getInt(isEmoOnlyIndex));
                        message.longMessage = cursor.getString(longMessageIndex);
                        message.isReadyToView = d_2.Q(cursor.getInt(isReadyForViewIndex));
                        message.burnTimerMillis = cursor.getLong(burnTimerMillisIndex);
                        message.burnScheduledTimeStamp = cursor.getLong(burnScheduledTimestampIndex);
                        message.callerId = cursor.getString(callerIdIndex);
                        message.number = cursor.getString(numberIndex);
                        Long date;
                        if (cursor.isNull(dateIndex)) {
                            date = null;
                        } else {
                            date = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        message.date = TimestampConverter.toDate(date);
                        message.content = cursor.getString(contentIndex);
                        Long displayTime;
                        if (cursor.isNull(displayTimeIndex)) {
                            displayTime = null;
                        } else {
                            displayTime = Long.valueOf(cursor.getLong(displayTimeIndex));
                        }
                        message.displayTime = TimestampConverter.toDate(displayTime);
                        message.linkPreviewInfo = cursor.getString(linkPreviewInfoIndex);
                        message.test = cursor.getInt(testIndex);
                        message.isConfined = d_2.Q(cursor.getInt(isConfinedIndex));
                        message.isImportantMessage = d_2.Q(cursor.getInt(importanceStatusIndex));
                        message.broadCastMessageId = cursor.getString(broadcastMessageIdIndex);
                        // Unlike the other flag columns, is_broadcast_message is read with
                        // getShort and stored without conversion.
                        message.isBroadcastMessage = cursor.getShort(isBroadcastMessageIndex);
                        arrayList.add(message);
                    }
                } finally {
                    // Runs whether or not reading fails, so the cursor is closed and the acquired
                    // query is released on every path.
                    cursor.close();
                    query.release();
                }
                // The message list is complete before this write starts, so it holds the rows as
                // they were before the statement executed.
                MessageDao writeDao = AppDatabase.getInstance().messageDao();
                writeDao.database.assertNotSuspendingTransaction();
                // The statement comes from the DAO's shared pool and must be returned to it on
                // both the success path and the failure path.
                SupportSQLiteStatement statement = writeDao.statementPool.acquire();
                RoomDatabase roomDatabase = writeDao.database;
                roomDatabase.beginTransaction();
                try {
                    statement.execute();
                    writeDao.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    // On failure setTransactionSuccessful was never reached, so ending the
                    // transaction rolls it back. The statement is released before the error is
                    // rethrown, and no downloads start.
                    writeDao.database.endTransaction();
                    writeDao.statementPool.release(statement);
                    throw e;
                }
                // On the normal path the transaction was marked successful, so ending it commits.
                // Only after that is the statement released.
                writeDao.database.endTransaction();
                SharedSQLiteStatement statementPool = writeDao.statementPool;
                statementPool.release(statement);
                boolean hasFileType = false;
                // hasFileType is set for each message: true and mode 3 when it contains
                // ",fileType", otherwise false and mode 1.
                for (Message pending : arrayList) {
                    hasFileType = pending.content.contains(",fileType");
                    // The whole content string is sanitized into a file name. The local file uses
                    // the lower-case form inside the received-images directory, while the download
                    // call receives the sanitized name unchanged.
                    String fileName = FileNameSanitizer.sanitize(pending.content);
                    File file = new File(ImageFiles.getReceivedDir(), fileName.toLowerCase());
                    // TextUtils.isEmpty(groupId) is true for a message whose group id is null or
                    // empty. The service object is passed in two parameter positions.
                    FileTransferApi.downloadFile(fileName, file, pending.callerId, TextUtils.isEmpty(pending.groupId), dialerService, dialerService, hasFileType, hasFileType ? 3 : 1);
                }
                return;
            // Contact syncing is left entirely to the service.
            case 5:
                ((ContactManagerService) obj).syncContacts();
                return;
            // Any kind not listed above, including negative values, lands here and treats obj as
            // the sign-up screen.
            default:
                SignUpActivity signUpActivity = (SignUpActivity) obj;
                EditCodeView editCodeView = signUpActivity.otpCodeView;
                // Clears the OTP through the code view when it exists; otherwise it empties the
                // plain text field.
                if (editCodeView != null) editCodeView.clearCode();
                else signUpActivity.otpEditText.setText("");
                // Both retry options are then shown as inactive, with inactive left-side icons and
                // gray text.
                signUpActivity.cvResendSMS.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_resend_otp_inactive, 0, 0, 0);
                signUpActivity.cvGetCall.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hear_ivr_inactive, 0, 0, 0);
                signUpActivity.cvResendSMS.setTextColor(ContextCompat.getColor(signUpActivity, R.color.gray));
                signUpActivity.cvGetCall.setTextColor(ContextCompat.getColor(signUpActivity, R.color.gray));
        }
    }
}
