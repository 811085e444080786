/*
 * Iterates an int array from the start: b holds the next index, hasNext compares it with the array
 * length, and nextInt returns the element and advances.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class f_2 extends IntIterator {
    public int b;
    public final int[] a;

    public f_2(int[] array) {
        this.a = array;
    }

    @Override
    public int nextInt() {
        try {
            int[] values = this.a;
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
