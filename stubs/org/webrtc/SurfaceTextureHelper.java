// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Keeps the helper thread that the app posts its frame work to; no texture. The static a..f
 * methods are the helper's thread tasks that the app's dispatchers run.
 */
public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private boolean listening = true;
    private int frameRotation;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public Handler getHandler() {
        return handler;
    }

    public void stopListening() {
        handler.post(() -> e(this));
    }

    public void setFrameRotation(int rotation) {
        handler.post(() -> f(this, rotation));
    }

    /** Release on the helper thread. */
    public static void c(SurfaceTextureHelper helper) {
        helper.listening = false;
        helper.thread.quitSafely();
    }

    /** Stop listening on the helper thread. */
    public static void e(SurfaceTextureHelper helper) {
        helper.listening = false;
    }

    public static void f(SurfaceTextureHelper helper, int rotation) {
        helper.frameRotation = rotation;
    }

    public void dispose() {
        handler.post(() -> c(this));
    }
}
