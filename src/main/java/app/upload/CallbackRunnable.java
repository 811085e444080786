/*
 * Wraps a callback and a result string so delivery can be posted as a Runnable; run hands the
 * stored result to onSuccess, and every mode value takes that same path.
 */
package app.upload;

import network.ResponseCallback;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final ResponseCallback callback;
    public final String result;

    public CallbackRunnable(ResponseCallback callback, String result, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onSuccess(result);
                break;
            default:
                callback.onSuccess(result);
        }
    }
}
