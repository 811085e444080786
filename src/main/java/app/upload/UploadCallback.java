/*
 * Completion callback for one queued upload. On error or success it clears the upload worker's
 * in-progress flag under its lock and wakes one waiting uploadFile call, then posts the outcome to
 * the listener on the main thread; progress updates are only forwarded. Without this release, the
 * single upload thread would wait forever at its next upload.
 */
package app.upload;

import app.camera.CameraCloseDispatchRunnable;
import app.camera.CameraStateDispatchRunnable;
import app.fileapi.callback.FileApiStringCallback;

import java.io.File;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

    public class UploadCallback extends ApiCallback {

        public final FileApiStringCallback listener;
        public final Map<String, String> params;
        public final Map<String, File> files;


        public UploadCallback(
            String callType,
            FileApiStringCallback listener,
            String relativeUrl,
            Map<String, String> params,
            Map<String, File> files,
            int tryCount,
            boolean retryOnFailure
        ) {
            this.listener = listener;
            this.params = params;
            this.files = files;
        }


        @Override
        public void onError(Exception error) {
            ReentrantLock lock = UploadManager.UploadWorker.lock;
            // The lock must be held to signal the condition, or signal() throws
            // IllegalMonitorStateException; clearing the flag first lets the woken waiter leave
            // its wait loop.
            lock.lock();
            UploadManager.UploadWorker.uploading = false;
            UploadManager.UploadWorker.uploadDone.signal();
            lock.unlock();
            if (UploadManager.debugEnabled) {
                Timber.tag("FileApi").e(error, "upload: onErrorResponse(): sending signal to release lock");
            }
            // The result is posted only after the lock is released, so listener code on the main
            // thread never runs while the upload lock is held.
            UploadManager.UploadWorker.mainHandler.post(new CameraStateDispatchRunnable(listener, error, 1));
        }

        @Override
        public void onSuccess(String success) {
            ReentrantLock lock = UploadManager.UploadWorker.lock;
            lock.lock();
            UploadManager.UploadWorker.uploading = false;
            UploadManager.UploadWorker.uploadDone.signal();
            lock.unlock();

            if (UploadManager.debugEnabled) {
                Timber.tag("FileApi").i("upload: onResponse(): sending signal to release lock");
            }

            UploadManager.UploadWorker.mainHandler.post(new CameraCloseDispatchRunnable(listener, success, 2));
        }

        @Override
        public void onProgress(int progress) {
            // Progress does not end the transfer, so the lock and flag are left alone; kind 0
            // makes UiCallbackTask2 call onProgress.
            UploadManager.UploadWorker.mainHandler.post(new UiCallbackTask2(listener, progress, 0));
        }
    }
