/*
 * Turns a filled MetadataInputBuffer into an ExoPlayer Metadata object.
 */
package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataDecoder {
    Metadata decode(MetadataInputBuffer metadataInputBuffer);
}
