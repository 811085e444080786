package util;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Shared step of the schema checks: puts a table's last column into its column map and gives the
 * table's foreign-key set, which holds as many keys as asked for (none in this schema).
 */
public final class NumberDao {

    public static HashSet<TableInfo.ForeignKey> putColumn(HashMap<String, TableInfo.Column> columns, String name,
            TableInfo.Column column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet<>(foreignKeyCount);
    }
}
