/*
 * Receives framed signalling over a TCP socket on its own thread. Each frame is a header of
 * configured length, then a two-byte length, then that many payload bytes. The payload is
 * optionally unwrapped from TLS records and decoded, and then handed to the SIPProvider. The
 * thread starts paused without a socket and waits on its monitor until changeSocket installs one.
 * After an error has caused a new socket to be requested, it waits again for that call.
 */
package signalling.receiver;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.DataInputStream;
import java.io.EOFException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import app.tls.TlsRecords;

import timber.log.Timber;

/**
 * Reads length-framed signalling from TCP. When an iteration ends in an error with reconnectAllowed
 * set, it closes the socket and asks socketListener for a new one.
 */
public class SipRecvThreadTcp extends Thread {

    public SIPProvider provider;

    /**
     * Replaced only inside changeSocket, which holds this object's monitor while it does so.
     */
    public Socket socket = null;
    public volatile boolean running;
    public volatile boolean paused;
    public int socketSource = -1;
    /**
     * changeSocket clears this while it closes the old socket. It is set again after a full frame,
     * a timeout or an oversized length.
     */
    public boolean reconnectAllowed = true;
    public SocketRecreateListener socketListener;

    /**
     * socket2 and livenessChallengeEnabled are not used, so the receiver starts paused with no
     * socket and run waits until changeSocket is called. Unlike the UDP receivers, no read timeout
     * is set here.
     */
    public SipRecvThreadTcp(SIPProvider parent2, String name, Socket socket2, SocketRecreateListener listener, boolean livenessChallengeEnabled) {
        super(name);
        this.provider = parent2;
        socketListener = listener;
        Timber.w(" new SIPRecvThreadTCP() : " + name);
        paused = true;
        running = true;
    }

    /**
     * The whole swap runs under this object's monitor, which run also takes before it checks
     * paused and socket, so run never sees a half-done change. A null new_socket throws here when
     * logging is on. Otherwise run fails on its first read, pauses and requests a new socket.
     */
    public void changeSocket(Socket new_socket, int socketSource) {
        synchronized(this) {
        Timber.w("changeSocket called from : " + socketSource);

            if (SIPProvider.loggingEnabled) Timber.i("resumeReceiving()");
            if (socket != null && !socket.isClosed()) {
                // Cleared so that a read failing on the socket closed here does not request yet
                // another socket through run's finally block.
                reconnectAllowed = false;
                try {
                    socket.close();
                } catch (Exception e) {
                    Timber.e(e);
                }
                socket = null;
            }
            if (SIPProvider.loggingEnabled) Timber.i("Closed old socket");
            try {
                Thread.sleep(5);
            } catch (Exception e) {
            }
            socket = new_socket;
            if (SIPProvider.loggingEnabled)
                Timber.i("Assigned new socket: " + socket.getRemoteSocketAddress());
            this.socketSource = socketSource;
            paused = false;
            // Re-entering the monitor that is already held is allowed, and notify wakes run if it
            // is waiting.
            synchronized (this) {
                notify();    // notifying , receiving will resume.
            }
            reconnectAllowed = true;
            Timber.w("notified");
        }
    }

    @Override
    public void run() {

        final ByteArray recArray = new ByteArray(2000);

        while(SIPProvider.running && this.running) {
            recArray.reset();
            try {
                // The check and the wait happen under the same monitor that changeSocket holds, so
                // its notify cannot slip in between them. wait() is not in a loop, so any wake-up
                // leads to a read attempt.
                synchronized(this){
                    if(paused || (socket == null) || socket.isClosed()) {
                        Timber.i(" Socket closed.. going to wait");
                        wait();
                    }
                }

                    Timber.i(" Waiting to receive data");
                    int totalBytesRead = 0;
                    // The header of getHeaderLength() bytes is read in full and then overwritten.
                    // A negative read (end of stream) ends the iteration with an exception.
                    while (totalBytesRead < SIPProvider.getSignalingConfig().getHeaderLength()) {
                        // read may return fewer bytes than asked for, so the loop adds them up
                        // until the whole header is in.
                        int readBytes = socket.getInputStream().read(recArray.arr, totalBytesRead, SIPProvider.getSignalingConfig().getHeaderLength() - totalBytesRead);
                        totalBytesRead += readBytes;
                        if (readBytes < 0) {
                            if (SIPProvider.loggingEnabled)
                                Timber.i(" Invalid data read : read " + readBytes + " Bytes out of " + SIPProvider.getSignalingConfig().getHeaderLength());
                            throw new EOFException("End of stream");
                        }
                        if (SIPProvider.loggingEnabled)
                            Timber.i(" Reading header: read " + totalBytesRead + " Bytes out of " + SIPProvider.getSignalingConfig().getHeaderLength());
                    }
                    // The two length bytes, read after the header, go to the start of the same
                    // buffer. readFully throws EOFException if the stream ends before both arrive.
                    new DataInputStream(socket.getInputStream()).readFully(recArray.arr, 0, 2);
                    // Two-byte big-endian payload length
                    int packetSize = (recArray.arr[0]&0xFF) << 8 | recArray.arr[1]&0xFF;
                    // For length bytes 0x01 0x2C, packetSize is 1*256 + 44 = 300, so 300 payload
                    // bytes are read next.
                    if (SIPProvider.loggingEnabled) Timber.i(" Got Packet Size: " + packetSize);
                    // A declared size larger than the buffer is rejected before any payload is
                    // read. The rest of that frame is never consumed, and the handler below pauses
                    // the thread so that the socket is replaced.
                    if (packetSize > recArray.arr.length) {
                        throw new ArrayIndexOutOfBoundsException("Packet size " + packetSize + " exceeds buffer size " + recArray.arr.length);
                    }
                    // The payload is read from index 0, over the header and length bytes.
                    recArray.reset();

                    totalBytesRead = 0;
                    // With packetSize 0 this loop is skipped. Such a frame still goes through
                    // decodeData when there is a header, but it is not passed to processTcpPacket.
                    while (totalBytesRead < packetSize) {
                        int readBytes = socket.getInputStream().read(recArray.arr, totalBytesRead, packetSize - totalBytesRead);
                        totalBytesRead += readBytes;
                        if (readBytes < 0) {
                            if (SIPProvider.loggingEnabled)
                                Timber.i(" Invalid data read : read " + readBytes + " Bytes out of " + SIPProvider.getSignalingConfig().getHeaderLength());
                            throw new EOFException("End of stream");
                        }
                        if (SIPProvider.loggingEnabled)
                            Timber.i(" Reading Data: read " + totalBytesRead + " Bytes out of " + packetSize);
                    }
                    // This is set to the declared size once that many bytes have arrived.
                    recArray.length = packetSize;

                    if(SIPProvider.protocolType==Integer.parseInt("103")){
                        // For protocolType 103 the frame comes as TLS records; their joined
                        // payload length becomes the payload length.
                        recArray.length = TlsRecords.unwrap(recArray.arr, recArray.offset, recArray.length);
                    }

                    // A full frame was read, so the finally block below keeps the socket open.
                    reconnectAllowed = true;
                    if (SIPProvider.loggingEnabled)
                        Timber.i("In " + getName() + " SIPRecvThreadTCP.run socket.receive: " + packetSize);

                    // decodeData runs only when the configuration has a header. With header length
                    // 0 the payload goes on exactly as it was read.
                    if (SIPProvider.getSignalingConfig().getHeaderLength() > 0)
                        provider.decodeData(recArray);

                    if (SIPProvider.loggingEnabled && packetSize > 0)
                        Timber.i("In " + getName() + " Decoded data : \r\n" + recArray.toString());

                    if (packetSize > 0)
                        provider.processTcpPacket(recArray);
                }catch (SocketTimeoutException ste) {
                // This class sets no timeout. If the socket has one, an idle timeout is only
                // logged, and because paused is unchanged the finally block does nothing.
                if (SIPProvider.loggingEnabled) Timber.e("SocketTimeoutException :  from: " + socket);
                reconnectAllowed = true;
            } catch (ArrayIndexOutOfBoundsException e) {
                // Pausing here with reconnectAllowed true makes the finally block close this
                // socket and request a new one.
                paused = true;

                if (SIPProvider.loggingEnabled && socket != null)
                    Timber.e("ArrayIndexOutOfBoundsException : Socket: " + socket);
                reconnectAllowed = true;
            } catch (Exception e) {
                // Other failures, including end of stream and I/O errors, pause the thread.
                // Whether the socket is then replaced depends on reconnectAllowed as it stands, so
                // a failure while changeSocket has it cleared requests nothing.
                Timber.e(e);
                paused = true;
                if (SIPProvider.loggingEnabled) Timber.e("Exception : socket: " + socket + " Exception: " + e);
            } finally {
                // This runs after every iteration. When the thread has paused on an error and
                // reconnectAllowed is true, the current socket is closed and a replacement is
                // requested.
                if(socketListener!=null && reconnectAllowed && paused) {
                    try {
                        if(socket!=null && !socket.isClosed()) socket.close();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    Timber.e("Requesting to create new socket");
                   // socket may be null here and is passed unchanged. The thread stays paused and
                   // waits on the next pass until changeSocket supplies a replacement.
                   socketListener.requestNewSocket(socket, "finally");
                }
            }

        }
        Timber.e(" OUT OF WHILE ");

    }
}
