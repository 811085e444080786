package sms;

/**
 * One SMS entry on its way into the messages table. Its ItemHolder is the step that
 * apprtc.BackgroundTask (type 6) runs on a worker thread to store the entry.
 */
public class SmsEntryAdapter {
    public final SmsRecord entry;

    public SmsEntryAdapter(SmsRecord entry) {
        this.entry = entry;
    }

    public static final class ItemHolder {
        /** The BackgroundTask type that stores a held entry. */
        public static final int ITEM_TYPE = 6;
        public final SmsEntryAdapter this$0;

        public ItemHolder(SmsEntryAdapter outer) {
            this.this$0 = outer;
        }
    }
}
