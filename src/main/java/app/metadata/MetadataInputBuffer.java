/*
 * Decoder input buffer plus a subsample offset that the renderer sets before decoding.
 */
package app.metadata;

import decoder.DecoderInputBuffer;

public final class MetadataInputBuffer extends DecoderInputBuffer {
    public long subsampleOffsetUs;

    public MetadataInputBuffer() {
        super(1);
    }
}
