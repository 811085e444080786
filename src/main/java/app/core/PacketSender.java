/*
 * A lazily created singleton that sends raw byte buffers as UDP datagrams through a shared
 * SIPProvider. Each sendPacket call logs the request and starts a new thread. That thread wraps
 * the bytes in a DatagramPacket addressed to sipProvider.socketAddress and hands it to
 * sipProvider.sendPacket. sipProvider must be assigned before sending, and it is read when the
 * thread runs, not when sendPacket is called.
 */
package app.core;

import logging.DebugLogger;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.net.DatagramPacket;

public class PacketSender {
    public static PacketSender instance = null;
    public static DebugLogger logger;

    public static PacketSender getInstance() {
        // The null check has no synchronization, so two threads entering at once can each create a
        // logger and an instance.
        if (instance == null) {
            logger = new DebugLogger("iftaApiLog");
            instance = new PacketSender();
        }
        return instance;
    }

    public SIPProvider sipProvider;

    /**
     * Sends the first length bytes of data. If length is greater than data.length, the
     * DatagramPacket constructor throws IllegalArgumentException inside the worker thread, not to
     * this caller.
     */
    public void sendPacket(final byte[] data, final int length) {
        logger.log("Packet api is making request with packet length = " + length);
        new Thread(new PacketTask(data, length)).start();
    }

    public class PacketTask implements Runnable {
        public byte[] data;
        public int length;

        public PacketTask(final byte[] data, final int length) {
            this.data = data;
            this.length = length;
        }

        @Override
        public void run() {
            final DatagramPacket datagramPacket = new DatagramPacket(data, length);
            datagramPacket.setSocketAddress(sipProvider.socketAddress);
            sipProvider.sendPacket(datagramPacket);
        }
    }

}
