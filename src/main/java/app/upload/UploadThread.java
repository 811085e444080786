package app.upload;

import android.content.Context;

import com.elvalio.api.fileApi.types.RequestType;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Takes the requests FileCompressorThread has made ready and runs them through IonRequests, a
 * few at a time; callbacks run on callbackExecutor.
 */
public class UploadThread extends Thread {
    public Context context;
    public volatile boolean running;
    public final ArrayBlockingQueue<ApiRequest> queue;
    public final ExecutorService uploadExecutor = Executors.newFixedThreadPool(3);
    public final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

    public UploadThread(Context context, ArrayBlockingQueue<ApiRequest> queue) {
        this.context = context;
        this.queue = queue;
    }

    @Override
    public void run() {
        running = true;
        while (running) {
            try {
                final ApiRequest request = queue.take();
                if (request.requestType == RequestType.DOWNLOAD) {
                    uploadExecutor.execute(() -> IonRequests.downloadFileWithRetry(request, 0));
                } else {
                    uploadExecutor.execute(() -> IonRequests.uploadFileWithRetry(request, request.copiedFiles != null, 0));
                }
            } catch (Exception e) {
                Timber.tag("UploadThread").i(e, "Error : ");
            }
        }
    }
}
