// Stand-in for the LAME MP3 encoder binding com.naman14.androidlame (not served by any registry
// here): no encoder engine, so no MP3 bytes are produced.
package com.naman14.androidlame;

public class AndroidLame {
    private final LameBuilder builder;

    public AndroidLame(LameBuilder builder) {
        this.builder = builder;
    }

    /** Returns the number of MP3 bytes written to mp3buf: none without an engine. */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        return 0;
    }

    public int flush(byte[] mp3buf) {
        return 0;
    }

    public void close() {
    }
}
