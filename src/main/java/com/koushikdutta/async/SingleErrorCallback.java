/*
 * Completion guard: the wrapped callback hears at most one outcome, and later errors or successes
 * are dropped without notice.
 */
package com.koushikdutta.async;

import com.koushikdutta.async.callback.CompletedCallback;

// Forwards only the first call to the wrapped callback.
public final class SingleErrorCallback implements CompletedCallback {
    public final CompletedCallback downstream;

    public boolean done;

    public SingleErrorCallback(CompletedCallback downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onCompleted(Exception error) {
        if (done) {
            return;
        }
        // The flag is set before forwarding, so a call made again from inside downstream is also
        // ignored.
        done = true;

        downstream.onCompleted(error);
    }
}
