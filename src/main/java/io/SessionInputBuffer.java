package io;

import org.apache.http.util.CharArrayBuffer;

import java.io.IOException;

import org.apache.http.io.HttpTransportMetrics;

/**
 * Reading contract for a session buffer: single bytes, byte ranges into an array, lines into a
 * CharArrayBuffer, and transport metrics. awaitData is deprecated.
 */
public interface SessionInputBuffer {
    @Deprecated
    boolean awaitData(int i) throws IOException;

    HttpTransportMetrics getMetrics();

    int read() throws IOException;

    int read(byte[] bArr, int i, int i2) throws IOException;

    int readLine(CharArrayBuffer charArrayBuffer) throws IOException;
}
