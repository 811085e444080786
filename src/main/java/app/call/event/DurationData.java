/*
 * Immutable event data pairing a call id with a duration kept as text; when the hub receives a
 * duration event, it tries to read this text as two colon-separated numbers. Equality, hash and
 * text form cover only the id and duration.
 */
package app.call.event;

import app.call.data.CallEventData;

public final class DurationData extends CallEventData {
    public final String callId;
    public final String duration;

    public DurationData(String callId, String duration) {
        super(callId);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callId, "callId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(duration, "duration");
        this.callId = callId;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DurationData)) {
            return false;
        }
        DurationData durationData = (DurationData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.callId, durationData.callId)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.duration, durationData.duration);
    }

    @Override
    public int hashCode() {
        // An id hashing to 97 and a duration hashing to 98 give 97 times 31 plus 98, which is
        // 3105.
        return this.duration.hashCode() + (this.callId.hashCode() * 31);
    }

    @Override
    public String toString() {
        return android.support.v4.media.e_2.f("CallEventDurationData(callId=").append(this.callId).append(", duration=").append(this.duration).append(')').toString();
    }
}
