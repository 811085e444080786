package com.koushikdutta.async;

import callback.ErrorCallback;

// Forwards only the first call to the wrapped callback.
public final class SingleErrorCallback implements ErrorCallback {
    public final ErrorCallback downstream;

    /**
     * Set on the first call; every later error, null included, is dropped.
     */
    public boolean done;

    public SingleErrorCallback(ErrorCallback downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(Exception error) {
        if (done) {
            return;
        }
        done = true;

        downstream.onError(error);
    }
}
