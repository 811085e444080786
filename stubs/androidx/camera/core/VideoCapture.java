// Stand-in for CameraX's androidx.camera.core.VideoCapture (CameraX is on no registry served
// here), with the shrunk members the app's runnables reach (q_2 drains the audio encoder, d2_2
// resets, e2_2 stops, f2_2 releases, g2_2 starts, j2_2/v_2 hand results on). No camera and no
// microphone: a recording creates its output file, writes nothing into it, and is reported saved
// when it stops.
package androidx.camera.core;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoCapture extends UseCase {
    public static final d_2 R = new d_2();

    // Audio encoding state, read by the audio loop in camera2.internal.q_2.
    public volatile boolean I;
    public final AtomicBoolean o = new AtomicBoolean(false);
    public MediaCodec y;
    public AudioRecord G;
    public int H;
    public final Object m = new Object();
    public int E = -1;
    public int D = -1;
    public MediaMuxer B;
    public final AtomicBoolean C = new AtomicBoolean(false);
    public final MediaCodec.BufferInfo q = new MediaCodec.BufferInfo();
    public final AtomicBoolean s = new AtomicBoolean(false);
    public final AtomicBoolean n = new AtomicBoolean(true);

    public HandlerThread t;
    public Object z;
    public Surface F;
    public Size g;

    public final Object config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private f_2 pending;
    private File pendingFile;

    public VideoCapture(Object config) {
        this.config = config;
    }

    /** Sets the encoders up for the camera and size; no encoder exists without a device. */
    public void F(String cameraId, Size size) {
        this.g = size;
    }

    /** Resets the use case: a running recording is stopped. */
    public void m() {
        if (I) {
            H();
        }
    }

    /** Unbinding stops a running recording. */
    @Override
    public void b(Object camera, String cameraId) {
        super.b(camera, cameraId);
        if (camera == null) {
            m();
        }
    }

    public void startRecording(OutputFileOptions outputFileOptions, Executor executor, OnVideoSavedCallback callback) {
        final OnVideoSavedCallback cb = callback;
        f_2 listener = new i_2(executor, new f_2() {
            @Override
            public void a(int videoCaptureError, String message, Throwable cause) {
                cb.onError(videoCaptureError, message, cause);
            }

            @Override
            public void b(h_2 outputFileResults) {
                cb.onVideoSaved(new OutputFileResults(outputFileResults.a));
            }
        });
        mainHandler.post(new g2_2(this, new g_2(outputFileOptions.file), executor, listener, 0));
    }

    /** Starts a recording into the options' file. */
    public void G(g_2 options, Executor executor, f_2 listener) {
        if (a() == null) {
            listener.a(5, "Not bound to a Camera [" + this + "]", null);
            return;
        }
        if (I) {
            listener.a(3, "It is still in video recording!", null);
            return;
        }
        try {
            File parent = options.a.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            options.a.createNewFile();
        } catch (IOException e) {
            listener.a(1, "MediaMuxer creation failed!", e);
            return;
        }
        pending = listener;
        pendingFile = options.a;
        o.set(false);
        I = true;
    }

    public void stopRecording() {
        mainHandler.post(new e2_2(this, 0));
    }

    /** Stops the running recording and reports its file saved. */
    public void H() {
        if (!I) {
            return;
        }
        I = false;
        o.set(true);
        f_2 listener = pending;
        File file = pendingFile;
        pending = null;
        pendingFile = null;
        if (listener != null) {
            listener.b(new h_2(Uri.fromFile(file)));
        }
    }

    /** Releases the audio recorder and encoder. */
    public void C() {
        if (G != null) {
            G.release();
            G = null;
        }
        if (y != null) {
            y.release();
            y = null;
        }
    }

    /** Releases the camera surface (and the video encoder with it when asked). */
    public void D(boolean releaseVideoEncoder) {
        if (F != null) {
            F.release();
            F = null;
        }
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** Builder on a mutable config; c() hands the config to the constructor. */
    public static final class c_2 {
        public final androidx.camera.core.impl.MutableOptionsBundle a;

        public c_2(androidx.camera.core.impl.MutableOptionsBundle config) {
            this.a = config;
        }

        public androidx.camera.core.impl.MutableOptionsBundle c() {
            return a;
        }
    }

    /** Default settings holder. */
    public static final class d_2 {
    }

    /** Internal save listener. */
    public interface f_2 {
        void a(int videoCaptureError, String message, Throwable cause);

        void b(h_2 outputFileResults);
    }

    /** Internal output options: the file to write. */
    public static final class g_2 {
        public final File a;

        public g_2(File file) {
            this.a = file;
        }
    }

    /** Internal output results: where the video was saved. */
    public static final class h_2 {
        public final Uri a;

        public h_2(Uri savedUri) {
            this.a = savedUri;
        }
    }

    /** Hands the listener's calls on to the caller's executor. */
    public static final class i_2 implements f_2 {
        public final Executor a;
        public final f_2 b;

        public i_2(Executor executor, f_2 listener) {
            this.a = executor;
            this.b = listener;
        }

        @Override
        public void a(int videoCaptureError, String message, Throwable cause) {
            a.execute(new j2_2(this, videoCaptureError, message, cause));
        }

        @Override
        public void b(h_2 outputFileResults) {
            a.execute(new v_2(this, outputFileResults, 1));
        }
    }
}
