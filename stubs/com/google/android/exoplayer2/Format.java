// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types the app names beside its own player classes. No media engine.
package com.google.android.exoplayer2;

public class Format {
    public final String sampleMimeType;
    /** The subsample offset in microseconds. */
    public final long J;

    public Format(String sampleMimeType, long subsampleOffsetUs) {
        this.sampleMimeType = sampleMimeType;
        this.J = subsampleOffsetUs;
    }
}
