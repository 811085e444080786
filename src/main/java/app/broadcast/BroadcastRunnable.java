package app.broadcast;

import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidNumbersFragment;

/**
 * Posted to the main thread once ContactAndDidTask has replaced the stored DIDs (kind 2): the DID
 * list screen reads did_table again, so the server's list shows.
 */
public final class BroadcastRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public BroadcastRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ForwardDidNumbersFragment fragment = (ForwardDidNumbersFragment) target;
        // The task can finish after the screen has gone.
        if (fragment.isAdded()) {
            fragment.getLoaderManager().restartLoader(ForwardDidNumbersFragment.loaderId, null, fragment);
        }
    }
}
