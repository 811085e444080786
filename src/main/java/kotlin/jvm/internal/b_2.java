/*
 * Iterates a byte array from the start: b holds the next index, hasNext compares it with the array
 * length, and nextByte returns the element and advances.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

public final class b_2 extends kotlin.collections.ByteIterator {
    public int b;
    public final byte[] a;

    public b_2(byte[] array) {
        this.a = array;
    }

    @Override
    public boolean hasNext() {
        return this.b < this.a.length;
    }

    @Override
    public byte nextByte() {
        try {
            byte[] values = this.a;
            int position = this.b++;
            return values[position];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the post-increment so b stays at the length after an overrun.
            --this.b;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
