package a0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Fails a pending camera control request that was replaced or whose camera went inactive.
 */
public final class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }

    public static void c(String message, CallbackToFutureAdapter.Completer<?> completer) {
        completer.setException(new b_2(message));
    }
}
