/*
 * Runs a UDP receive loop on its own thread and hands each signalling datagram to the SIPProvider,
 * either as received or after decoding it with key. The thread sleeps on its own monitor whenever
 * it is paused or has no open socket. changeSocket and changeSocketWithKey close the old socket,
 * install a new one with a 30-second read timeout, clear paused and notify the thread.
 * closeReceiver clears running and wakes the thread so the loop ends. The loop also stops once
 * SIPProvider.running is false, which it checks at the top of each pass.
 */
package signalling.receiver;

import androidx.camera.core.i0_2;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import timber.log.Timber;

public class SipRecvThread extends Thread {

    public SIPProvider provider;

    /**
     * This is volatile so that the loop thread sees a socket that another thread replaced through
     * changeSocket or closed through closeReceiver. While it is null or closed, the loop waits.
     */
    public volatile DatagramSocket socket = null;
    public volatile boolean running;
    public volatile boolean paused;
    public volatile String key;
    /**
     * Becomes true once any datagram has arrived, and this class never sets it back to false.
     */
    public volatile boolean received;
    public static final int DEFAULT_VALUE = 0;
    public int socketSource = -1;
    public final Object lock = new Object();

    /**
     * With a non-null socket the loop starts receiving at once. With null it starts paused and
     * waits in run until changeSocket is called. A failure while setting the timeout is only
     * logged. When dummy is true, one extra thread is started here with this receiver passed to
     * it.
     */
    public SipRecvThread(SIPProvider parent2, String name, DatagramSocket socket2, boolean dummy) {
        super(name);
        provider = parent2;
        this.socket = socket2;
        key = null;
        if(SIPProvider.loggingEnabled) Timber.w(" new SIPRecvThread() : %s",name);

        if (socket2 != null) {
            this.socket = socket2;
            try{
                // The 30-second timeout makes an idle receive throw SocketTimeoutException, so the
                // loop comes back to re-check its running flags at least that often.
                this.socket.setSoTimeout(30000);
            }catch (Exception e){
                Timber.e(e);
            }
            paused = false;
        }else paused=true;

        running = true;

        if(dummy) new Thread(new i0_2(this, 9)).start();
    }

    /**
     * Starts unpaused on the given socket and stores key for decoding responses. If socket2 is
     * null, setSoTimeout throws and the error is only logged, and run then waits because socket is
     * null.
     */
    public SipRecvThread(SIPProvider parent2, String name, DatagramSocket socket2, String key2) {
        super(name);
        provider = parent2;
        this.socket = socket2;
        key = key2;
        if(SIPProvider.loggingEnabled) Timber.w(" new SIPRecvThread() : %s",name);
        this.socket = socket2;
        try{
            this.socket.setSoTimeout(30000);
        }catch (Exception e){
            Timber.e(e);
        }
        paused = false;
        running = true;
    }

    /**
     * Closing the old socket first makes a receive blocked on it fail with SocketException, so the
     * loop comes round again and picks up the new socket. socketSource is only logged and stored.
     * With a null new_socket2 the timeout call fails and is logged, and the loop goes back to
     * waiting after one failed receive.
     */
    public void changeSocket(DatagramSocket new_socket2, int socketSource) {
        if(SIPProvider.loggingEnabled) {
            Timber.w("%s changeSocket called from : %s", getName(), socketSource);
        }

        if (socket!= null) {
            if(SIPProvider.loggingEnabled) Timber.i("%s  Changing Signaling Socket. New socket is: "+new_socket2+" and Old Socket is:"+socket, getName());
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

        // paused and socket are set before this monitor is taken, and run re-checks them while
        // holding the same monitor. Because of that, this notify cannot be lost between run's
        // check and its wait().
        synchronized(this){
            notify();    // notifying , receiving will resume.
        }
        if(SIPProvider.loggingEnabled) Timber.w("%s notified to resume receiving", getName());
        synchronized(lock){
            lock.notify();
        }
    }

    /**
     * Takes the same steps as changeSocket and also replaces the key that decodes later responses,
     * before the loop is woken.
     */
    public void changeSocketWithKey(DatagramSocket new_socket2, int socketSource2, String key2) {
        if(SIPProvider.loggingEnabled) {
            Timber.w("%s changeSocket called from : %s", getName(), socketSource2);
        }
        if (socket!= null) {
            if(SIPProvider.loggingEnabled) Timber.i("%s  Changing Signaling Socket. New socket is: "+new_socket2+" and Old Socket is:"+socket, getName());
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
        key = key2;
        this.socketSource = socketSource2;
        try {
            socket.setSoTimeout(30000);
        }catch (Exception e){
            Timber.e(e);
        }

        paused = false;

        synchronized(this){
            notify();    // notifying , receiving will resume.
        }
        if(SIPProvider.loggingEnabled) Timber.w("%s notified to resume receiving", getName());
        synchronized(lock){
            lock.notify();
        }
    }

    /**
     * Takes effect only at the loop's next pass. A receive already in progress goes on until data
     * arrives, the timeout fires or the socket is closed.
     */
    public void pauseReceiving() {
        if(SIPProvider.loggingEnabled) Timber.w("%s pauseReceiving()", getName());
        paused = true;
    }

    /**
     * running is cleared before the socket is closed, the monitors are notified and the thread is
     * interrupted. So whichever of these wakes the loop, it ends at the while check. The caller
     * then sleeps for 100 ms.
     */
    public void closeReceiver() {
        if(SIPProvider.loggingEnabled) Timber.w("%s closeReceiver()", getName());
        running = false;
        try{socket.close();}catch(Exception e){Timber.e(e);}
        synchronized(this){notify();}
        synchronized(lock){lock.notify();}
        interrupt();
        try {Thread.sleep(100);} catch (Exception e) {Timber.e(e);}
    }

    @Override
    public void run() {

        // One buffer and one packet are reused for every datagram. recArray.arr is the packet's
        // backing array, so receive writes straight into it.
        final ByteArray recArray = new ByteArray(2000);
        byte[] data = recArray.arr;
        DatagramPacket dp = new DatagramPacket(data, 2000);
        byte[] responseData;

        if(SIPProvider.loggingEnabled) Timber.e("%s run SIPProvider.running: %s, threadRunning: %s", getName(), SIPProvider.running, this.running);

        while(SIPProvider.running && this.running)
        {
            recArray.reset();
            try
            {
                // The unlocked check avoids taking the monitor in the common case, and the locked
                // re-check pairs with the notify in changeSocket. wait() is not in a loop, so any
                // wake-up leads to a receive; a socket that is still missing fails there, and the
                // next pass waits again.
                if(paused || (socket == null) || socket.isClosed()) {
                    synchronized(this){
                        if(paused || (socket == null) || socket.isClosed()) {
                            if(SIPProvider.loggingEnabled) Timber.i("%s Socket closed.. going to wait", getName());
                            wait();
                        }
                    }
                }

                if(SIPProvider.loggingEnabled) Timber.w("%s resumed for receiving", getName());

                // receive shrinks the packet length to the size of the last datagram, so the
                // length is set back to the full 2000 bytes before every receive.
                dp.setLength(2000);

                if(SIPProvider.loggingEnabled) Timber.i("%s Waiting to receive data", getName());

                socket.receive(dp);

                // Only the first getLength() bytes of arr belong to this datagram, and the bytes
                // after them are left over from earlier packets.
                recArray.length = dp.getLength();
                received = true;

                if(SIPProvider.loggingEnabled) Timber.w("%s SipRecvThread.run socket.receive: "+dp.getLength()+" from : "+dp.getSocketAddress(), getName());

                // Encoded responses are decoded with the key before being handed to the provider
                if(SIPProvider.protocolType==106 || SIPProvider.getSignalingConfig().getCurrentSignalingExtension().equalsIgnoreCase("110")) {

                    // SIPProvider.useAlternateDecoding chooses the decoder for each packet. Both
                    // decoders take the whole buffer together with key.
                    if (SIPProvider.useAlternateDecoding) {
                        responseData = androidx.camera.core.impl.utils.executor.a.v(recArray.arr, key);
                    } else {
                        responseData = codec.PayloadDecoder.decode(recArray.arr, "###", key);
                    }
                    // A null or empty decode result drops the datagram, which is only logged.
                    if (responseData != null && responseData.length > 0) {
                        if (SIPProvider.loggingEnabled) {
                            Timber.i("%s ResponseLength: %s", getName(), responseData.length);
                        }
                        recArray.copy(responseData);
                        // Decoded packets are credited to provider.signalingServerAddress, not to
                        // the sender address held in dp.
                        provider.processReceivedPacket(recArray, provider.signalingServerAddress);
                        // After one decoded response is handed on, the socket is closed. The next
                        // pass then waits until a changeSocket call supplies a new socket.
                        socket.close();
                    } else {
                        if (SIPProvider.loggingEnabled) {
                            Timber.i("%s Invalid DNS Response from Signaling", getName());
                        }
                    }
                }else{
                    // In every other case the raw bytes go to the provider together with the
                    // datagram's sender address.
                    provider.processReceivedPacket(recArray, (InetSocketAddress) dp.getSocketAddress());
                }
            }
            catch (SocketTimeoutException ste)
            {
                // Timeouts are expected while idle and are only logged. The loop then re-checks
                // its flags and receives again.
                if(SIPProvider.loggingEnabled) Timber.w("%s SIPRecvThread->SocketTimeoutException: for Socket: %s Exception: %s", getName(), socket, ste);
            }catch(InterruptedException e){
                // This is reached after closeReceiver interrupts a wait(). The loop then ends
                // because running is false.
                if(SIPProvider.loggingEnabled) Timber.w("%s SIPRecvThread->InterruptedException: for Socket: %s Exception: %s", getName(), socket, e);
            }
            catch(SocketException se)
            {
                // A socket closed by changeSocket or closeReceiver during receive lands here. On
                // the next pass the loop waits, receives on the new socket or exits.
                if(SIPProvider.loggingEnabled) Timber.e("%s SIPRecvThread->SocketException: for Socket: %s Exception: %s", getName(), socket, se);
            }
            catch (Exception e)
            {
                if(SIPProvider.loggingEnabled) Timber.e(e, "%s SIPRecvThread->Exception: for Socket: %s", getName(), socket);
            }
        }
        if(SIPProvider.loggingEnabled) Timber.e("%s Out of while", getName());
    }
}
