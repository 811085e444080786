/*
 * Immutable event data pairing a call id with status text. The hub compares that text with the
 * localized connected string to stop the tone and fix the call's elapsed start time. Equality,
 * hash and text form cover only the id and status.
 */
package app.call.event;

import app.call.data.CallEventData;

public final class StatusData extends CallEventData {
    public final String callId;
    public final String status;

    public StatusData(String callId, String status) {
        super(callId);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callId, "callId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        this.callId = callId;
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusData)) {
            return false;
        }
        StatusData statusData = (StatusData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.callId, statusData.callId)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.status, statusData.status);
    }

    @Override
    public int hashCode() {
        // An id hashing to 97 and a status hashing to 98 give 3007 plus 98, so 3105.
        return this.status.hashCode() + (this.callId.hashCode() * 31);
    }

    @Override
    public String toString() {
        return android.support.v4.media.e_2.f("CallEventStatusData(callId=").append(this.callId).append(", status=").append(this.status).append(')').toString();
    }
}
