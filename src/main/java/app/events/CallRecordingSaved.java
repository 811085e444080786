package app.events;

import android.net.Uri;

import static mj.a.d;

public final class CallRecordingSaved extends CallEvent {
    /**
     * Both arguments pass through d, but neither is stored, so listeners receive no data from this
     * event.
     */
    public CallRecordingSaved(String callTime, Uri fileUri) {
        super();
        d(callTime, "callTime");
        d(fileUri, "fileUri");
    }
}
