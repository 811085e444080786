/*
 * Holds one referral history event read from the detailed report, plus the display fields
 * dateLabel and firstOfDay that the report task fills in afterwards. The compare order puts newest
 * events first.
 */
package referral;

public class ReferralItem implements Comparable {

    public int eventId;
    public double bonusAmount;
    public String friendContact;
    public long eventTime;
    public String friendPin;
    public int channelId;
    public String dateLabel;
    public boolean firstOfDay;

    /**
     * dateLabel and firstOfDay keep their defaults, null and false, until DetailedReportTask sets
     * them.
     */
    public ReferralItem(Builder builder) {
        this.eventId = builder.eventId;
        this.bonusAmount = builder.bonusAmount;
        this.friendContact = builder.friendContact;
        this.eventTime = builder.eventTime;
        this.friendPin = builder.friendPin;
        this.channelId = builder.channelId;
    }

    /**
     * Sorts by descending eventTime: an item at 2000 ms against one at 1000 ms returns -1, so it
     * comes first.
     */
    @Override
    public int compareTo(Object o) {
        ReferralItem b = (ReferralItem) o;
        if (this.eventTime > b.eventTime)
            return -1;
        else if (this.eventTime == b.eventTime) return 0;
        return 1;
    }

    public static final class Builder {
        public int eventId;
        public double bonusAmount;
        public String friendContact;
        public long eventTime;
        public String friendPin;
        public int channelId;
        public int status;

        public Builder() {}
    }
}
