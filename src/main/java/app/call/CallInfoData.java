/*
 * Value object for a call party whose identity is the callerId and number pair. displayName,
 * subtitle and extras are mutable details that equals, hashCode and toString ignore. Two instances
 * with the same pair but different names are therefore equal and collapse to one key in a hash map
 * or set.
 */
package app.call;

import java.util.HashMap;
import java.util.Objects;

import android.support.v4.media.e_2;

public final class CallInfoData {
    public final String callerId;
    public final String number;
    public String displayName;
    public String subtitle;
    public final HashMap<String, String> extras;

    public CallInfoData(String callerId, String number) {
        this.callerId = callerId;
        this.number = number;
        this.displayName = "";
        this.subtitle = "";
        this.extras = new HashMap<String, String>();
    }

    public final void setDisplayName(String string) {
        this.displayName = string;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallInfoData)) {
            return false;
        }
        CallInfoData callInfoData = (CallInfoData)other;
        if (!Objects.equals(this.callerId, callInfoData.callerId)) {
            return false;
        }
        if (!Objects.equals(this.number, callInfoData.number)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as number + 31 * callerId, covering exactly the fields
        // that equals compares.
        int n = this.callerId.hashCode();
        int n2 = this.number.hashCode();
        return n2 + n * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = e_2.f("CallInfoData(callerId=");
        sb.append(this.callerId);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(')');
        return sb.toString();
    }
}
