/*
 * Stores outgoing messages and replays queued message rows as file transfers or notifications.
 * queueMessage fills a MessageEntry and hands it to MessageRepository. processMessageCursor walks
 * a cursor row by row. A row of messagetype 0 is uploaded, either from its existing file or from a
 * path that b_2.Q returns for its text, unless its text carries a "sendFILE:{{{" marker, in which
 * case it is downloaded instead. Rows of any other type are downloaded when marked and otherwise
 * passed on as a MessageNotifier. readZipEntry returns the text of the first entry in a zip file.
 */
package app.chat3;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.impl.utils.b_2;
import androidx.camera.core.impl.utils.l_2;

import app.chat.MessageRepository;
import app.message.MessageEntry;

import com.koushikdutta.async.g_2;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceAccount;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceConnection;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import messaging.ImInfo;

import timber.log.Timber;

public class MessageProcessor {
    /**
     * The entry starts with type 0, status 0 and deliveryStatus -1, and the returned value is the
     * same time that was passed in.
     */
    public static long queueMessage(String callerId, String filePath, String number, String groupId, int isEn, String content, long time, long futureSendTime,
                                    ByteArray quoteData, String quoteFromUser, String qcid, String confideFileName, boolean isConfide, int editCount) {
        MessageEntry messageEntry = new MessageEntry();
        messageEntry.content = content;
        messageEntry.number = number;
        messageEntry.time = time;
        messageEntry.type = 0;
        messageEntry.status = 0;
        messageEntry.deliveryStatus = -1;
        messageEntry.callerId = callerId;
        messageEntry.groupId = groupId;
        messageEntry.isEncrypted = isEn;
        messageEntry.filePath = filePath;
        // longMessage is never null because a null content becomes an empty string.
        messageEntry.longMessage = content == null ? "" : content;

        if (!TextUtils.isEmpty(groupId)) {

        }

        // A futureSendTime of 0 means no scheduled send, so the entry keeps its default value for
        // that field.
        if (futureSendTime != 0)
            messageEntry.futureSendTime = futureSendTime;

        messageEntry.ocid = callerId;
        messageEntry.qcid = qcid;
        messageEntry.isConfide = isConfide;
        messageEntry.confideFileName = confideFileName;
        messageEntry.editCount = editCount;
        if (quoteData != null) {
            // quoteData is stored as the text from ByteArray.toString, or as an empty string when
            // there is no quote.
            messageEntry.quoteData = quoteData.toString();
        } else {
            messageEntry.quoteData = "";
        }
        messageEntry.quoteFromUser = quoteFromUser;

        // Throws NullPointerException when the SIP service connection is not set up, so nothing is
        // stored in that case.
        Objects.requireNonNull(SIPProvider.instance.serviceConnection);
        MessageRepository.instance.addMessage(messageEntry);
        return messageEntry.time;

    }

    /**
     * Keeps the text after the last '/', so "a/b/c.jpg" gives "c.jpg" and "name" with no slash
     * stays "name". A trailing slash, ".", or ".." all give an empty string, which callers treat
     * as a missing name.
     */
    private static String fileNameOf(String name) {
        String base = name.substring(name.lastIndexOf('/') + 1);
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * Returns null when the zip has no entries or cannot be read, and an empty first entry gives
     * an empty string.
     */
    public static String readZipEntry(String path) {
        ZipFile zipFile;
        try {
            zipFile = new ZipFile(path);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            if (entries.hasMoreElements()) {
                InputStream stream = zipFile.getInputStream(entries.nextElement());
                // The \A delimiter makes the scanner return the whole stream as a single token.
                Scanner sc = new Scanner(stream).useDelimiter("\\A");
                String result = sc.hasNext() ? sc.next() : "";
                zipFile.close();
                return result;
            }

            zipFile.close();
        } catch (Exception exception) {
            Timber.e(exception);
            return null;
        }
        return null;
    }

    /**
     * Handles every row in the cursor. A failure on one row is logged and the loop goes on to the
     * next row. An empty download name also skips to the next row.
     */
    public static void processMessageCursor(Context context, Cursor cursor) {
        // A null or empty cursor does nothing.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                try {
                    boolean isGroup;
                    // A non-empty groupid marks a group row and becomes the receiver; otherwise
                    // the row's number is the receiver.
                    String receiver = cursor.getString(cursor.getColumnIndex("groupid"));
                    if (TextUtils.isEmpty(receiver)) {
                        isGroup = false;
                        receiver = cursor.getString(cursor.getColumnIndex("number"));
                    } else {
                        isGroup = true;
                    }
                    String filePath = cursor.getString(cursor.getColumnIndex("filepath"));
                    String callerId = cursor.getString(cursor.getColumnIndex("callerid"));
                    String text = cursor.getString(cursor.getColumnIndex("messagecontent"));
                    int messageType = cursor.getInt(cursor.getColumnIndex("messagetype"));
                    int isEn = cursor.getInt(cursor.getColumnIndex("is_encrypted"));
                    long timeStamp = cursor.getLong(cursor.getColumnIndex("date"));

                    // imInfo is passed only to uploads, not to downloads.
                    ImInfo imInfo = new ImInfo();
                    imInfo.callId = callerId;
                    imInfo.filePath = filePath;
                    imInfo.isGroup = isGroup;
                    imInfo.receiver = receiver;
                    imInfo.timestamp = timeStamp;

                    Timber.w("messageType: %s, filePath: %s, Content: %s", messageType, filePath, text);
                    // messagetype 0 takes the upload path below, and any other value takes the
                    // download-or-notify path.
                    if (messageType != 0) {
                        // A null messagecontent throws here, and the outer catch logs it before
                        // the loop moves to the next row.
                        if (text.startsWith("sendFILE:{{{")) {
                            // The name is the part before the first ":::::" with the marker
                            // removed, then reduced by fileNameOf;
                            // "sendFILE:{{{photos/a.jpg:::::x" gives "a.jpg".
                            String downloadFilename = fileNameOf(text.split(":::::")[0].replace("sendFILE:{{{", ""));
                            if (TextUtils.isEmpty(downloadFilename)) {
                                if (!isGroup) {
                                    // A one-to-one row with no usable name is reported to the
                                    // service connection with an empty name.
                                    SIPProvider.instance.serviceConnection.onEmptyFileName(receiver, "", callerId);
                                } else {
                                    Objects.requireNonNull(SIPProvider.instance.serviceConnection.dialerService);
                                    // A group row instead passes a g_2 built from the caller ID
                                    // and 6 to n1_2.runOnCachedPool.
                                    n1_2.runOnCachedPool(new g_2(callerId, 6));
                                }
                                // This skips to the next row.
                                continue;
                            }
                            // With no stored path, the file goes under the directory from b_2.S. A
                            // stored path is used as is.
                            File downloadFile = TextUtils.isEmpty(filePath) ? new File(b_2.S(context), downloadFilename) : new File(filePath);
                            // Downloads started here pass true and part 3, so the listener gets
                            // the caller ID with "::longMessage3" appended.
                            FileTransfer.downloadFile(
                                    downloadFilename,
                                    downloadFile,
                                    callerId,
                                    isGroup,
                                    SIPProvider.instance.serviceAccount.dialerService,
                                    SIPProvider.instance.serviceAccount.dialerService,
                                    true, 3
                            );
                        } else {
                            // Rows without the marker are handed to l_2.h as a MessageNotifier.
                            l_2.h(new MessageNotifier(callerId, isGroup, text));
                        }
                    } else {
                        // Exceptions in this branch are logged here and do not reach the outer
                        // catch.
                        try {
                            // A stored path is uploaded only if the file still exists; otherwise
                            // the row falls through to the marker check.
                            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                                // Group rows send the receiver as toGroup with an empty toUser,
                                // and one-to-one rows do the reverse.
                                FileTransfer.uploadFile(isGroup ? "" : receiver, isGroup ? receiver : "", filePath, "", callerId, isEn, imInfo,
                                        SIPProvider.instance.serviceAccount.dialerService,
                                        SIPProvider.instance.serviceAccount.dialerService);
                            } else if (text.startsWith("sendFILE:{{{")) {
                                String downloadFilename = fileNameOf(text.split(":::::")[0].replace("sendFILE:{{{", ""));
                                if (TextUtils.isEmpty(downloadFilename)) {
                                    if (!isGroup) {
                                        SIPProvider.instance.serviceConnection.onEmptyFileName(receiver, "", callerId);
                                    } else {
                                        Objects.requireNonNull(SIPProvider.instance.serviceConnection.dialerService);
                                        n1_2.runOnCachedPool(new g_2(callerId, 6));
                                    }
                                    continue;
                                }
                                File downloadFile = TextUtils.isEmpty(filePath) ? new File(b_2.S(context), downloadFilename) : new File(filePath);
                                FileTransfer.downloadFile(
                                        downloadFilename,
                                        downloadFile,
                                        callerId,
                                        isGroup,
                                        SIPProvider.instance.serviceAccount.dialerService,
                                        SIPProvider.instance.serviceAccount.dialerService,
                                        true, 3
                                );
                            } else {
                                // A row with neither an existing file nor a marker sends its text.
                                // b_2.Q gets the current time in milliseconds as a string along
                                // with the text, and the path it returns replaces imInfo.filePath
                                // before the upload.
                                String filePath1 = b_2.Q(context, String.valueOf(System.currentTimeMillis()), text);
                                imInfo.filePath = filePath1;
                                FileTransfer.uploadFile(isGroup ? "" : receiver, isGroup ? receiver : "", filePath1, "", callerId, isEn, imInfo,
                                        SIPProvider.instance.serviceAccount.dialerService,
                                        SIPProvider.instance.serviceAccount.dialerService);
                            }

                        } catch (Exception exception) {
                            Timber.e(exception);
                        }
                    }

                } catch (Exception e) {
                    Timber.e(e);
                }

            } while (cursor.moveToNext());
        }
    }
}
