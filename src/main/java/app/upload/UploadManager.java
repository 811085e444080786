/*
 * Holds shared upload configuration and credentials and serialises uploads. Enqueued upload tasks
 * run on one thread and call uploadFile, which waits until no upload is in progress, marks one as
 * started, adds auth parameters and offers an ApiRequest to uploadQueue. The in-progress flag
 * stays set after uploadFile returns and is cleared only by the request's UploadCallback or the
 * failure paths here. Downloads run separately on a five-thread pool, and results reach listeners
 * through a main-looper handler.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import app.camera.CameraStateDispatchRunnable;
import app.fileapi.callback.FileApiCallback;
import app.fileapi.callback.FileApiStringCallback;

import com.elvalio.api.fileApi.types.RequestType;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class UploadManager {

    /**
     * Joined to each relative URL by plain concatenation, so it must carry any separating slash
     * itself.
     */
    public static String baseUrl;
    public static String username;
    public static String password;
    public static boolean debugEnabled = true;
    /**
     * Volatile so a value written on one thread is seen by the upload thread; uploadFile clears it
     * before each upload.
     */
    public static volatile String nonce = "";
    public static boolean ready;
    public static FileCompressorThread config;

    public static volatile ArrayBlockingQueue<ApiRequest> uploadQueue;
    public static volatile ArrayBlockingQueue<ApiRequest> retryQueue;
    public static UploadThread uploadThread;


    /**
     * Writes user, username, nonce and password into the caller's map, which must be mutable;
     * password is the lowercase hex MD5 of nonce, username and password joined, or an empty string
     * if hashing throws.
     */
    public static void addAuthParams(Map<String, String> postReqParams) {
        postReqParams.put("user", username);
        postReqParams.put("username", username);
        postReqParams.put("nonce", nonce);

        // password is sent as MD5(nonce + username + password)
        String pass = nonce + username + password;
        String passwordMd5 = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pass.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }// for loop

            passwordMd5 = sb.toString();
        }// try
        catch (Exception e) {
            e.printStackTrace();
        }

        postReqParams.put("password", passwordMd5);
    }

    /**
     * Builds a fresh mutable map for a getNonce request, carrying the user name under both keys
     * and no password or nonce.
     */
    public static Map<String, String> getNonceParams() {
        Map<String, String> postReqParams = new HashMap<>();
        postReqParams.put("requesttype", "getNonce");
        postReqParams.put("user", username);
        postReqParams.put("username", username);
        return postReqParams;
    }

    /**
     * Same hash as addAuthParams with any prefix in place of the nonce; on failure it returns an
     * empty string.
     */
    public static String md5Digest(final String prefix) {
        String pass = prefix + username + password;
        String passwordMd5 = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pass.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }// for loop

            passwordMd5 = sb.toString();
        }// try
        catch (Exception e) {
            e.printStackTrace();
        }

        return passwordMd5;
    }

    public static class FileSender {
        public static final CopyOnWriteArrayList<File> pendingFiles = new CopyOnWriteArrayList<>(); // thread-safe
        public static ExecutorService executor = Executors.newFixedThreadPool(5);
        public static Handler mainHandler = new Handler(Looper.getMainLooper());

        public static void enqueueFile(
            String url,
            File file,
            Map<String, String> params,
            Map<String, String> headers,
            FileApiCallback listener
        ) {
            executor.execute(new FileDownloadTask(url, file, params, headers, listener));
        }
    }


    public static class UploadWorker {
        public static final ReentrantLock lock = new ReentrantLock();
        public static final Condition uploadDone = lock.newCondition();
        public static volatile boolean uploading = false;
        /**
         * A single thread runs enqueued tasks in order, and each blocks inside uploadFile until
         * the previous upload completes.
         */
        public static ExecutorService executor = Executors.newSingleThreadExecutor();
        public static Handler mainHandler = new Handler(Looper.getMainLooper());

        public static void enqueueUpload(
            String url,
            Map<String, String> params,
            Map<String, File> files,
            Map<String, String> headers,
            FileApiStringCallback listener
        ) {
            executor.execute(new UploadTask(url, params, files, headers, listener));
        }

        public static void enqueueRetryUpload(
            String url,
            Map<String, String> params,
            Map<String, File> files,
            Map<String, String> headers,
            boolean retryOnFailure,
            FileApiStringCallback listener
        ) {
            executor.execute(new RetryUploadTask(url, params, files, headers, listener, retryOnFailure));
        }

        public static void uploadFile(
            final String relativeUrl,
            final Map params,
            final Map files,
            final FileApiStringCallback listener,
            final int tryCount,
            final boolean retryOnFailure
        ) {
            // Taken before reading uploading; await() releases it while waiting and re-acquires it
            // before returning.
            lock.lock();
            boolean markedUploading = false;
            if (debugEnabled) {
                Timber.tag("FileApi").i("upload: Acquired Lock");
            }

            try {
                // A loop, not an if, because a wake-up may be spurious or another task may have
                // claimed the slot first.
                while (uploading) {
                    if (debugEnabled) {
                        Timber.tag("FileApi").w("upload: File Uploading going to wait");
                    }
                    uploadDone.await();
                }//while: another transfer going on

                uploading = true;
                // Records that this call owns the slot, so the catch below resets the flag only
                // when it was set here, not when await() was interrupted.
                markedUploading = true;
                if (debugEnabled) {
                    Timber.tag("FileApi").i("upload: isCurrentlyUploading: true");
                }


                String url = UploadManager.baseUrl + relativeUrl;

                // The fifth try fails without sending: the slot is freed and the listener gets an
                // error on the main thread. The lock is reentrant, so the nested lock and unlock
                // only change the hold count.
                if (tryCount == 5) {
                    lock.lock();
                    uploading = false;
                    uploadDone.signal();
                    lock.unlock();
                    if (debugEnabled) {
                        Timber.tag("FileApi").w("upload: tryCount == 5: sending signal to release lock");
                    }
                    mainHandler.post(() -> listener.onError(new com.elvalio.api.fileApi.FileApiError("Upload failed after " + tryCount + " tries")));
                } else {
                    // do upload
                    nonce = "";
                    // With the nonce just cleared, the hash covers only username and password, and
                    // the nonce field is sent blank.
                    addAuthParams(params);
                    UploadCallback callback = new UploadCallback(url, listener, relativeUrl, params, files, tryCount, retryOnFailure);
                    ArrayBlockingQueue<ApiRequest> queue = UploadManager.uploadQueue;

                    ApiRequest request = new ApiRequest();
                    request.requestType = RequestType.UPLOAD;
                    request.formData = params;
                    request.downloadDestination = null;
                    request.uploadFiles = files;
                    request.url = url;
                    request.callback = callback;
                    request.retryOnFailure = retryOnFailure;
                    // offer() does not block; the slot stays marked busy after this method returns
                    // until the request's callback reports success or error.
                    queue.offer(request);

                    if (debugEnabled) {
                        Timber.tag("FileApi").i("upload: new upload request added to compressor queue");
                    }
                }// if else
            } catch (Exception e) {
                // Frees the slot only if this call took it, so a failure such as a null queue does
                // not leave later uploads waiting forever.
                if (markedUploading) {
                    uploading = false;
                    uploadDone.signal();
                }
                mainHandler.post(new CameraStateDispatchRunnable(listener, e, 1));
                Timber.tag("FileApi").e(e, "upload: Exception");
            } finally {
                lock.unlock();
            }//finally
        }


    }


}
