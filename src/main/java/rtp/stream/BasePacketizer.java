/*
 * A shared base for Runnable packetizers. It holds the frame queue, an RtpSession and that
 * session's packet buffer, so subclasses write payload bytes straight after the RTP header.
 */
package rtp.stream;

import app.frame.ByteFrame;

import java.net.SocketException;
import java.util.concurrent.BlockingQueue;

public abstract class BasePacketizer implements Runnable {
    public long baseTimestamp;
    public byte[] buffer;
    public RtpSession rtp;
    public BlockingQueue<ByteFrame> queue;
    public boolean running;
    public BasePacketizer(BlockingQueue<ByteFrame> queue) throws SocketException {
        this.rtp = new RtpSession();
        this.queue = queue;
        buffer = rtp.packetBuffer;
    }
}
