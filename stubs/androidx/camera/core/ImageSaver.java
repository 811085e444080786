// Stand-in for CameraX's androidx.camera.core.ImageSaver (CameraX is on no registry served here):
// writes a captured JPEG to a temp file, then (app.camera.CameraCallbackRunnable, kind 1) moves it
// to the destination of the output options d and reports to f on executor e. Shrunk member names
// as the app's code reads them.
package androidx.camera.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import app.camera.CameraCallbackRunnable;

public final class ImageSaver implements Runnable {
    public enum SaveError {
        FILE_IO_FAILED,
        ENCODE_FAILED,
        CROP_FAILED,
        UNKNOWN
    }

    /** The save callback; the app's runnables (v0_2, w0_2) reach the user's callback through it. */
    public interface b_2 {
    }

    private final byte[] jpeg;
    public final ImageCapture.n_2 d;
    public final Executor e;
    public final b_2 f;
    private final Executor ioExecutor;

    public ImageSaver(byte[] jpeg, ImageCapture.n_2 outputFileOptions, Executor userCallbackExecutor, Executor sequentialIoExecutor, b_2 callback) {
        this.jpeg = jpeg;
        this.d = outputFileOptions;
        this.e = userCallbackExecutor;
        this.ioExecutor = sequentialIoExecutor;
        this.f = callback;
    }

    @Override
    public void run() {
        File tempFile;
        try {
            File parent = d.a != null ? d.a.getParentFile() : null;
            tempFile = File.createTempFile("CameraX", ".tmp", parent);
            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                out.write(jpeg);
            }
        } catch (IOException e) {
            b(SaveError.FILE_IO_FAILED, "Failed to write temp file", e);
            return;
        }
        ioExecutor.execute(new CameraCallbackRunnable(this, tempFile, 1));
    }

    /** Reports a failed save on the caller's executor. */
    public void b(SaveError saveError, String message, Throwable cause) {
        try {
            e.execute(new w0_2(this, saveError, message, cause));
        } catch (RejectedExecutionException ex) {
            Logger.b("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onError callback. Skipping.");
        }
    }
}
