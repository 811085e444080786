package http.message;

import java.util.Iterator;

/**
 * Iterates over headers; nextHeader returns the next one already typed as Header.
 */
public interface HeaderIterator extends Iterator<Object> {

    /** Indicates if there is another header following it. */
    @Override
    boolean hasNext();

    /** Returns the next header. */
    Header nextHeader();

}
