package androidx.recyclerview.widget;

import androidx.room.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shared steps of the query builders and request parameter maps. */
public final class d0_2 {
    /**
     * Appends the two parts to sql, then one placeholder per list item to placeholders, then the
     * tail; returns the list's size (the count of placeholders added).
     */
    public static int a(StringBuilder sql, String part1, String part2, List<?> list, StringBuilder placeholders, String tail) {
        sql.append(part1);
        sql.append(part2);
        int size = list.size();
        StringUtil.appendPlaceholders(placeholders, size);
        placeholders.append(tail);
        return size;
    }

    /** A map of the two key/value pairs. */
    public static HashMap<String, String> c(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Puts the same value under both keys. */
    public static void d(Map<String, String> map, String key1, String key2, String value) {
        map.put(key1, value);
        map.put(key2, value);
    }
}
