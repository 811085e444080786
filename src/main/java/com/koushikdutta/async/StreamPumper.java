/*
 * Pumps up to length bytes from an InputStream into a DataSink and is driven by the sink's
 * writeable callback. Each onWriteable call reads a chunk only when nothing is pending, writes it,
 * and keeps looping while the sink takes everything. If data stays pending, it returns and waits
 * for the next call. End of stream or reaching length releases the pump and reports null, and any
 * exception releases it and reports that exception.
 */
package com.koushikdutta.async;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.WritableCallback;
import com.koushikdutta.async.util.Allocator;
import com.koushikdutta.async.util.StreamUtility;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class StreamPumper implements WritableCallback {
    public final InputStream input;
    public final long length;

    public int offset;
    public ByteBufferList bufferList;
    public Allocator allocator;

    public final DataSink sink;
    public final CompletedCallback callback;

    public StreamPumper(DataSink sink, InputStream input, long size, CompletedCallback callback) {
        this.sink = sink;
        this.input = input;
        this.length = size;
        this.callback = callback;

        offset = 0;

        bufferList = new ByteBufferList();
        allocator = new Allocator();
        // The minimum allocation is capped at 1 MiB, so a 4000-byte stream asks for 4000 and a 5
        // MiB stream asks for 1048576, and the int cast cannot overflow.
        allocator.setMinAlloc((int) Math.min(1024 * 1024, size));
    }

    /**
     * Clearing both callbacks stops the sink from calling this pump again before its buffers are
     * recycled and the stream is closed.
     */
    public final void release() {
        sink.setClosedCallback(null);
        sink.setWriteableCallback(null);

        bufferList.recycle();

        StreamUtility.closeQuietly(input);
    }

    @Override
    public void onWriteable() {
        try {
            do {
                // read more only once everything pending has been written
                if (!bufferList.hasRemaining()) {
                    ByteBuffer b = allocator.allocate();
                    long bytesRemainingLong = length - offset;
                    // Clamping to the buffer capacity keeps the int cast in range. With length
                    // 3000, offset 2048 and capacity 8192, at most 952 bytes are read.
                    long bytesAvailableToReadLong = Math.min(bytesRemainingLong, b.capacity());
                    int bytesAvailableToRead = (int) bytesAvailableToReadLong;

                    int bytesRead = input.read(b.array(), 0, bytesAvailableToRead);
                    // Once offset reaches length, the read asks for 0 bytes and gets 0, so the
                    // offset check ends the pump after exactly length bytes.
                    if (bytesRead == -1 || offset == length) {
                        release();
                        callback.onCompleted(null);
                        return;
                    }

                    allocator.track(bytesRead);
                    offset += bytesRead;

                    ((Buffer) b).position(0);
                    ((Buffer) b).limit(bytesRead);

                    bufferList.add(b);
                }

                // The loop repeats only when the sink drained the whole list. Bytes left over mean
                // the sink is full for now.
                sink.write(bufferList);
            } while (!bufferList.hasRemaining());
        }
        catch (Exception e) {
            // on failure, end the pump and report the error
            release();
            callback.onCompleted(e);
        }
    }
}
