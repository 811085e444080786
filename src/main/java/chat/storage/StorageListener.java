/*
 * Change callback with no arguments, so a receiver must reread the StorageState it cares about.
 */
package chat.storage;

public interface StorageListener {
    void onChanged();
}
