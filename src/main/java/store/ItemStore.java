/*
 * Shared instance that holds a list of CountryListener objects.
 */
package store;

import java.util.ArrayList;
import java.util.List;

public class ItemStore {
    public static ItemStore shared = new ItemStore();
    public List<CountryListener> items = new ArrayList<>();
}
