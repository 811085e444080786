/*
 * Immutable event giving a caller's state, reason and code as plain ints stored as passed; only
 * callerId is null-checked.
 */
package app.events;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class CallerStateEvent extends CallEvent {
    public final String callerId;
    public final int code;
    public final int reason;
    public final int state;

    /**
     * The int arguments come in the order state, reason, code.
     */
    public CallerStateEvent(String callerId, int state, int reason, int code) {
        super();
        checkNotNullParameter(callerId, "callerID");
        this.callerId = callerId;
        this.state = state;
        this.reason = reason;
        this.code = code;
    }
}
