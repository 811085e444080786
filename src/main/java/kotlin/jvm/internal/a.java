/*
 * Iterates a boolean array from the start: b holds the next index, hasNext compares it with the
 * array length, and nextBoolean returns the element and advances.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

public final class a extends kotlin.collections.BooleanIterator {

    public int b;
    public final boolean[] a;

    public a(boolean[] array) {
        this.a = array;
    }

    @Override
    public boolean nextBoolean() {
        try {
            boolean[] values = this.a;
            int position = this.b++;
            return values[position];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the post-increment so b stays at the length after an overrun.
            --this.b;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return this.b < this.a.length;
    }
}
