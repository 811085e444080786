package cancellation;

import android.os.CancellationSignal;

/**
 * Cancel state for CancellableQuery. The platform signal is made lazily by the query, under this
 * object's lock; a cancel requested before that is kept in canceled and applied when it is made.
 */
public final class CancellationState {
    public Object signal;
    public boolean canceled;

    public void cancel() {
        CancellationSignal current;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            current = (CancellationSignal) signal;
        }
        if (current != null) {
            current.cancel();
        }
    }
}
