/*
 * Starts file downloads and uploads against the "/UploadDownloadFile.do" endpoint and turns the
 * transfer callbacks into listener calls. downloadFile reports each result under the caller ID, or
 * under the caller ID plus a "::longMessage" suffix and a part index for long messages, and
 * forwards progress as a percent string. uploadFile sends the file as the "newFile" part and
 * parses the JSON reply. It then reports success with the server's file name, or failure with an
 * empty name, through the lifecycle listener cast to DialerService. Both methods only enqueue
 * work, and results arrive later through the callbacks.
 */
package app.chat3;

import androidx.camera.core.a2_2;
import androidx.recyclerview.widget.d0_2;

import app.fileapi.callback.FileApiCallback;
import app.fileapi.callback.FileApiStringCallback;
import app.filetransfer.FileDownloadListener;
import app.filetransfer.FileProgressListener;
import transfer.ServiceLifecycleListener;
import transfer.ServiceStateListener;
import app.upload.UploadManager;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.io.File;
import java.util.HashMap;

import messaging.ImInfo;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FileTransfer {
    /**
     * isLongMessage and partIndex only change the key handed to the listener, not the request that
     * is sent.
     */
    public static void downloadFile(String fileName, File destPath, final String callerId,
                                    final boolean isGroup,
                                    final FileDownloadListener listener,
                                    final FileProgressListener progressListener,
                                    final boolean isLongMessage,
                                    final int partIndex) {
        // The text parameters carry requestType "download" and the requested file name.
        HashMap textParams = d0_2.c("requestType", "download", "filename", fileName);


        ((UploadManager.FileSender) null).enqueueFile(
                "/UploadDownloadFile.do",
                destPath,
                textParams,
                null,

                new FileApiCallback() {
                    @Override
                    public void onComplete(String filePath) {
                        Timber.i(a2_2.b("filepath: ", filePath));
                        // For a long message the key gains a suffix, for example caller ID "abc"
                        // with part 3 gives "abc::longMessage3".
                        if (isLongMessage) {
                            listener.onDownloadResult(callerId + "::longMessage" + partIndex, true, isGroup);
                        } else {
                            listener.onDownloadResult(callerId, true, isGroup);
                        }
                    }

                    @Override
                    public void onError(FileApiError e) {
                        Timber.i(e, "error");
                        // Errors follow the same key rule as success, with false as the result.
                        if (isLongMessage) {
                            listener.onDownloadResult(callerId + "::longMessage" + partIndex, false, isGroup);
                        } else {
                            listener.onDownloadResult(callerId, false, isGroup);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress is keyed by the plain caller ID even for long-message parts, so
                        // 42 is reported as "42%" under that ID.
                        progressListener.onProgress(callerId, progress + "%");
                    }
                }
        );
    }

    /**
     * The callers in MessageProcessor pass an empty string for whichever of toUser and toGroup
     * does not apply.
     */
    public static void uploadFile(String toUser, String toGroup, String filePath, String content, String callerId, int isEn, ImInfo imInfo,
                                  ServiceLifecycleListener lifecycleListener,
                                  ServiceStateListener stateListener) {
        File file = new File(filePath);

        HashMap textParams =
                d0_2.c("requestType", "upload", "toUser", toUser);

        // toGroup is added even when it is empty, so both fields go out with every upload.
        textParams.put("toGroup", toGroup);

        HashMap<String, File> fileParams = new HashMap<>();
        // The File is built from filePath without checking here that it exists.
        fileParams.put("newFile", file);


        UploadManager.UploadWorker.enqueueUpload(
                "/UploadDownloadFile.do",
                textParams,
                fileParams,
                null,
                new FileApiStringCallback() {

                    @Override
                    public void onComplete(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // getInt throws JSONException when "status" is missing or not a
                            // number, and that lands in the failure branch below.
                            int status = json.getInt("status");
                            // Only status 0 counts as success, and its "filename" is passed on as
                            // the stored name; a missing "filename" also throws and reports
                            // failure.
                            if (status == 0) {
                                String filename = json.getString("filename");
                                ((DialerService) lifecycleListener).onFileUploaded(toUser, toGroup, filename, filePath, content, callerId, true, isEn, imInfo);
                            } else {
                                ((DialerService) lifecycleListener).onFileUploaded(toUser, toGroup, "", filePath, content, callerId, false, isEn, imInfo);
                            }
                        } catch (JSONException e) {
                            ((DialerService) lifecycleListener).onFileUploaded(toUser, toGroup, "", filePath, content, callerId, false, isEn, imInfo);
                        }
                    }

                    @Override
                    public void onError(FileApiError e) {
                        ((DialerService) lifecycleListener).onFileUploaded(toUser, toGroup, "", filePath, content, callerId, false, isEn, imInfo);
                    }

                    @Override
                    public void onProgress(int progress) {
                        // A progress value of -1 is reported as the text "Compressing..." instead
                        // of a percent.
                        if (progress == -1) { //Needs to compress
                            ((DialerService) stateListener).reportUploadProgress(callerId, "Compressing...");
                        } else {
                            ((DialerService) stateListener).reportUploadProgress(callerId, progress + "%");
                        }
                    }
                }
        );

    }
}
