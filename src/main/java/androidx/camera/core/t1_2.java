/*
 * Bundles several unrelated callback interfaces into one class, and each callback casts the stored
 * pair a_4 and b to the types it expects. An instance only works for the callback its constructor
 * arguments were chosen for; any other callback fails with a ClassCastException. The callbacks
 * publish a future completer, record success in an event store, show a found or missing backup,
 * handle a fetched contact page, report transfer progress and forward a backup failure.
 */
package androidx.camera.core;

import android.view.View;
import android.widget.TextView;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.cybtel.app.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.backup.BackupInFirstRunActivity;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.BackupFileInfo;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.contact.sync.ContactFetchListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import app.backup.BackupStateListener;
import app.dispatch.SpannableHelper;
import app.contactsync.TaskRunnable;
import app.account2.UserSession;
import app.upload.ApiCallback;
import app.upload.IonRequests;
import app.upload.UploadManager;
import timber.log.Timber;

/**
 * A combination of different callbacks
 */
public final class t1_2 implements CallbackToFutureAdapter.Resolver, OnFailureListener, com.koushikdutta.ion.ProgressCallback, OnCompleteListener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, ContactFetchListener {
    /**
     * First target, cast per callback: an AtomicReference, event store, activity, fragment, file
     * or backup API.
     */
    public final Object a_4;
    /**
     * Second value, cast per callback: a tag string, events, view, status listener, progress
     * callback or backup listener.
     */
    public final Object b;

    public t1_2(Object owner, Object extra) {
        this.a_4 = owner;
        this.b = extra;
    }

    /**
     * Publishes the completer through the shared reference so other code can resolve the future
     * later; the returned string only labels the future, so b = "Preview" gives "Preview-Surface".
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) a_4).set(completer);
        return (String) b + "-Surface";
    }

    @Override
    public Object execute() {
        // The uploader's own store is private to the library, so a_4 is the event store itself.
        EventStore handler = (EventStore) a_4;
        Iterable arr = (Iterable) b;

        // Runs inside the synchronization guard's critical section; the null return means the
        // section yields no value.
        handler.recordSuccess(arr);
        return null;
    }

    @Override
    public void onComplete(Task task) {
        BackupInFirstRunActivity activity = (BackupInFirstRunActivity) this.a_4;
        View v = (View) b;

        // The view is hidden and also takes no layout space.
        v.setVisibility(View.GONE);
        // The result is stored on the activity before the branch, so a null or missing backup
        // still overwrites any earlier info.
        BackupFileInfo result = (BackupFileInfo) task.getResult();
        activity.backupFileInfo = result;
        // A null result, or one that reports no existing file, takes this branch.
        if (result == null || !result.isExists()) {
            activity.statusText.setText(activity.getString(R.string.no_backup_found));
            activity.lastBackupText.setVisibility(View.GONE);
            activity.totalSizeText.setVisibility(View.GONE);
            activity.onNoBackupFound();
        } else {
            TextView lastBackupText = activity.lastBackupText;
            String label = activity.getString(R.string.last_backup);
            Long lastModified = activity.backupFileInfo.getLastModified();
            // DateFormat.format accepts the Long as epoch milliseconds; the English locale keeps
            // month names the same on every device.
            lastBackupText.setText(label + " " + new SimpleDateFormat("MMMM dd, yyyy, HH:mm", Locale.ENGLISH).format(lastModified));
            TextView totalSizeText = activity.totalSizeText;
            StringBuilder builder = new StringBuilder().append(activity.getString(R.string.total_size)).append(" ");
            long size = activity.backupFileInfo.getSize();
            DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
            format.applyPattern("0.00");
            String sizeText;
            // The quotient is a whole number from integer division, so 1,572,864 bytes gives
            // 1572864 / 1048576 = 1 with " mb", and 2,048 bytes gives 2 with " kb".
            if (size >= 1048576L) {
                sizeText = androidx.camera.camera2.internal.s_2.a(format, size / 1048576L, new StringBuilder(), " mb");
            } else if (size >= 1024L) {
                sizeText = androidx.camera.camera2.internal.s_2.a(format, size / 1024L, new StringBuilder(), " kb");
            } else {
                Timber.i("%s b", size);
                // Sizes below 1024 bytes are shown raw, for example "512 b".
                sizeText = size + " b";
            }
            SpannableHelper.appendAndShow(builder, sizeText, totalSizeText);
            activity.statusText.setText(activity.getString(R.string.backup_found));
            // Both values are saved only when a backup exists, so previously saved values stay in
            // place otherwise.
            UserSession.saveLong("last_backup_size", activity.backupFileInfo.getSize());
            UserSession.saveLong("last_backup_date", activity.backupFileInfo.getLastModified());
        }
    }

    @Override
    public void onContactFetched(Exception e, ContactSyncResponse contactSyncResponse) {
        DirectorySearchFragment fragment = (DirectorySearchFragment) a_4;
        ContactSyncLocalStatusListener contactSyncLocalStatusListener = (ContactSyncLocalStatusListener) b;

        if (e == null) {
            // Page and sync time are recorded before the contacts are examined, so they are kept
            // even when the page is empty or absent.
            fragment.currentPage = contactSyncResponse.getCurrentPage();
            ContactSyncApi.getInstance().saveLastSyncTime(contactSyncResponse.getSyncTime());
            List<Contact> contacts = contactSyncResponse.getContacts();
            if (contacts != null) {
                Timber.Forest.i(android.support.v4.media.e_2.f("loadAndSave got ").append(contacts.size())
                        .append(" contacts").toString());
                if (contacts.size() == 0) {
                    contactSyncLocalStatusListener.onDone(contactSyncResponse.getSyncTime());
                } else {
                    // Non-empty pages are saved by TaskRunnable, which also receives the
                    // listener.
                    androidx.camera.camera2.internal.n1_2.runOnCachedPool(new TaskRunnable(contacts, fragment, contactSyncResponse, contactSyncLocalStatusListener, 1));
                }
            } else {
                // A missing contact list finishes with 0 instead of the response's sync time.
                contactSyncLocalStatusListener.onDone(0L);
            }
        } else {
            // A failed fetch does not reach the status listener here; only the fragment's error
            // handler receives it.
            fragment.errorHandler.onError(e);
        }
    }

    @Override
    public void onProgress(long downloaded, long total) {
        final File file = (File) a_4;
        final ApiCallback progressCallback = (ApiCallback) b;

        try {
            // A total known for this file replaces the reported one
            if (IonRequests.fileTimestamps.get(file) != null) {
                total = IonRequests.fileTimestamps.get(file);
            }
            int percentDone = 0;
            // A total of -1 means unknown, so nothing is reported and percentDone stays 0 for the
            // debug log.
            if (total != -1) {
                // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 /
                // 2048 = 25; a zero total throws and lands in the catch below.
                percentDone = (int)((downloaded * 100) / total);
                progressCallback.onProgress(percentDone);
            }
            if (UploadManager.debugEnabled) {
                Timber.tag("IonRequest").d("Total: " + total + " Downloaded: " + downloaded + " Progress: " + percentDone);
            }

        } catch (Exception ex) {
            // Errors are logged and not rethrown, so they do not propagate to the caller of
            // onProgress.
            Timber.tag("IonRequest").e(ex, "Exception");
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Delegates to the API's static failure handler with the stored API, listener and
        // exception.
        GoogleDriveChatBackupApi.notifyFailure((GoogleDriveChatBackupApi) a_4, (BackupStateListener) b, e);
    }
}
