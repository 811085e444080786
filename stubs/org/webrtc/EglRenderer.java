// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import java.util.concurrent.CountDownLatch;

/**
 * Only the renderer's own thread tasks that the app's dispatchers run (a: run the posted task,
 * d: release done, e: frame done, f: init) are here; nothing is drawn.
 */
public class EglRenderer {
    EglBase.Context context;

    public static void a(EglRenderer renderer, Runnable task) {
        task.run();
    }

    public static void d(EglRenderer renderer, CountDownLatch latch) {
        renderer.context = null;
        latch.countDown();
    }

    public static void e(EglRenderer renderer) {
    }

    public static void f(EglRenderer renderer, EglBase.Context sharedContext, int[] configAttributes) {
        renderer.context = sharedContext;
    }
}
