/*
 * Base receive thread for RTP video. It reads datagrams from the shared call socket into a reused
 * 2048-byte buffer, parses the RTP header into fields, and hands each packet to the subclass's
 * onPayload, which reads those fields. The thread must be launched through start, since start sets
 * the static running flag that the loop checks. stopReceiving clears that flag, stops playback and
 * waits for the thread to end.
 */
package rtp;

import com.elvalio.itelmobiledialer.video.player.VideoPlayer;

import sip.call.CallRtpSession;

import java.net.DatagramPacket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import timber.log.Timber;

public abstract class RtpReceiver2 extends Thread {
    public String state = "INITIAL";

    public static volatile boolean running;
    public DatagramPacket packet;
    public byte[] buffer;
    public VideoPlayer player = null;

    public int ssrc = -1;
    /**
     * Header fields of the packet currently in the buffer, read by subclasses during onPayload.
     * They stay -1 until a packet arrives.
     */
    public long timestamp = -1;
    public int lastSeqNo = -1;
    public int packetLength = -1;

    public boolean isMarker() {
        // Marker bit, the high bit of RTP header byte 1. Subclasses treat it as the end of a
        // frame.
        return (this.buffer[1] & 128) != 0;
    }

    public RtpReceiver2() {
        player = null;
        this.buffer = new byte[2048];
        running = false;
        ssrc = -1;
        lastSeqNo = -1;
        timestamp = -1;
        packetLength = -1;
        Timber.d("RtpReceiver initialized");
    }

    public void startPlayer() {
        Timber.d("startPlayer()");
        // Does nothing while a player is already running or while this receiver's state is PAUSED.
        if (!VideoPlayer.isPlaying  && !state.equals("PAUSED")) {
            VideoPlayer.isPlaying = true;
            player.prepare();

            VideoPlayer.isPlaying = true;
            Thread playerThread = player.playerThread;
            // A thread can be started only once, so an unstarted thread is reused. Any other
            // thread is replaced by a fresh one after playback is stopped.
            if (playerThread != null && playerThread.getState() == Thread.State.NEW) {
                player.playerThread.start();
            } else {
                try {
                    player.stopPlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VideoPlayer.isPlaying = true;
                player.playerThread = new Thread(player);
                player.playerThread.start();
            }
            player.state.set(VideoPlayer.RecorderState.STARTED);

        }
    }

    public void stopReceiving(){
        running = false;
        interrupt();
        VideoPlayer.isPlaying = false;
        player.stopPlayback();
        try {
            // A thread joining itself would wait forever, which would happen when run calls this
            // method on a closed socket.
            if (Thread.currentThread() != this) {
                join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Timber.d("stopReceiving()");
    }

    public abstract void onPayload(byte[] payload);


    public void run() {
        Timber.d("run()");

        // Construct a DatagramPacket to receive data from the UDP socket
        packet = new DatagramPacket(this.buffer, this.buffer.length);

        try {
            if (CallRtpSession.sharedSocket == null || CallRtpSession.sharedSocket.isClosed()) {
                stopReceiving();
                return;
            }
            // Each receive waits at most 200 seconds. A timeout is caught below and the loop
            // simply tries again.
            CallRtpSession.sharedSocket.setSoTimeout(200000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // packet.setData below points the packet at this new array, so the header reads from
        // this.buffer see the received bytes.
        this.buffer = new byte[2048];
        while (running) {
            try {
                packet.setData(this.buffer);
                packet.setLength(this.buffer.length);

                Timber.w("SIPProvider.videoSocket == null || SIPProvider.videoSocket.isClosed(): " +
                        (CallRtpSession.sharedSocket != null && !CallRtpSession.sharedSocket.isClosed()));

                // While the socket is missing or closed, the loop polls every 100 ms instead of
                // exiting.
                if (CallRtpSession.sharedSocket == null || CallRtpSession.sharedSocket.isClosed()) {
                    Thread.sleep(100);
                    continue;
                } else {
                    try {
                        Timber.d("Going to wait to receive from: " + CallRtpSession.sharedSocket.getLocalSocketAddress());
                        CallRtpSession.sharedSocket.receive(packet);
                    } catch (SocketException e) {
                        e.printStackTrace();
                        running = false;
                        break;
                    }
                }

                if(!running){ //if stopped
                    break;
                }
            } catch (SocketTimeoutException ex) {
                ex.printStackTrace();
                continue;
            } catch (Exception ex) {
                ex.printStackTrace();
                continue;
            }
            
            byte[] packetData = packet.getData();
            this.packetLength = packet.getLength();
            if (packetLength == 0) {
                continue;
            } else if(packetLength > 5 && packetData[0] == 'D' && packetData[1] == 'U' && packetData[2] == 'M' && packetData[3] == 'N' && packetData[4] == 'Y'){
                continue; // skip packets starting with "DUMNY"
            }

            {
                // RTP timestamp in bytes 4 to 7, big-endian, kept in a long so that values above
                // 2^31 stay positive.
                this.timestamp = ((long) (this.buffer[4] & 255) << 24) | (this.buffer[5] & 255) << 16 | (this.buffer[6] & 255) << 8 | this.buffer[7] & 255;
                // The SSRC is taken from the first packet only and is never updated afterwards.
                if (this.ssrc == -1) {
                    this.ssrc = (this.buffer[8] & 255) << 24 | (this.buffer[9] & 255) << 16 | (this.buffer[10] & 255) << 8 | this.buffer[11] & 255;
                }

                int expectedSeqNo = this.lastSeqNo + 1;
                this.lastSeqNo = (this.buffer[2] & 255) << 8 | this.buffer[3] & 255;
                Timber.d("Last Sequence No: " + (expectedSeqNo-1) + " current Seq no: " + this.lastSeqNo);
                // Only logs the gap: a last number of 10 and a current one of 13 log 11 and 12.
                // The expectedSeqNo != 0 test skips the first packet, when lastSeqNo starts at -1.
                while (expectedSeqNo < this.lastSeqNo && expectedSeqNo != 0) {
                    Timber.e("Packet Missing! Sequence No: " + expectedSeqNo);
                    expectedSeqNo++;
                }
                onPayload(packetData);
            }
        }
    }


    @Override
    public void start() {
        Timber.d("start()");
        Timber.d("start()");
        // Set before the thread begins, so the run loop does not exit at once.
        running = true;
        super.start();
    }
}
