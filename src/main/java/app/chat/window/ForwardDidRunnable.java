/*
 * Shared stateless Runnable that hands BadgeCountRunnable.restartProviderTask to the cached thread
 * pool rather than running it on the caller's thread.
 */
package app.chat.window;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.did.forwardDID.BadgeCountRunnable;

public final class ForwardDidRunnable implements Runnable {
    public static final ForwardDidRunnable INSTANCE = new ForwardDidRunnable();

    @Override
    public final void run() {
        n1_2.runOnCachedPool(BadgeCountRunnable.restartProviderTask);
    }
}
