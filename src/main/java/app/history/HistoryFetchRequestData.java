/*
 * Immutable key for one history fetch request, holding a group id, a number and two time stamps,
 * with value equality over all four fields.
 */
package app.history;

import java.util.Objects;

public final class HistoryFetchRequestData {

    public final String groupId;
    public final String number;
    public final long timeStamp;
    public final long toTimeStamp;

    public HistoryFetchRequestData(long toTimestamp, String groupId, String number, long timeStamp) {
        this.toTimeStamp = toTimestamp;
        this.groupId = groupId;
        this.number = number;
        this.timeStamp = timeStamp;
    }

    /**
     * Two instances are equal only when both time stamps, the group id and the number match; group
     * id and number compare through Objects.equals, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HistoryFetchRequestData)) {
            return false;
        } else {
            HistoryFetchRequestData data = (HistoryFetchRequestData) other;
            if (this.toTimeStamp != data.toTimeStamp) {
                return false;
            } else if (!Objects.equals(this.groupId, data.groupId)) {
                return false;
            } else if (!Objects.equals(this.number, data.number)) {
                return false;
            } else {
                return this.timeStamp == data.timeStamp;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each long folds its high half into its low half: for toTimeStamp 2^32 + 5, x >>> 32 is
        // 1, x ^ 1 is 2^32 + 4, and the int cast keeps 4. groupId and number must be non-null
        // here.
        int result = (int) (toTimeStamp ^ toTimeStamp >>> 32);
        result = result * 31 + groupId.hashCode();
        result = result * 31 + number.hashCode();
        return result * 31 + (int) (timeStamp ^ timeStamp >>> 32);
    }

    @Override
    public String toString() {
        return "WebSocketHistoryFetchRequestData(toTimeStamp=" + this.toTimeStamp + ", groupId=" + this.groupId + ", number=" + this.number + ", timeStamp=" + this.timeStamp + ')';
    }
}
