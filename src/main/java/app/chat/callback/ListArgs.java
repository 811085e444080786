package app.chat.callback;

import java.util.List;

import sqlite.SqlProgram;

/**
 * Bound values are written into bindArgs with List.set. The list must already hold an element at
 * every bound index, or IndexOutOfBoundsException is thrown.
 */
public final class ListArgs implements SqlProgram {
    public List<Object> bindArgs;

    @Override // SqlProgram
    public final void bindBlob(int index, byte[] value) {
        this.bindArgs.set(index, value);
    }

    @Override // SqlProgram
    public final void bindDouble(int index, double value) {
        this.bindArgs.set(index, Double.valueOf(value));
    }

    @Override // SqlProgram
    public final void bindLong(int index, long value) {
        this.bindArgs.set(index, Long.valueOf(value));
    }

    @Override // SqlProgram
    public final void bindNull(int index) {
        this.bindArgs.set(index, null);
    }

    @Override // SqlProgram
    public final void bindString(int index, String value) {
        this.bindArgs.set(index, value);
    }

    public void close() {
    }
}
