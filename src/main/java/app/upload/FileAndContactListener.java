/*
 * Serves two unrelated callbacks, and its two Object fields change meaning with the one in use.
 * For compression they hold a FileCompressorThread and an ApiRequest; for contact sync, a
 * BaseDashboardActivity and a ContactSyncLocalStatusListener. A listener built for one role throws
 * ClassCastException if the other method is called.
 */
package app.upload;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.api.fileApi.imageProcessors.FileHandler;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.sync.ContactFetchListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;

import app.dashboard.actions.BaseDashboardActivity;
import app.dashboard.actions.ContactSaveTask;

import java.io.File;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class FileAndContactListener implements FileHandler, ContactFetchListener {

    public final Object compressorThread;
    public final Object request;

    public FileAndContactListener(Object thread, Object request) {
        this.compressorThread = thread;
        this.request = request;
    }

    @Override
    public void process(File targetFile) {
        FileCompressorThread compressorThread = (FileCompressorThread) this.compressorThread;
        ApiRequest request = (ApiRequest) this.request;

        Objects.requireNonNull(compressorThread);

        // Progress 0 follows the -1 sent when compression started, marking compression as
        // finished.
        request.callback.onProgress(0);

        if (UploadManager.debugEnabled) Timber.tag("FileApi").i("CompressorThread: compressionDone adding to request queue");
        // offer does not block: if completedQueue is full, the request is not queued.
        compressorThread.completedQueue.offer(request);
    }

    @Override
    public void onContactFetched(Exception e, ContactSyncResponse response) {
        BaseDashboardActivity phoneBookActivity = (BaseDashboardActivity) this.compressorThread;
        ContactSyncLocalStatusListener contactStatusListener = (ContactSyncLocalStatusListener) this.request;

        Objects.requireNonNull(phoneBookActivity);

        // Page number and sync time are stored before the list is checked, so they advance even
        // when the page is empty.
        if (e == null) {
            phoneBookActivity.contactPageNumber = response.getCurrentPage();
            ContactSyncApi.getInstance().saveLastSyncTime(response.getSyncTime());
            List<Contact> contactResponseList = response.getContacts();

            if (contactResponseList != null) {
                Timber.i("loadAndSave got " + contactResponseList.size() + " contacts");
                // An empty page finishes with the server sync time, a null list finishes with 0,
                // and a non-empty page is saved by a ContactSaveTask on n1_2.runOnCachedPool,
                // which receives the listener.
                if (contactResponseList.size() == 0) {
                    contactStatusListener.onDone(response.getSyncTime());
                } else {
                    ContactSaveTask saveTask = new ContactSaveTask(phoneBookActivity, contactResponseList, response, contactStatusListener);
                    n1_2.runOnCachedPool(saveTask);
                }
            } else {
                contactStatusListener.onDone(0L);
            }
        } else {
            // On error only the sync logger is told; onDone is not called.
            BaseDashboardActivity.syncLogger.log(e);
        }
    }
}
