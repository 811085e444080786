/*
 * Queues chat file uploads and downloads against one file API endpoint and turns the asynchronous
 * callbacks into listener calls. uploadFile sends a local file with recipient parameters and
 * reports progress text for each message code to the state listener. It reports every outcome,
 * success or failure, through an onFileUploaded call on the lifecycle listener. downloadFile
 * builds a download request for a named file and maps progress, completion and errors onto the
 * progress and download listeners, keyed by origin. Both methods are static and keep no state of
 * their own.
 */
package app.account;

import com.cybtel.app.R;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.fileapi.callback.FileApiCallback;
import app.fileapi.callback.FileApiStringCallback;
import app.media.images.ImageFiles;
import app.upload.UploadManager;

import app.filetransfer.FileDownloadListener;
import app.filetransfer.FileProgressListener;
import transfer.ServiceLifecycleListener;
import transfer.ServiceStateListener;

import messaging.ImInfo;
import session.SessionManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FileTransferApi {

    /**
     * Uploads and downloads both use this one endpoint, taken from ImageFiles.uploadPath when the
     * class is initialised.
     */
    public static final String fileApiUrl = ImageFiles.uploadPath;

    public static void uploadFile(
            String toUser,
            String toGroup,
            final String localPath,
            final String from,
            final String msgCode,
            final int msgType,
            final ImInfo imInfo,
            final ServiceLifecycleListener lifecycleListener,
            final ServiceStateListener stateListener) {

        Timber.i(localPath);

        File file = new File(localPath);

        // The server tells uploads apart by requestType, and toUser and toGroup are put as given,
        // so a null recipient is stored as a null entry in the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("requestType", "upload");
        params.put("toUser", toUser);
        params.put("toGroup", toGroup);

        HashMap<String, File> files = new HashMap<>();
        // The file goes under the key newFile and is built straight from localPath.
        files.put("newFile", file);

        UploadManager.UploadWorker.enqueueUpload(
                fileApiUrl,
                params,
                files,
                null,
                new FileApiStringCallback() {

                    @Override
                    public void onProgress(int progress) {
                        // -1 marks the compression phase
                        if (progress == -1) {
                            stateListener.reportUploadProgress(msgCode, AppContext.getInstance()
                                                    .context.getString(R.string.compressing));
                            return;
                        }
                        // Any other value is shown as percentage text, e.g. 45 becomes "45%".
                        stateListener.reportUploadProgress(msgCode, progress + "%");
                    }

                    @Override
                    public void onComplete(String response) {
                        try {
                            JSONObject objs = new JSONObject(response);
                            // Only status 0 counts as success, and the server's filename is then
                            // passed on, e.g. {"status":0,"filename":"a1.jpg"} reports a1.jpg with
                            // true.
                            if (objs.getInt("status") == 0) {
                                String filename = objs.getString("filename");
                                lifecycleListener.onFileUploaded(toUser, toGroup, filename, localPath,
                                                                 from, msgCode, true, msgType, imInfo);
                            } else {
                                // A non-zero status reports failure with an empty filename, the
                                // same call shape used for parse and transport errors.
                                lifecycleListener.onFileUploaded(toUser, toGroup, "", localPath, from,
                                                                 msgCode, false, msgType, imInfo);
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks status or filename, ends here and
                            // is reported as a failed upload.
                            lifecycleListener.onFileUploaded(toUser, toGroup, "", localPath, from,
                                                             msgCode, false, msgType, imInfo);
                        }
                    }

                    @Override
                    public void onError(FileApiError error) {
                        // Transport errors give the same failure report, so the listener sees one
                        // kind of failure call whichever path fails.
                        lifecycleListener.onFileUploaded(toUser, toGroup, "", localPath, from,
                                                         msgCode, false, msgType, imInfo);
                    }
                });
    }

    public static void downloadFile(
            String fileName,
            File file,
            final String origin,
            final boolean registerSeen,
            final FileDownloadListener listener,
            final FileProgressListener progressListener,
            final boolean longMessage,
            final int partIndex) {

        // The download request names the remote file by filename, and the target File is handed to
        // the sender separately.
        HashMap<String, String> params = new HashMap<>();
        params.put("requestType", "download");
        params.put("filename", fileName);

        // No sender instance is assigned at this point.
        UploadManager.FileSender uploader = null;
        uploader.enqueueFile(
                fileApiUrl,
                file,
                params,
                null,
                new FileApiCallback() {

                    @Override
                    public void onProgress(int progress) {
                        // Progress goes out as percentage text keyed by origin, e.g. 70 becomes
                        // "70%".
                        progressListener.onProgress(origin, progress + "%");
                    }

                    @Override
                    public void onComplete(String path) {
                        // Parts of a long message are reported under a combined key so the
                        // listener can tell them apart: origin "m42" with partIndex 3 becomes
                        // "m42::longMessage3".
                        if (longMessage) {
                            listener.onDownloadResult(origin + "::longMessage" + partIndex, true, registerSeen);
                        } else {
                            listener.onDownloadResult(origin, true, registerSeen);
                        }
                    }

                    @Override
                    public void onError(FileApiError error) {
                        // A failure notifies SessionManager first, then tells the listener using
                        // the same key scheme as on success.
                        SessionManager.onRequestFailed();
                        Timber.i(error, "error");

                        if (longMessage) {
                            listener.onDownloadResult(origin + "::longMessage" + partIndex, false, registerSeen);
                        } else {
                            listener.onDownloadResult(origin, false, registerSeen);
                        }
                    }
                });
    }
}
