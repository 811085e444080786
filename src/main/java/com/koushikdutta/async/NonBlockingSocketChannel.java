/*
 * Wraps a SocketChannel, switches it to non-blocking mode and exposes it as a readable, scattering
 * channel. Each read and close goes straight to that socket.
 */
package com.koushikdutta.async;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractSelectableChannel;

public class NonBlockingSocketChannel implements ReadableByteChannel, ScatteringByteChannel {

    /**
     * Both fields refer to the same socket: close and isOpen use this one, and reads use
     * socketChannel.
     */
    public AbstractSelectableChannel channel;
    public SocketChannel socketChannel;

    public NonBlockingSocketChannel(SocketChannel channel) throws IOException {
        // Because the socket is non-blocking, a read may return 0 when no bytes are ready, and it
        // returns -1 at end of stream.
        channel.configureBlocking(false);
        this.channel = channel;
        socketChannel = channel;
    }

    public void close() throws IOException {
        channel.close();
    }

    public boolean isOpen() {
        return channel.isOpen();
    }

    public int read(ByteBuffer dst) throws IOException {
        return socketChannel.read(dst);
    }

    public long read(ByteBuffer[] dsts) throws IOException {
        return socketChannel.read(dsts);
    }

    public long read(ByteBuffer[] dsts, int offset, int length) throws IOException {
        return socketChannel.read(dsts, offset, length);
    }

}
