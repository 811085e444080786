/*
 * Loads the messages whose long_message is non-empty and whose delivery status is 404 or -1,
 * oldest first, on a background thread, then resends them on the main thread. doInBackground only
 * runs the query. onPostExecute receives the cursor, stores its row count as RetryScheduler's
 * failedCount and raises or lowers the retry priority from the counts. It then rebuilds each row
 * into an ImInfo and routes it by message type and content: a type 0 row with an existing local
 * file is uploaded, content without the sendFILE prefix is uploaded as a new file or passed on as
 * text, and prefixed content has its file downloaded.
 */
package messaging2;

import androidx.room.RoomSQLiteQuery;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.impl.utils.b_2;
import androidx.camera.core.impl.utils.l_2;

import com.koushikdutta.async.g_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceAccount;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceConnection;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import app.chat3.FileTransfer;
import app.database.dao.MessageDao;
import app.dialer.tasks.ApiCallTask;
import messaging.ImInfo;

import java.io.File;

import timber.log.Timber;

/**
 * The String params and String progress types are unused; the Cursor result is handed from the
 * worker thread to onPostExecute, which owns and closes it.
 */
public class ResendFailedMessagesTask extends AsyncTask<String, String, Cursor> {

    /**
     * Used to reach the RetryScheduler singleton and to build local file paths.
     */
    public Context context;

    public ResendFailedMessagesTask(Context context){
        this.context=context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Cursor doInBackground(String... params) {

        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        // The query takes no bind arguments, so the count passed to acquire is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE LENGTH(long_message)>0 AND (deliverystatus=404 OR deliverystatus=-1) ORDER BY date ASC", 0);
        return messageDao.db.query(query, null);
    }

    @Override
    public void onPostExecute(Cursor cursor) {

        // getInstance creates the singleton on the first call and returns the same instance
        // afterwards.
        RetryScheduler reconnectionScheduler = RetryScheduler.getInstance(context);

        // A null cursor counts as zero failed messages.
        int newFailedCount = cursor == null ? 0 : cursor.getCount();

        reconnectionScheduler.failedCount.set(newFailedCount);
        Timber.w("Message Failed updated to: " + reconnectionScheduler.failedCount);

        reconnectionScheduler = RetryScheduler.getInstance(context);
        // The priority is read before it is reset, so the check below can tell whether it rose.
        int currentPriority = reconnectionScheduler.retryPriority.get();

        // Low priority is set only when there are no pending and no failed messages; any nonzero
        // count gives high priority.
        if (reconnectionScheduler.pendingCount.get() == 0 && reconnectionScheduler.failedCount.get() == 0) {
            reconnectionScheduler.setRetryPriority(RetryScheduler.LOW_PRIORITY);
        } else {
            reconnectionScheduler.setRetryPriority(RetryScheduler.HIGH_PRIORITY);
        }

        // Priority just went up: retry sooner than the regular schedule
        if (currentPriority == RetryScheduler.LOW_PRIORITY
                && reconnectionScheduler.retryPriority.get() == RetryScheduler.HIGH_PRIORITY) {
            // removeCallbacks drops the pending regular post first, so only one run stays queued.
            // For example, going from 0 failed to 3 failed moves the priority from LOW to HIGH,
            // and the next retry comes in 5 s instead of waiting out the old delay.
            reconnectionScheduler.handler.removeCallbacks(reconnectionScheduler.retryRunnable);
            reconnectionScheduler.handler.postDelayed(reconnectionScheduler.retryRunnable, 5000);
        }


        Cursor messageCursor = cursor;
        if (messageCursor != null && messageCursor.moveToFirst()) {
            do {
                try {
                    boolean isGroup;
                    // A non-empty groupid marks a group message and becomes the receiver;
                    // otherwise the number column is the receiver.
                    String receiver = messageCursor.getString(messageCursor.getColumnIndex("groupid"));
                    if (TextUtils.isEmpty(receiver)) {
                        receiver = messageCursor.getString(messageCursor.getColumnIndex("number"));
                        isGroup = false;
                    } else {
                        isGroup = true;
                    }

                    String filePath = messageCursor.getString(messageCursor.getColumnIndex("filepath"));
                    String callID = messageCursor.getString(messageCursor.getColumnIndex("callerid"));
                    String content = messageCursor.getString(messageCursor.getColumnIndex("messagecontent"));
                    int messageType = messageCursor.getInt(messageCursor.getColumnIndex("messagetype"));
                    int isEncrypted = messageCursor.getInt(messageCursor.getColumnIndex("is_encrypted"));
                    long timestamp = messageCursor.getLong(messageCursor.getColumnIndex("date"));

                    ImInfo imInfo = new ImInfo();
                    imInfo.callId = callID;
                    imInfo.filePath = filePath;
                    imInfo.isGroup = isGroup;
                    imInfo.receiver = receiver;
                    imInfo.timestamp = timestamp;
                    Timber.w("messageType: %s, filePath: %s, Content: %s", messageType, filePath, content);
                    // Type 0 rows go through the file path checks below; all other types go to the
                    // branch at the bottom.
                    if (messageType == 0) {
                        // The stored file cannot be used if its path is empty or the file is gone.
                        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                            if (!content.startsWith("sendFILE:{{{")) {
                                // No local file: write the content to a new file and upload that
                                imInfo.filePath = b_2.Q(context, String.valueOf(System.currentTimeMillis()), content);
                                // The new path is also stored in imInfo.filePath, so the ImInfo
                                // passed along refers to the written file.
                                FileTransfer.uploadFile(isGroup ? "" : receiver, isGroup ? receiver : "", imInfo.filePath, "", callID, isEncrypted, imInfo, SIPProvider.instance.serviceAccount.getService(), SIPProvider.instance.serviceAccount.getService());
                            } else {

                                // The part before the first ":::::" holds the URL after the prefix
                                // is removed. For example, "sendFILE:{{{dir/name.jpg:::::meta"
                                // gives "dir/name.jpg".
                                String[] tmpArr = content.split(":::::");
                                String actualFileUrl = tmpArr[0].replace("sendFILE:{{{", "");
                                if (TextUtils.isEmpty(actualFileUrl)) {
                                    if (!isGroup) {
                                        // With an empty URL, a one-to-one message gets an empty
                                        // sendMessage and a group message gets a g_2 task on the
                                        // cached pool.
                                        SIPProvider.instance.serviceConnection.sendMessage(receiver, "", callID);
                                    } else {
                                        n1_2.runOnCachedPool(new g_2(callID, 6));
                                    }
                                    // In a do-while, continue jumps to the moveToNext() condition,
                                    // so this row is skipped with no download.
                                    continue;
                                } else {
                                    // Only the last segment is kept, and only when the slash is
                                    // not one of the last two characters. "dir/name.jpg" has its
                                    // slash at 3, which is less than 10, so it becomes "name.jpg".
                                    // "dir/" and "a/b" stay as they are.
                                    if (actualFileUrl.contains("/"))
                                        if (actualFileUrl.lastIndexOf("/") < actualFileUrl.length() - 2)
                                            actualFileUrl = actualFileUrl.substring(actualFileUrl.lastIndexOf("/") + 1);

                                    // With no stored path, the file is named after the URL inside
                                    // the directory from b_2.S; a stored path is used as is.
                                    final File filepath = TextUtils.isEmpty(filePath) ? new File(b_2.S(context), actualFileUrl) : new File(filePath);
                                    FileTransfer.downloadFile(actualFileUrl, filepath, callID, false, SIPProvider.instance.serviceAccount.getService(), SIPProvider.instance.serviceAccount.getService(), true, 3);
                                }

                            }
                        } else {
                            // The receiver is sent as either the group id or the number, and the
                            // other argument is left empty.
                            String groupId = isGroup ? (imInfo.receiver) : "";
                            String toNumber = !isGroup ? (imInfo.receiver) : "";
                            FileTransfer.uploadFile(toNumber, groupId, imInfo.filePath, "", imInfo.callId, isEncrypted, imInfo, SIPProvider.instance.serviceAccount.getService(), SIPProvider.instance.serviceAccount.getService());
                        }
                    } else {
                        if (!content.startsWith("sendFILE:{{{")) {
                            // Text without the prefix is wrapped in an ApiCallTask, with the group
                            // flag, and handed to l_2.h.
                            l_2.h(new ApiCallTask(callID, isGroup, content));
                        } else {

                            // Same URL extraction, empty-URL handling and download as in the type
                            // 0 branch above.
                            String[] tmpArr = content.split(":::::");
                            String actualFileUrl = tmpArr[0].replace("sendFILE:{{{", "");
                            if (TextUtils.isEmpty(actualFileUrl)) {
                                if (!isGroup) {
                                    SIPProvider.instance.serviceConnection.sendMessage(receiver, "", callID);
                                } else {
                                    n1_2.runOnCachedPool(new g_2(callID, 6));
                                }
                                continue;
                            } else {
                                if (actualFileUrl.contains("/"))
                                    if (actualFileUrl.lastIndexOf("/") < actualFileUrl.length() - 2)
                                        actualFileUrl = actualFileUrl.substring(actualFileUrl.lastIndexOf("/") + 1);

                                final File filepath = TextUtils.isEmpty(filePath) ? new File(b_2.S(context), actualFileUrl) : new File(filePath);
                                FileTransfer.downloadFile(actualFileUrl, filepath, callID, false, SIPProvider.instance.serviceAccount.getService(), SIPProvider.instance.serviceAccount.getService(), true, 3);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception on one row, for example null content, is only logged, and the
                    // loop goes on to the next row.
                    Timber.e(e);
                }
            } while (messageCursor.moveToNext());
        }
        // The cursor is closed here after the loop, including when it had no rows.
        if (messageCursor != null) messageCursor.close();
    }

}
