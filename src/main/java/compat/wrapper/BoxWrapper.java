/*
 * Deprecated wrapper that stores the ContentLengthStrategy given at construction in a public final
 * field.
 */
package compat.wrapper;

import http.entity.ContentLengthStrategy;

@Deprecated
public class BoxWrapper {
    /** The wrapped strategy. */
    public final ContentLengthStrategy wrapped;

    public BoxWrapper(final ContentLengthStrategy contentLengthStrategy) {
        wrapped = contentLengthStrategy;
    }
}
