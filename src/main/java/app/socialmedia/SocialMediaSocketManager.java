/*
 * Sends outgoing media packets over a rotating set of UDP sockets on random local ports, with one
 * ReceiverThread per slot. sendPacket sends through the socket at socketIndex, can redirect the
 * packet to a configured bypass peer, and can follow it with dummy packets. After every
 * socialPacketSendingLimit packets it moves to the next slot, binds a fresh socket and hands it to
 * that slot's thread. It then closes the slot's old socket and switches sipProvider.mediaTransport
 * over. Settings come from SIPProvider's static config and lists, read anew on each call.
 */
package app.socialmedia;

import com.elvalio.itelmobiledialer.media.MediaManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.NetworkLogSharingManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import sip.call.CallRtpSession;
import packets.ByteUtils;
import app.rtp.ReceiverThread;

import timber.log.Timber;

public class SocialMediaSocketManager {
    public SIPProvider sipProvider = null;
    public DatagramSocket socket;
    public int socketCount;
    public DatagramSocket[] sockets = null;
    public ReceiverThread[] senderThreads = null;
    public boolean[] socketInUse = null;

    public int socketIndex;
    public int packetCount;
    public int peerIndex = 0;
    public MediaManager mediaManager;
    public DatagramPacket dummyPacket;

    public SocialMediaSocketManager(SIPProvider sip, CallRtpSession callRtpSession) {
        this.sipProvider = sip;
        List list = new ArrayList();
        // The socket count is clamped to 2..25. For example, a configured 0 becomes 2 and 40
        // becomes 25.
        socketCount = SIPProvider.getConfig().socialMediaSocketCount;

        if (socketCount < 2) {
            socketCount = 2;
        }

        if (socketCount > 25) {
            socketCount = 25;
        }

        sockets = new DatagramSocket[socketCount];
        senderThreads = new ReceiverThread[socketCount];
        socketInUse = new boolean[socketCount];

        mediaManager = MediaManager.getInstance(sipProvider);

        for (int i = 0; i < socketCount; ++i) {
            socketInUse[i] = false;

            // socketIndex is still 0 and no socket exists yet, so each thread starts with a null
            // socket. A thread gets a socket only when sendPacket rotates into its slot.
            senderThreads[i] = new ReceiverThread(sipProvider, mediaManager, callRtpSession.audioStreamer, sockets[socketIndex]);
            senderThreads[i].start();
        }


        socketIndex = 0;
        packetCount = 0;


            int dummyBufferSize = 100;
            // Filler payload of 100 random bytes, built once and reused for every dummy send with
            // only its destination changed.
            byte[] dummyPayload = new byte[dummyBufferSize];
            for (int i = 0; i < dummyBufferSize; ++i) {
                dummyPayload[i] = (byte) ByteUtils.randomPositiveInt();
            }
            dummyPacket = new DatagramPacket(dummyPayload, dummyBufferSize);

    }


    public void sendPacket(DatagramPacket packet) {
        if (SIPProvider.loggingEnabled) {
            Timber.d("in SocialMediaSocketManager send ");
        }
        try {
            // With bypass on, the destination becomes the peer at peerIndex. That index changes
            // only at rotation, so each batch of packets goes to one peer.
            if (SIPProvider.getConfig().enableSocialBypass == 1 && !SIPProvider.socialBypassAddresses.isEmpty()) {
                packet.setSocketAddress(SIPProvider.socialBypassAddresses.get(peerIndex));
                if (SIPProvider.loggingEnabled) {
                    Timber.d("sending to address " + SIPProvider.socialBypassAddresses.get(peerIndex) + " socialPacketSendingLimit " + SIPProvider.getConfig().socialPacketSendingLimit);
                }
            }
            // An empty slot sends nothing and leaves packetCount unchanged. Since packetCount
            // starts at 0, the first call sends nothing and rotates straight to slot 1.
            if (sockets[socketIndex] != null) {
                sockets[socketIndex].send(packet);

                // In bypass mode 105 each real packet is followed by the dummy packet to every
                // dummy address, sent from the same socket.
                if (SIPProvider.bypassMode == 105) {
                    NetworkLogSharingManager.getInstance();

                    if (SIPProvider.dummyPacketAddresses.size() > 0) {
                        for (InetSocketAddress address: SIPProvider.dummyPacketAddresses){

                            if (SIPProvider.loggingEnabled) {
                                Timber.w("DU-SOCIAL sending dummy packet to: %s", address);
                            }
                            dummyPacket.setSocketAddress(address);
                            sockets[socketIndex].send(dummyPacket);
                        }
                    }
                }

                if (SIPProvider.loggingEnabled) {
                    Timber.d("sending data Length: " + packet.getLength() + " from port: " + sockets[socketIndex].getLocalPort() + " to: " + packet.getSocketAddress());
                }
                packetCount++;
            }
        } catch (Exception exp) {
            if (SIPProvider.loggingEnabled) {
                Timber.e("trying to send to but failed:  %s", exp.getMessage());
            }
            Timber.e(exp);
        }
        // socialPacketSendingLimit must be non-zero, or this modulo throws ArithmeticException
        // outside the try. Example with limit 50 and 3 slots: after the 50th packet on slot 1, 50
        // % 50 == 0, so slot 2 gets a fresh socket and the count restarts at 0.
        if (packetCount % SIPProvider.getConfig().socialPacketSendingLimit == 0) {
            if(SIPProvider.getConfig().enableSocialBypass == 1 && !SIPProvider.socialBypassAddresses.isEmpty()){
                peerIndex = (peerIndex + 1) % SIPProvider.socialBypassAddresses.size();
            }
            packetCount = 0;
            socketIndex = (socketIndex + 1) % socketCount;

            DatagramSocket newSocket = null;
            do {
                // Random ports from 4000 to 53999 fold into 4000..49999 (e.g. 52000 % 50000 is
                // 2000, raised to 6000), and the mask leaves them unchanged. Binding retries with
                // a new port until one succeeds.
                int portNo = ((int) (Math.random() * 50000) + 4000) & 0xFFFF;
                portNo %= 50000;
                if (portNo < 4000) {
                    portNo += 4000; // start from port no 4000
                }

                try {
                    if (SIPProvider.loggingEnabled) {
                        Timber.d("Trying to create new Socket at: %s", portNo);
                    }
                    newSocket = new DatagramSocket(portNo);
                } catch (SocketException e) {
                    if (SIPProvider.loggingEnabled) {
                        Timber.w("Could not create new Socket at: " + portNo + " for : " + e.getMessage());
                    }
                }
            } while (newSocket == null);
            socket = newSocket;

            socketInUse[socketIndex] = true;

            if (SIPProvider.loggingEnabled) {
                Timber.d("closing old socket %s", socketInUse[socketIndex]);
            }

            if (socketInUse[socketIndex]) {
                try {

                    // The slot's receiver thread is moved onto the new socket before the old one
                    // closes, so it reads on the new port. A paused thread is resumed with it.
                    if (senderThreads[socketIndex].paused) {
                        senderThreads[socketIndex].resumeReceiving(socket);
                    } else {
                        senderThreads[socketIndex].socket = socket;
                    }

                    if (sockets[socketIndex] != null) {
                        sockets[socketIndex].close();
                    }
                    sockets[socketIndex] = null;
                } catch (Exception exp) {
                    if (SIPProvider.loggingEnabled) {
                        Timber.e("Could not close old socket : %s", exp.getMessage());
                    }
                    Timber.e(exp);
                }

                socketInUse[socketIndex] = false;
            }
            sipProvider.mediaTransport.sentPacketCount = 0;

            // mediaTransport learns of the new socket by host and port for encode extensions 101
            // and 105, by socket address for 107, and not at all otherwise.
            if (!SIPProvider.getConfig().mediaEncodeExtension.toString().equals("101") && !SIPProvider.getConfig().mediaEncodeExtension.toString().equals("105")) {
                if (SIPProvider.getConfig().mediaEncodeExtension.toString().equals("107")) {
                    sipProvider.mediaTransport.switchSocket(socket, (InetSocketAddress) packet.getSocketAddress());
                }
            } else {
                sipProvider.mediaTransport.switchSocketToHost(socket, packet.getAddress(), packet.getPort());
            }

            // Stored after the thread switch, so the next sendPacket uses the new socket.
            sockets[socketIndex] = socket;
        }
    }
}
