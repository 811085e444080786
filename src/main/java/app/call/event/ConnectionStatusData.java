/*
 * Immutable event data holding a call id and whether that call is connected, passed to the hub's
 * listeners. Equality, hash and text form use only these two fields.
 */
package app.call.event;

import app.call.data.CallEventData;

public final class ConnectionStatusData extends CallEventData {
    public final String callId;
    public final boolean connected;

    public ConnectionStatusData(String callId, boolean connected) {
        super(callId);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callId, "callId");
        this.callId = callId;
        this.connected = connected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionStatusData)) {
            return false;
        }
        ConnectionStatusData connectionStatusData = (ConnectionStatusData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.callId, connectionStatusData.callId)) {
            return false;
        }
        return this.connected == connectionStatusData.connected;
    }

    @Override
    public int hashCode() {
        // The id hash is multiplied by 31 and the flag adds one. An id hashing to 97 gives 3007
        // when not connected and 3008 when connected, which matches the two-field equals above.
        int hashCode = this.callId.hashCode() * 31;
        int connectedHash = this.connected ? 1 : 0;
        return hashCode + connectedHash;
    }

    @Override
    public String toString() {
        return android.support.v4.media.e_2.f("CallEventConnectionStatusData(callId=").append(this.callId).append(", isConnected=").append(this.connected).append(')').toString();
    }
}
