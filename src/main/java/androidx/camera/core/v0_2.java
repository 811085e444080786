/*
 * Runs one of nine unrelated deferred actions, chosen by the integer kind given at construction,
 * with the two Object fields holding that action's arguments. run() casts b and c to the types its
 * case expects, so a pair that does not match the kind fails with ClassCastException. The named
 * cases do the following: deliver an image-save result, rethrow a fragment strict-mode violation,
 * report a Room query, update chat-backup progress, show a burn timer, copy a picked image and
 * send it, look up a contact before posting a notification task, and send conference signalling
 * JSON. Every other kind falls to an EglRenderer step.
 */
package androidx.camera.core;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import app.chat.bubble.TextMessageViewHolder;
import app.chat.callback.ActivityActionRunnable;
import app.chat.callback.MainActionRunnable;
import app.chat.model.ChatMessage;
import app.chat.window.ImageUriPermissionListener;
import app.chatwindow.MessageSender;
import app.chatwindow.NotificationTask;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;
import app.events.StatusEvent;
import app.media.images.ImageFiles;
import kotlin.jvm.internal.Intrinsics;
import ui.bridge.TimerCache;
import ui.bridge.UiHost;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.webrtc.EglRenderer;

public final class v0_2 implements Runnable{

    /**
     * Selects the case in run(). Values 0 to 7 pick a named case, and every other value runs the
     * default EglRenderer step.
     */
    public final int a_4;
    /**
     * These are the first and second arguments of the selected case, and their required types
     * differ per case. For example, kind 0 needs an ImageSaver in b and a Uri in c.
     */
    public final Object b, c;


    /**
     * Kind comes last here but is stored in a_4. Nothing is type-checked until run() casts the two
     * objects.
     */
    public v0_2(Object obj, Object option, int kind) {
        this.a_4 = kind;
        this.b = obj;
        this.c = option;
    }

    @Override
    public final void run() {

        int kind = this.a_4;

        switch (kind) {
            case 0: {

                ImageSaver saver = (ImageSaver) this.b;
                Uri uri = (Uri) this.c;
                ImageSaver.b_2 callback = saver.f;
                // The saved image's Uri is wrapped in an ImageCapture.o_2 result and handed to the
                // callback's a field. The cast below assumes saver.f is an ImageCapture.c.
                final ImageCapture.o_2 result = new ImageCapture.o_2(uri);
                ((ImageCapture.c) callback).a.a(result);
                break;
            }
            case 1: {

                String label = (String) this.b;
                Violation violation = (Violation) this.c;

                FragmentStrictMode strictMode = FragmentStrictMode.INSTANCE;
                // The null check comes before logging, so a null violation throws from
                // checkNotNullParameter rather than from the throw below.
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", Intrinsics.stringPlus("Policy violation with PENALTY_DEATH in ", label), violation);
                // Kind 1 never returns normally: the violation propagates out of run() to whatever
                // thread executes this Runnable.
                throw violation;
            }
            case 2: {

                // The served Room keeps its interceptor's callback private, so the callback itself
                // is the target.
                androidx.room.RoomDatabase.QueryCallback queryCallback = (androidx.room.RoomDatabase.QueryCallback) this.b;
                String sql = (String) this.c;
                // Reports the statement with an empty argument list, so sql must contain no
                // placeholders.
                queryCallback.onQuery(sql, new ArrayList<>(0));
                break;
            }
            case 3: {

                ChatBackupSettingsActivity activity = (ChatBackupSettingsActivity) this.b;
                StatusEvent event = (StatusEvent) this.c;


                // A set enabled flag hides the bar, shows the failure text and posts an
                // ActivityActionRunnable 3000 ms later. The muted check below still runs
                // afterwards either way.
                if (event.enabled) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.statusView.setText(R.string.uploading_chat_back_failed);
                    activity.handler.postDelayed(new ActivityActionRunnable(activity, 1), 3000);
                }

                // Muted selects the success text and a MainActionRunnable delayed by 3000 ms.
                // Otherwise the bar switches to determinate mode and shows event.count as its
                // progress.
                if (event.muted) {

                    activity.statusView.setText(R.string.chat_backup_uploaded_successfully);
                    activity.handler.postDelayed(new MainActionRunnable(activity, 3), 3000);
                } else {
                    activity.progressBar.setIndeterminate(false);
                    // The animated setProgress overload exists only from API 24 (N), so older
                    // devices use the plain one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        activity.progressBar.setProgress(event.count, true);
                    } else {
                        activity.progressBar.setProgress(event.count);
                    }
                    activity.statusView.setText(activity.getString(R.string.uploading_chat_backup));

                }

                break;
            }
            case 4: {

                final ChatMessage chatMessage = (ChatMessage) this.b;
                TextMessageViewHolder holder = (TextMessageViewHolder) this.c;
                // A cached text keyed by this messageId wins over formatting burnDuration afresh.
                if (TimerCache.durationTexts.containsKey(chatMessage.messageId)) {
                    holder.burnTimeView.setText(TimerCache.durationTexts.get(chatMessage.messageId));
                } else {
                    holder.burnTimeView.setText(TimerCache.formatDuration(chatMessage.burnDuration));
                }
                break;
            }
            case 5: {

                ImageUriPermissionListener obj = (ImageUriPermissionListener) this.b;

                // Fails fast with NullPointerException when the listener is null.
                Objects.requireNonNull(obj);
                Object second = this.c;
                final Uri imageUri = (Uri) second;
                MessageSender messageSender = MessageSender.getInstance();
                final Context activity = obj.activity;


                BufferedInputStream in = null;
                BufferedOutputStream out = null;
                Objects.requireNonNull(messageSender);
                // This File is built from the raw Uri path and is used only for the png/jpg name
                // check further down. The bytes themselves are read through the ContentResolver.
                File f = new File(imageUri.getPath());


                final ChatWindowEvent event = ChatWindowEvent.ScrollToBottomAsFileMessageSend;
                // The scroll event is posted before any copying starts, so it fires even if the
                // copy later fails.
                UiHost.postEvent(event);


                String fileName = null;

                String scheme = imageUri.getScheme();
                // Requires the Uri to carry a scheme. Only content Uris are asked for a display
                // name.
                if (scheme.equals("content")) {
                    try (Cursor cursor = activity.getContentResolver().query(imageUri, null, null, null, null);) {
                        // The first row's DISPLAY_NAME becomes the name. Any query failure is only
                        // logged and leaves fileName null.
                        if (cursor != null && cursor.moveToFirst()) {
                            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            fileName = cursor.getString(index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final ContentResolver cr = activity.getContentResolver();
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // Despite the variable name, this holds a file extension derived from the
                // resolver's MIME type, or null when the type is unknown.
                String mimeType = mime.getExtensionFromMimeType(cr.getType(imageUri));


                // Without a display name the Uri path is used, with the extension appended when it
                // is missing. For example, "/media/1234" with extension png becomes
                // "/media/1234.png". That path now ends with the extension, so the substring step
                // is skipped.
                if (fileName == null) {

                    String path = imageUri.getPath();
                    if (mimeType != null && !path.endsWith("." + mimeType)) {
                        path += ("." + mimeType);
                    }
                    int index = path.lastIndexOf('/');
                    if (index != -1 && !path.endsWith("." + mimeType)) {
                        path = path.substring(index + 1);
                    }
                    fileName = path;
                } else {

                    if (mimeType != null && !fileName.endsWith("." + mimeType)) {
                        fileName += ("." + mimeType);
                    }
                }
                // getName drops any directory part that is left over, so "/media/1234.png" ends up
                // as "1234.png".
                fileName = new File(fileName).getName();

                // This tests the source file's name, not the built name. A png or jpg source gets
                // a fixed marker prefix on the destination name.
                if (f.getName().endsWith(".png") || f.getName().endsWith(".jpg")) {
                    fileName = "__{staTic_sATicker:_From_KEYBOARD})___" + fileName;
                }

                File newFile = ImageFiles.getMediaFile(activity, fileName);


                // Copy the picked content into a local file, then send that file
                try {

                    in = new BufferedInputStream(activity.getContentResolver().openInputStream(imageUri));
                    out = new BufferedOutputStream(new FileOutputStream(newFile));

                    // Copies in 1024-byte chunks. The loop stops at the first read that returns 0
                    // or -1.
                    byte[] buf = new byte[1024];
                    int len = in.read(buf, 0, buf.length);

                    while (len > 0) {
                        out.write(buf, 0, len);
                        len = in.read(buf, 0, buf.length);
                    }

                    // sendFile is reached only when no IOException occurred while opening or
                    // copying. Otherwise the exception is logged and nothing is sent.
                    messageSender.sendFile(newFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 6:
                final ChatMessage chatMessage = (ChatMessage) this.b;
                final View view = (View) this.c;

                // The same number is bound to both placeholders, so a row matches on either its
                // stored number or its processed number.
                final String msisdn = chatMessage.number;
                String id = null;


                final ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().getDaoU();
                final String query = "SELECT contact_id FROM CONTACTS WHERE number=? or processed_number=? LIMIT 1";
                final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(query, 2);

                // Room placeholders are 1-based, and a null number must go through bindNull rather
                // than bindString.
                if (msisdn == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, msisdn);
                }
                if (msisdn == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, msisdn);
                }

                // Room throws here when called inside a suspending transaction. The query below
                // runs synchronously on the current thread.
                contactDao.database.assertNotSuspendingTransaction();

                // false means no cursor copying, and null means no cancellation signal.
                final Cursor query3 = DBUtil.query(contactDao.database, acquire, false, null);
                try {
                    // id stays null when no contact matches, and NotificationTask then receives
                    // that null.
                    if (query3.moveToFirst()) {
                        final String string = query3.getString(0);
                        id = string;
                    }
                } finally {
                    // The cursor is closed and the pooled query released even when reading throws.
                    // release returns the statement to Room's shared pool.
                    query3.close();
                    acquire.release();
                }

                MainHandler mainHandler = MainHandler.getInstance();
                // NotificationTask is posted to the main handler with the view, the found id or
                // null, and the message.
                mainHandler.mainHandler.post(new NotificationTask(view, id, chatMessage));
                break;
            case 7: {

                final AVConferenceCallActivity activity = (AVConferenceCallActivity) this.b;
                WebSocketSignallingManager signallingManager = activity.signallingManager;
                // With no signalling manager the JSON is not sent. Send failures are logged, not
                // rethrown.
                if (signallingManager != null) {
                    try {
                        signallingManager.send((JSONObject) this.c);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:

                // Every kind outside 0 to 7 lands here and forwards both fields to the static
                // EglRenderer.d.
                EglRenderer.d((EglRenderer) this.b, (CountDownLatch) this.c);

        }

    }
}
