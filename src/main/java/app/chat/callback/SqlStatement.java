/*
 * Holds a SQL string and its typed bind arguments, so a query can be built once and replayed onto
 * another SupportSQLiteProgram through bindTo. Statements are drawn with acquire and given back
 * with release, which share a static pool keyed by capacity, so the arrays are reused across
 * queries. Each argument's value sits in the array for its type, and bindingTypes records which
 * array holds it.
 */
package app.chat.callback;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;


public class SqlStatement implements SupportSQLiteQuery, SupportSQLiteProgram {
    // Per argument: 1 null, 2 long, 3 double, 4 string, 5 blob
    public final int[] bindingTypes;
    public int bindArgCount;
    public final int capacity;
    public final long[] longArgs;

    // Released statements kept for reuse, keyed by capacity
    public static final TreeMap<Integer, SqlStatement> POOL = new TreeMap<>();

    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    public volatile String query;

    /**
     * The arrays get capacity + 1 slots because bind indices start at 1 and run up to capacity;
     * bindTo never reads slot 0.
     */
    public SqlStatement(int capacity) {
        this.capacity = capacity;
        int size = capacity + 1;
        this.bindingTypes = new int[size];
        this.longArgs = new long[size];
        this.doubleArgs = new double[size];
        this.stringArgs = new String[size];
        this.blobArgs = new byte[size][];
    }

    public static SqlStatement acquire(String sql, int argCount) {
        Map.Entry<Integer, SqlStatement> ceilingEntry;
        TreeMap<Integer, SqlStatement> treeMap = POOL;
        synchronized (treeMap) {
            // ceilingEntry takes the smallest pooled statement with at least argCount slots; for
            // example, with capacities 3 and 8 pooled, acquire(sql, 5) takes the 8 and sets its
            // bindArgCount to 5.
            ceilingEntry = treeMap.ceilingEntry(Integer.valueOf(argCount));
            if (ceilingEntry != null) {
                // Removing the entry under the lock means no two callers can be handed the same
                // pooled statement.
                treeMap.remove(ceilingEntry.getKey());
            }
        }
        if (ceilingEntry != null) {
            SqlStatement value = ceilingEntry.getValue();
            value.query = sql;
            value.bindArgCount = argCount;
            return value;
        }
        SqlStatement sqlStatement = new SqlStatement(argCount);
        sqlStatement.query = sql;
        sqlStatement.bindArgCount = argCount;
        return sqlStatement;
    }

    public void copyFrom(SqlStatement sqlStatement) {
        // Copies bindArgCount + 1 slots from the source, so this statement's capacity must be at
        // least the source's bindArgCount or arraycopy throws.
        int i = sqlStatement.bindArgCount + 1;
        System.arraycopy(sqlStatement.bindingTypes, 0, this.bindingTypes, 0, i);
        System.arraycopy(sqlStatement.longArgs, 0, this.longArgs, 0, i);
        System.arraycopy(sqlStatement.stringArgs, 0, this.stringArgs, 0, i);
        System.arraycopy(sqlStatement.blobArgs, 0, this.blobArgs, 0, i);
        System.arraycopy(sqlStatement.doubleArgs, 0, this.doubleArgs, 0, i);
    }

    @Override
    public void bindBlob(int i, byte[] value) {
        this.bindingTypes[i] = 5;
        this.blobArgs[i] = value;
    }

    @Override
    public void bindDouble(int i, double value) {
        this.bindingTypes[i] = 3;
        this.doubleArgs[i] = value;
    }

    @Override
    public void bindLong(int i, long value) {
        this.bindingTypes[i] = 2;
        this.longArgs[i] = value;
    }

    @Override
    public void bindNull(int i) {
        this.bindingTypes[i] = 1;
    }

    @Override
    public void bindString(int i, String value) {
        this.bindingTypes[i] = 4;
        this.stringArgs[i] = value;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // Only indices 1 through bindArgCount are replayed, and a slot whose type is 0 is skipped
        // without binding anything.
        for (int i = 1; i <= this.bindArgCount; i++) {
            int i2 = this.bindingTypes[i];
            if (i2 == 1) {
                program.bindNull(i);
            } else if (i2 == 2) {
                program.bindLong(i, this.longArgs[i]);
            } else if (i2 == 3) {
                program.bindDouble(i, this.doubleArgs[i]);
            } else if (i2 == 4) {
                program.bindString(i, this.stringArgs[i]);
            } else if (i2 == 5) {
                program.bindBlob(i, this.blobArgs[i]);
            }
        }
    }

    public void release() {
        TreeMap<Integer, SqlStatement> treeMap = POOL;
        synchronized (treeMap) {
            // The pool holds one statement per capacity, so putting a statement replaces any
            // pooled one of the same capacity.
            treeMap.put(Integer.valueOf(this.capacity), this);
            // Past 15 entries, drop the largest until 10 remain
            if (treeMap.size() > 15) {
                // For example, 16 entries give 6 removals, taken from the largest capacities down,
                // which leaves 10.
                int size = treeMap.size() - 10;
                Iterator<Integer> iterator = treeMap.descendingKeySet().iterator();
                while (true) {
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    iterator.next();
                    iterator.remove();
                    size = i;
                }
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public int getArgCount() {
        return this.bindArgCount;
    }

    @Override
    public void clearBindings() {
        // The type codes are reset to 0, so bindTo skips every slot until new values are bound.
        java.util.Arrays.fill(this.bindingTypes, 0);
        java.util.Arrays.fill(this.stringArgs, null);
        java.util.Arrays.fill(this.blobArgs, null);
    }

    @Override
    public String getSql() {
        return this.query;
    }
}
