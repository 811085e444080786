/*
 * CallEvent subclass whose constructor checks that callTime and fileUri are non-null, throwing
 * otherwise; it keeps no fields.
 */
package app.events;

import android.net.Uri;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class CallRecordingSaved extends CallEvent {
    public CallRecordingSaved(String callTime, Uri fileUri) {
        super();
        checkNotNullParameter(callTime, "callTime");
        checkNotNullParameter(fileUri, "fileUri");
    }
}
