/*
 * Supplies UDP signalling sockets through a one-slot queue that a background thread fills, and
 * sends each datagram through the socket at the head of that queue. The constructor starts a
 * receive thread and the socket-creating thread. send peeks at the queued socket and moves the
 * receiver onto it when needed, then sends and wakes the receiver. A closed, missing or failing
 * socket, or reaching the sending limit, makes send wake the creating thread for a replacement.
 * socketIndex, sentCount and the creator's flags are read and written by both the calling thread
 * and the creating thread.
 */
package socket.signalling;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.signalling.sipUtil.NetworkLogSharingManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;

import signalling.receiver.SipRecvThread;
import signalling.receiver.SocketRecreateListener;

import timber.log.Timber;

/**
 * This class provide signalling sockets. It has backend data structure which hold created sockets at
 * sockets ready condition. It also keeps track of the socket which is currently in use for sending data.
 *
 */

public class SignallingSocketProvider implements SocketRecreateListener {

    public volatile boolean active;
    /**
     * Generation number of the sending socket. It goes up by one each time the sending limit is
     * reached, and the receiver's socketSource is compared with it to tell whether the receiver
     * still listens on an older socket.
     */
    public volatile int socketIndex;
    /**
     * Counts sends on the current socket, but only when enableSocialBypass is 1 and sendingLimit
     * is above 0. It is set back to 0 when the socket is rotated.
     */
    public volatile int sentCount;
    public int sendingLimit;

    public SIPProvider sipProvider = null;
    public UdpSocketManager udpSocketManager;
    /**
     * Capacity 1 means at most one ready socket. send only peeks, so a socket stays queued and
     * reused until send removes it.
     */
    public ArrayBlockingQueue<DatagramSocket> socketQueue = null;
    public SipRecvThread receiver = null;


    /**
     * Creates the socket queue, the receiver thread and the socket creating thread.
     *
     * @param sipProvider the provider the receiver thread works for
     */

    public SignallingSocketProvider(SIPProvider sipProvider) {
        this.sipProvider = sipProvider;
        sendingLimit = SIPProvider.getConfig().signallingPacketSendingLimit;
        socketQueue = new ArrayBlockingQueue<>(1);

        // The receiver starts with no socket; send hands it one through changeSocket once a socket
        // is queued.
        receiver = new SipRecvThread(sipProvider, "SIPRecvThreadDU", null, true);
        receiver.start();
        socketIndex = 0; //current socket index

        sentCount = 0;

        // The manager thread starts inside its constructor, paused with socketRequested set, so it
        // waits until resume or createNewSocket notifies it.
        udpSocketManager = new UdpSocketManager();
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Wakes the socket creating thread if it is paused and resets the receiver's socket source.
     */

    public void resume() {
        active = true;
        socketIndex = 0; //current socket index

        // socketRequested is only ever cleared in this code, so this branch runs only if
        // createNewSocket has not been called since construction.
        if (udpSocketManager.paused && udpSocketManager.socketRequested) {
            if (SIPProvider.DEBUG) Timber.d("resuming socket provider");
            udpSocketManager.paused = false;
            udpSocketManager.socketRequested = false;
            udpSocketManager.failureCount = 0;
            udpSocketManager.createdCount = 0;
            synchronized (udpSocketManager) {
                udpSocketManager.notify();
            }
        }


        if (receiver != null) {
            receiver.pauseReceiving();
            // -1 differs from every index this class assigns (0 and up), so unless the queued
            // socket is closed, the next send re-attaches the receiver to it.
            receiver.socketSource = -1;
        }
        Timber.i("SocketManager resume time: " + System.currentTimeMillis());
    }

    /**
     * Function will be called to send data. Data will send through different free sockets. Change receiver
     * which works at the other end of sending socket.
     *
     * @param data   byte array, which needed to send
     * @param dstIp  destination ip from its destination will receive response
     * @throws IOException
     */

    public void send(ByteArray data, InetSocketAddress dstIp) throws IOException {

        NetworkLogSharingManager.update();
        long sendingTimeStart = System.currentTimeMillis();
        // peek returns null while the creating thread has not yet put a socket in the queue.
        DatagramSocket currentSocket2 = socketQueue.peek();
        // Read once so the comparison and the tag given to changeSocket use the same index even if
        // another thread changes socketIndex.
        int socketIdLocal = socketIndex;
        NetworkLogSharingManager.update();
        int oldSocket = socketIdLocal % 2;

        //Change receiver.
        if (receiver != null && currentSocket2 != null && (receiver.paused
                || receiver.socket == null
                || receiver.socket.isClosed()
                || (receiver.socketSource != socketIdLocal && !currentSocket2.isClosed()))) {
            //Closing old socket.
            if (SIPProvider.DEBUG) Timber.i("closing old socket at " + oldSocket);
            // The receiver is switched when it is paused, has no socket, has a closed socket, or
            // is tagged with another index while the queued socket is open. For example, after
            // rotation socketIndex is 1 and the receiver tag is 0, so changeSocket(socket, 1)
            // runs.
            try {

                receiver.pauseReceiving();

                if (SIPProvider.DEBUG)
                    Timber.i("Going to change socket of receiver " + receiver.getName() + " with new socket :" + currentSocket2.getRemoteSocketAddress() + " status :" + currentSocket2.isConnected() + " receiver status: " + receiver.paused);


                // Tagging with socketIdLocal makes later sends skip this block until the index
                // changes.
                receiver.changeSocket(currentSocket2, socketIdLocal);

            } catch (Exception e) {
                if (SIPProvider.DEBUG) Timber.e("Could not close old socket : " + e);
                Timber.e(e);
            }
        }
        if (SIPProvider.DEBUG)
            Timber.d("Going to send data using socket at " + socketIndex + " and sentCount: " + sentCount + " signallingSocketQueue.size(): " +
                    socketQueue.size());

        //Sending data.
        if (currentSocket2 != null) {
            // The packet is not sent in this case and the method returns normally after asking for
            // a replacement socket.
            if (currentSocket2.isClosed()) {
                boolean removed = socketQueue.remove(currentSocket2);
                if (SIPProvider.DEBUG)
                    Timber.e("Socket is closed! removed:" + removed + ". creating new Socket. Old Soc: " + currentSocket2);

                udpSocketManager.createNewSocket();
                return;
            }
            try {
                if (!currentSocket2.isClosed()) {   //maybe another thread closed it while this call is running


                    // The packet covers data.length bytes of data.arr starting at data.offset.
                    DatagramPacket request = new DatagramPacket(data.arr, data.offset, data.length);
                    Timber.i("server address " + dstIp);

                    request.setSocketAddress(dstIp);

                    if (SIPProvider.DEBUG)
                        Timber.d("SocketProviderTCP: data sent over ip addr: " + currentSocket2.getRemoteSocketAddress() + " index: " + socketIndex);
                    currentSocket2.send(request);

                    // Clears the received flag before notify, so a thread woken on receiver.lock
                    // sees it false.
                    receiver.received = false;
                    synchronized (receiver.lock) {
                        receiver.lock.notify();
                    }

                    // sentCount is raised only here, so when this condition never holds the
                    // rotation block below never runs. A positive sendingLimit is checked before
                    // any count is made.
                    if (SIPProvider.getConfig().enableSocialBypass == 1 && sendingLimit > 0) {
                        //Keeping sentCount to track to total send be occurred for current socket.
                        sentCount++;
                    }
                } else {
                    //Socket has been closed, remove from queue.
                    try {
                        socketQueue.remove(currentSocket2);
                    } catch (Exception ignored) {

                    }
                    udpSocketManager.createNewSocket();

                }
            } catch (Exception e) {
                if (SIPProvider.DEBUG)
                    Timber.e("SocketProviderTCP: data sent failed. Exception: " + e);

                try {
                    // remove() takes the queue head and throws if the queue is empty; that
                    // exception is ignored. The original send exception is rethrown after a new
                    // socket is requested.
                    socketQueue.remove();
                } catch (Exception ignored) {

                }
                udpSocketManager.createNewSocket();

                throw e;
            }

        } else {
            if (SIPProvider.DEBUG) Timber.e("Socket at " + socketIndex + " is null. ");
            // Nothing is sent; the call returns normally, and the caller's packet is only sent on
            // a later call once a socket is queued.
            udpSocketManager.createNewSocket();

        }

        // With sendingLimit 5, the fifth counted send leaves sentCount at 5. It is reset to 0,
        // socketIndex goes from 0 to 1, and the socket is removed.
        if (sentCount > 0 && (sentCount % sendingLimit == 0)) {
            if (SIPProvider.DEBUG)
                Timber.i("sendPacketCount>0 && (sendPacketCount '%' signallingpacketSendingLimit) == 0 : Going to create new socket");

            sentCount = 0;
            // The creating thread may wake before the removal below; its put then blocks until
            // that removal frees the slot.
            udpSocketManager.createNewSocket();
            socketIndex++;

            if (currentSocket2 != null) {
                //Remove socket from queue and new socket will be created.
                socketQueue.remove(currentSocket2);
            }

        }
        if (SIPProvider.DEBUG)
            Timber.d("Time needed to send over tcp : " + (System.currentTimeMillis() - sendingTimeStart));
    }

    /**
     * Recreation requests through this listener do nothing here; sockets are replaced only from
     * send.
     */
    @Override
    public void requestNewSocket(Socket oldSocket, String errorCause) {

    }

    /**
     * This is UDP socket provider thread.
     */

    public class UdpSocketManager extends Thread {

        public boolean running = false;
        /**
         * paused is cleared only by resume and never set again here; while it is set, each notify
         * still yields one creation attempt.
         */
        public boolean paused = true;
        public boolean socketRequested = true;
        /**
         * createdCount and failureCount are only counted and logged here; resume resets both to 0.
         */
        public int createdCount = 0;
        public int failureCount = 0;

        public UdpSocketManager() {
            super("UDPSocketProvider");
            running = true;
            paused = true;
            start();
            if (SIPProvider.DEBUG) Timber.d("UDPSocketProvider started");
        }

        /**
         * Each notify wakes the wait in run, which then tries to create one socket even while
         * paused, because nothing is checked again after the wait.
         */
        public void createNewSocket() {
            if (SIPProvider.DEBUG) Timber.d("createNewSocket called");
            socketRequested = false;
            synchronized (this) {
                notify();
            }
        }

        @Override
        public void run() {

            running = true;
            createdCount = 0;
            while (running) {
                // When not paused, with no request pending and the slot empty, it creates a socket
                // without waiting. After a failure it retries at once with no delay.
                if (paused || socketRequested || socketQueue.remainingCapacity() == 0) {
                    synchronized (this) {
                        try {

                            if (SIPProvider.DEBUG)
                                Timber.d("Going to wait: " + SIPProvider.pendingList.size());
                            // A single wait with no loop, so each notify leads to exactly one
                            // creation attempt.
                            wait();
                        } catch (InterruptedException e) {
                            if (SIPProvider.DEBUG) Timber.e("exception in wait");
                            Timber.e(e);
                        }
                        if (SIPProvider.DEBUG) Timber.d("resumed from waiting");
                    }
                } else {
                    NetworkLogSharingManager.update();
                }

                try {
                    if (SIPProvider.DEBUG) Timber.i("Creating new socket at " + createdCount);
                    long start = System.currentTimeMillis();
                    DatagramSocket socket = new DatagramSocket();

                    // put blocks while the single slot is occupied.
                    socketQueue.put(socket);

                    if (SIPProvider.DEBUG)
                        Timber.i("New socket creation time : " + (System.currentTimeMillis() - start));

                    ++createdCount;
                    failureCount = 0;
                } catch (Exception e) {
                    if (SIPProvider.DEBUG)
                        Timber.e("SocketManagerUDP Could not Create socket : " + e);
                    Timber.e(e);

                    ++failureCount;
                }
            }

        }
    }

}
