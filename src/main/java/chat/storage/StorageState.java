/*
 * Holds the storage items, the registered listeners and a summed size. EMPTY is one shared
 * instance with mutable lists, so anything added to it is visible to every user of EMPTY.
 */
package chat.storage;

import java.util.ArrayList;
import java.util.List;

public class StorageState {
    public static final StorageState EMPTY = new StorageState();

    public ArrayList<ChatStorageItem> files;
    public List<StorageListener> listeners;
    public long totalSize;

    public StorageState() {
        this.files = new ArrayList();
        this.listeners = new ArrayList();
        this.totalSize = 0;
    }
}
