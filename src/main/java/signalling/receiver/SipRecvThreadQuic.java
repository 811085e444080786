/*
 * Runs a UDP receive loop on its own thread. Each datagram goes through a JitterInitializer
 * decoder, and the result goes to the SIPProvider with the sender's address. The thread starts
 * paused with no socket and waits on its own monitor until changeSocket installs a socket, sets a
 * 30-second read timeout, clears paused and notifies it. The loop ends once SIPProvider.running or
 * running is false, which it checks at the top of each pass.
 */
package signalling.receiver;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import packets.ByteUtils;
import packets.JitterInitializer;

import timber.log.Timber;

public class SipRecvThreadQuic extends Thread {

    public SIPProvider provider;
    public volatile DatagramSocket socket = null;
    public volatile boolean running;
    public volatile boolean paused;
    public int socketSource = -1;
    public final Object lock = new Object();
    public JitterInitializer quicDecoder;
    /**
     * socket2 is not used, so the receiver always starts paused with no socket and run waits until
     * changeSocket is called. The decoder is created and initialised once here and is reused for
     * every packet.
     */
    public SipRecvThreadQuic(SIPProvider parent2, String name, DatagramSocket socket2) {
        super(name);
        provider = parent2;
        this.socket = null;
        if(SIPProvider.loggingEnabled) Timber.w(" new SIPRecvThread() : " + name);

        paused=true;

        running = true;

        quicDecoder = new JitterInitializer();
        quicDecoder.init();
    }



    /**
     * Closing the old socket first makes a blocked receive fail, after which the loop picks up the
     * replacement. paused and socket are set before the synchronized notify, and run re-checks
     * them under the same monitor, so the wake-up cannot be missed.
     */
    public void changeSocket(DatagramSocket new_socket2, int socketSource) {
        if(SIPProvider.loggingEnabled) {
            Timber.w("changeSocket called from : " + socketSource);
        }

        if (socket!= null) {
            if(SIPProvider.loggingEnabled) Timber.i(" Changing Signaling Socket. New socket is: "+new_socket2+" and Old Socket is:"+socket);
            try {
                socket.close();
            } catch (Exception e) {}

            socket = null;
        }

        try {
            Thread.sleep(5);
        }catch(Exception e){
            Timber.e(e);
        }

        socket = new_socket2;
        this.socketSource = socketSource;

        try {
            socket.setSoTimeout(30000);
        }catch (Exception e){
            Timber.e(e);
        }

        paused = false;

        synchronized(this){
            notify();    // notifying , receiving will resume.
        }
        if(SIPProvider.loggingEnabled) Timber.w("notified to resume receiving");
        synchronized(lock){
            lock.notify();
        }
    }

    @Override
    public void run() {

        final ByteArray recArray = new ByteArray(2000);
        byte[] data = recArray.arr;
        DatagramPacket dp = new DatagramPacket(data, 2000);

        while(SIPProvider.running && this.running)
        {
            recArray.reset();
            try
            {
                // wait() is not in a loop, so after a wake-up the code goes straight on. If the
                // socket is still missing, the receive fails and the next pass waits again.
                if(paused || (socket == null) || socket.isClosed()) {
                    synchronized(this){
                        if(paused || (socket == null) || socket.isClosed()) {
                            if(SIPProvider.loggingEnabled) Timber.i(" Socket closed.. going to wait");
                            wait();
                        }
                    }
                }

                if(SIPProvider.loggingEnabled) Timber.w("resumed for receiving");

                // The length goes back to the full buffer because both receive and the decoder
                // result below shrink it.
                dp.setLength(2000);

                if(SIPProvider.loggingEnabled) Timber.i(" Waiting to receive data");

                socket.receive(dp);

                recArray.length = dp.getLength();

                if(SIPProvider.loggingEnabled) Timber.w(" SipRecvThread.run socket.receive: "+dp.getLength()+" from : "+dp.getSocketAddress());

                // getData() returns the array the packet was built on, which is recArray.arr, so
                // the decoder works on the same buffer that the loop reuses.
                byte[] rtpData = dp.getData();
                // These two hex dumps are written whether or not loggingEnabled is set.
                Timber.i("Before decoding QUIC: %s", ByteUtils.toHexString(dp.getData(), dp.getLength()));
                // The int that decode returns becomes the packet length. A negative value, or one
                // past the 2000-byte buffer, makes setLength throw IllegalArgumentException; it is
                // caught below and the packet is dropped.
                dp.setLength(quicDecoder.decode(rtpData, 0, dp.getLength()));
                Timber.i("After decoding QUIC: %s", ByteUtils.toHexString(dp.getData(), dp.getLength()));
                recArray.copy(dp.getData());
                // The provider sees the decoded length, not the number of bytes received.
                recArray.length = dp.getLength();
                this.provider.processReceivedPacket(recArray, (InetSocketAddress) dp.getSocketAddress());

            }
            catch (SocketTimeoutException ste)
            {
                // Idle timeouts are only logged, and the loop then re-checks its flags.
                if(SIPProvider.loggingEnabled) Timber.w(" SIPRecvThread->SocketTimeoutException: for Socket: "+socket+" Exception: "+ste);
            }catch(InterruptedException e){
                if(SIPProvider.loggingEnabled) Timber.w(" SIPRecvThread->InterruptedException: for Socket: "+socket+" Exception: "+e);
            }
            catch(SocketException se)
            {
                // A socket closed by changeSocket during receive ends up here. The next pass then
                // uses the new socket or waits.
                if(SIPProvider.loggingEnabled) Timber.e(" SIPRecvThread->SocketException: for Socket: "+socket+" Exception: "+se);
            }
            catch (Exception e)
            {
                if(SIPProvider.loggingEnabled) Timber.e(e, " SIPRecvThread->Exception: for Socket: %s", socket);
            }
        }
        if(SIPProvider.loggingEnabled) Timber.e("Out of while");
    }

}
