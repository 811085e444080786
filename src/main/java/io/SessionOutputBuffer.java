package io;

import org.apache.http.util.CharArrayBuffer;

import java.io.IOException;

import org.apache.http.io.HttpTransportMetrics;

/**
 * Writing contract for a session buffer: single bytes, byte ranges, strings and CharArrayBuffer
 * lines, with flush and transport metrics.
 */
public interface SessionOutputBuffer {
    void flush() throws IOException;

    HttpTransportMetrics getMetrics();

    void write(byte[] bArr, int i, int i2) throws IOException;

    void writeByte(int i) throws IOException;

    void writeLine(CharArrayBuffer charArrayBuffer) throws IOException;

    void writeString(String str) throws IOException;
}
