/*
 * Background worker between two bounded queues: it takes upload requests from pendingQueue,
 * compresses their files when compression is configured, and places them on completedQueue.
 * Requests that skip compression go across at once; compressed ones are queued later by
 * FileAndContactListener.process once the compressor reports back. Failures go to the request's
 * callback instead of stopping the loop.
 */
package app.upload;

import android.content.Context;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.elvalio.api.fileApi.imageProcessors.FileHandler;
import com.elvalio.api.fileApi.imageProcessors.ImageVideoCompressUtil;

import compress.CompressionCallback;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import timber.log.Timber;

public class FileCompressorThread extends Thread {
    public String logTag = "CompressorThread";

    public Context context;

    public static final int INITIAL_STATE = 0;
    public boolean running;
    public ArrayBlockingQueue<ApiRequest> pendingQueue;
    /**
     * Null or disabled settings mean requests pass through uncompressed.
     */
    public CompressionSettings config;
    public ArrayBlockingQueue<ApiRequest> completedQueue;

    public FileCompressorThread(Context context, ArrayBlockingQueue<ApiRequest> pendingQueue, ArrayBlockingQueue<ApiRequest> compressedQueue) {
        this.context = context;
        this.pendingQueue = pendingQueue;
        this.completedQueue = compressedQueue;
    }

    public final void compressRequest(ApiRequest request) {

        try {
            if (config == null || !config.enabled) {
                if (UploadManager.debugEnabled) Timber.tag("FileApi").i("CompressorThread: compression is not supported adding to request queue");
                completedQueue.offer(request);
                return;
            }

            // An enabled configuration without outputPath fails the request through its callback
            // and leaves it off completedQueue.
            if (config.outputPath == null) {
                request.callback.onError(new Exception("Temporary File Directory Not Set in FileCompressionConfig"));
                return;
            }

            // Files are copied first; compressFiles works on copiedFiles.
            request.copyUploadFiles();

            // -1 marks the compressing phase; process later reports 0.
            request.callback.onProgress(-1);

            compressFiles(request.copiedFiles, new FileAndContactListener(FileCompressorThread.this, request));
        } catch (Exception e) {
            // Any exception, including one from copying, is printed and sent to the callback when
            // present; the request is not queued.
            e.printStackTrace();
            ApiCallback callback = request.callback;
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public final void compressFiles(Map<String, File> files, FileHandler originalCallback) {
        if (files != null) {
            for (String key : files.keySet()) {
                File inputFile = files.get(key);
                File outputDirectory = new File(config.outputPath);
                ImageVideoCompressUtil compressUtil = ImageVideoCompressUtil.INSTANCE;
                // These are static fields on ImageVideoCompressUtil, set again for each file, so
                // any compression in the process sees the latest values.
                ImageVideoCompressUtil.maxVideoHeight = config.maxHeight;
                ImageVideoCompressUtil.compressionQuality = config.compressionRate;
                VideoQuality quality = config.quality;
                ImageVideoCompressUtil.videoQuality = quality;
                // Each file gets its own CompressionCallback carrying the map and its key, and all
                // of them share the one handler.
                compressUtil.compressFile(
                        context,
                        inputFile,
                        outputDirectory,
                        new CompressionCallback(files, key, originalCallback));
            }
        }
    }

    @Override
    public void run() {

        running = true;

        // take blocks until a request arrives, so clearing running ends the loop only after the
        // next item. Exceptions, InterruptedException included, are logged and the loop continues.
        while (running) {
            try {
                ApiRequest taken = pendingQueue.take();
                if (taken == null) continue;
                else {
                    if (UploadManager.debugEnabled) Timber.tag("FileApi").i("CompressorThread: Going to compress");
                    compressRequest(taken);
                }
            } catch (Exception e) {
                Timber.tag(logTag).i(e, "Error : ");
            }
        }
    }

}
