package tasks;

import app.account.ExceptionCallback;

/**
 * Reports a failed profile request to its callback on the thread it is posted to. kind 1: the
 * server could not be reached or refused, reason says why.
 */
public final class DeferredTask implements Runnable {
    public final ExceptionCallback callback;
    public final String reason;
    public final int kind;

    public DeferredTask(ExceptionCallback callback, String reason, int kind) {
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.onError(new Exception(reason));
    }
}
