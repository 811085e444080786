/*
 * Holds the process-wide list of chosen forward targets in INSTANCE, which the adapter reads when
 * binding and the send callback reads when sending. Membership uses ForwardItem.matches, not
 * equals, so a reloaded item with the same groupId or number counts as selected.
 */
package app.forward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelectionManager {
    public static final SelectionManager INSTANCE = new SelectionManager();

    public SelectionManager() {
        new HashMap<>();
    }

    public List<ForwardItem> selectedItems = new ArrayList<>();

    public void toggle(ForwardItem key) {
        boolean result = contains(key);
        if (result) {
            Iterator<ForwardItem> iterator = selectedItems.iterator();

            while (iterator.hasNext()) {
                ForwardItem item = iterator.next();
                if (item.matches(key)) {
                    // Breaking right after remove keeps the iterator from advancing over the
                    // changed list, which would throw ConcurrentModificationException.
                    selectedItems.remove(item);
                    break;
                }
            }
        } else {
            // An item is added only when nothing matches it, so toggling never stores duplicates.
            selectedItems.add(key);
        }
    }

    public boolean contains(ForwardItem key) {
        Iterator<ForwardItem> iterator = selectedItems.iterator();

        ForwardItem item;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            item = iterator.next();
        } while (!item.matches(key));

        return true;
    }

}
