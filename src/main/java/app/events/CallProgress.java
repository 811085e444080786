/*
 * Immutable event pairing a caller id with a progress string; the constructor throws if either is
 * null.
 */
package app.events;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class CallProgress extends CallEvent {
    public final String callerId;
    public final String progress;

    public CallProgress(String callerId, String progress) {
        super();
        checkNotNullParameter(callerId, "callerID");
        checkNotNullParameter(progress, "progress");
        this.callerId = callerId;
        this.progress = progress;
    }
}
