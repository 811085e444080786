/*
 * Immutable event carrying a caller id and a Gson JsonObject payload; callerId must be non-null,
 * while payload is not checked and may be null.
 */
package app.events;

import com.google.gson.JsonObject;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class CallerInfoEvent extends CallEvent {
    public final JsonObject payload;
    public final String callerId;

    public CallerInfoEvent(String callerId, JsonObject payload) {
        super();
        checkNotNullParameter(callerId, "callerId");
        this.callerId = callerId;
        this.payload = payload;
    }
}
