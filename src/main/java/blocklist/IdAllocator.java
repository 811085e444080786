/*
 * Tracks a named pool of integer ids together with the ones already taken.
 */
package blocklist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;

public class IdAllocator {
    public String name;
    public boolean reserved = false;
    public int maxCount = 0;

    public int nextId = 0;
    public TreeSet<Integer> usedIds = new TreeSet<>();
    public HashSet<String> labels = new HashSet<>();

    /**
     * Returns the ids from 1 to maxCount minus 1 that are not in usedIds, in ascending order. With
     * maxCount 5 and used {2} it gives [1, 3, 4], and maxCount 0 or 1 gives an empty list.
     */
    public ArrayList<Integer> getAvailableIds(){
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 1; i < this.maxCount; i++) {
            if (!this.usedIds.contains(i)){
                ids.add(i);
            }
        }
        return ids;
    }
}
