/*
 * Orders MessageStore.Message2 objects by ascending partNumber: parts 3 and 1 give 3 - 1 = 2, so
 * part 1 sorts first.
 */
package app.messaging;

import java.util.Comparator;

public final class MessageOrderComparator implements Comparator {
    public static final MessageOrderComparator INSTANCE = new MessageOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        MessageStore.Message2 msg1 = (MessageStore.Message2) o1;
        MessageStore.Message2 msg2 = (MessageStore.Message2) o2;
        return msg1.partNumber - msg2.partNumber;
    }
}
