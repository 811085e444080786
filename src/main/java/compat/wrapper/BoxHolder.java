/*
 * Deprecated holder that keeps one ContentLengthStrategy in a public final field.
 */
package compat.wrapper;

import http.entity.ContentLengthStrategy;

@Deprecated
public class BoxHolder {
    public final ContentLengthStrategy wrapped;

    public BoxHolder(final ContentLengthStrategy wrapped) {
        this.wrapped = wrapped;
    }
}
