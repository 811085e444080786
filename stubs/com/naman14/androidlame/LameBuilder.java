// Stand-in for the LAME MP3 encoder binding com.naman14.androidlame (not served by any registry
// here): the encoder settings the app fills in (a sample rate in, b sample rate out, c bit rate,
// d channels).
package com.naman14.androidlame;

public class LameBuilder {
    public int a = 44100;
    public int b;
    public int c = 128;
    public int d = 2;
}
