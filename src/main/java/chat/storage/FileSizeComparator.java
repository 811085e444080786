/*
 * Compares ChatStorageItem objects by totalSize only. The comparator is raw-typed and casts both
 * arguments, so any other element type throws ClassCastException.
 */
package chat.storage;

import java.util.Comparator;

/** Orders chat storage items by total size, largest first. */
public final class FileSizeComparator implements Comparator {
    public static final FileSizeComparator INSTANCE = new FileSizeComparator();

    @Override
    public final int compare(Object first, Object second) {
        ChatStorageItem item = (ChatStorageItem) first;
        ChatStorageItem item2 = (ChatStorageItem) second;
        StorageState state = StorageState.EMPTY;
        long firstSize = item.totalSize;
        long secondSize = item2.totalSize;
        // Ties return 0, so a stable sort keeps their earlier order. Sizes 5 and 3 give -1, which
        // puts 5 first.
        if (firstSize == secondSize) {
            return 0;
        }
        return firstSize > secondSize ? -1 : 1;
    }
}
