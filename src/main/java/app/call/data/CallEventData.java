package app.call.data;

/** What a call event carries: at least the id of the call it is about. */
public class CallEventData {
    public final String callId;

    public CallEventData(String callId) {
        this.callId = callId;
    }

    @Override
    public String toString() {
        return "CallEventData(callId=" + callId + ")";
    }
}
