/*
 * Iterates an object array from the start: b holds the next index, hasNext compares it with the
 * array length, and next returns the element and advances. remove always throws because the
 * iterator is read-only.
 */
package kotlin.jvm.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class g_2<T> implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
    public int b;
    public final T[] a;

    public g_2(T[] array) {
        this.a = array;
    }

    @Override
    public boolean hasNext() {
        return this.b < this.a.length;
    }

    @Override
    public T next() {
        try {
            T[] values = this.a;
            int position = this.b++;
            return values[position];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the post-increment so b stays at the length after an overrun.
            --this.b;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
