package app.events;

import static mj.a.d;

public final class CallProgress extends CallEvent {
    public final String callerId;
    public final String progress;

    /**
     * Both strings pass through d, and callerId goes under the label "callerID".
     */
    public CallProgress(String callerId, String progress) {
        super();
        d(callerId, "callerID");
        d(progress, "progress");
        this.callerId = callerId;
        this.progress = progress;
    }
}
