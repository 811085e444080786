// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types the app names beside its own player classes. No media engine.
package com.google.android.exoplayer2.metadata;

public class MetadataDecoderException extends Exception {
    public MetadataDecoderException(String message) {
        super(message);
    }

    public MetadataDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
