/*
 * Collects bound query arguments into a plain list, so the values can be handed to a Room query
 * callback as one List.
 */
package app.chat.callback;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.Collections;
import java.util.List;


public final class ListArgs implements SupportSQLiteProgram {
    public List<Object> bindArgs;

    @Override // SupportSQLiteProgram
    public final void bindBlob(int index, byte[] value) {
        // Each bind replaces the element at index with List.set, which does not grow the list, so
        // the list must already hold an element at every index that gets bound.
        this.bindArgs.set(index, value);
    }

    @Override // SupportSQLiteProgram
    public final void bindDouble(int index, double value) {
        this.bindArgs.set(index, Double.valueOf(value));
    }

    @Override // SupportSQLiteProgram
    public final void bindLong(int index, long value) {
        this.bindArgs.set(index, Long.valueOf(value));
    }

    @Override // SupportSQLiteProgram
    public final void bindNull(int index) {
        this.bindArgs.set(index, null);
    }

    @Override // SupportSQLiteProgram
    public final void bindString(int index, String value) {
        this.bindArgs.set(index, value);
    }

    public void close() {
    }

    @Override // SupportSQLiteProgram
    public final void clearBindings() {
        // Clearing keeps the list's size and only sets its values to null.
        Collections.fill(this.bindArgs, null);
    }
}
