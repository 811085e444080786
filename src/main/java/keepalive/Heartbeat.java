/*
 * Sends short bursts of keepalive packets for a pair of keys held from construction. Each inner
 * Runnable, once run on a thread, waits five seconds and builds a packet into a 1000-byte buffer
 * from one key. It sends the packet to the SIP provider's server address through DialerService,
 * then repeats. Afterwards it removes that key from the static ThreadRegistry.activeThreads and
 * RequestRegistry.pending maps.
 */
package keepalive;

import com.elvalio.itelmobiledialer.service.DialerService;

import java.net.DatagramPacket;

import timber.log.Timber;

public class Heartbeat {



    public Heartbeat(String primaryKey,String secondaryKey){
        this.primaryKey=primaryKey;
        this.secondaryKey=secondaryKey;
    }
    public String primaryKey=null;
    public String secondaryKey=null;
    public Config2 guard = new Config2();
    // Sends up to three packets, five seconds apart, then drops the key from both registries.
    public class PrimaryTask implements Runnable {
        @Override
        public void run() {
            int isRuning=1;
            int count=0;
            // The count rises after every attempt, failed or not. With no errors, three packets go
            // out at about 5, 10 and 15 seconds. An exception, including an interrupted sleep,
            // ends the loop after the current attempt.
            while (count<3 && isRuning != 0) {
                try {
                    Thread.sleep(5000);
                    byte[] outerBuffer = new byte[1000];
                    // The builder writes into the buffer and returns the number of bytes used, so
                    // only that length is sent.
                    int sizeToBeSent = KeepAlivePackets.buildSecondaryPacket(outerBuffer, secondaryKey);
                    DatagramPacket tPacket = new DatagramPacket(outerBuffer, sizeToBeSent);
                    tPacket.setSocketAddress(DialerService.sipProvider.serverAddress);
                    DialerService.sipProvider.sendPacket(tPacket);

                } catch (Exception ex) {
                    // Any exception stops the loop; the registry cleanup below still runs.
                    Timber.e( ex);
                    isRuning = 0;
                }
               count++;
            }
            // Cleanup runs whether the loop ended by count or by an exception.
            if (ThreadRegistry.activeThreads.containsKey(secondaryKey)){
                ThreadRegistry.activeThreads.remove(secondaryKey);
            }
            if (RequestRegistry.pending.containsKey(secondaryKey)){
                RequestRegistry.pending.remove(secondaryKey);
            }

        }


    }
    // Sends up to three packets, five seconds apart, then drops the key from both registries.
    public class SecondaryTask implements Runnable {
        @Override
        public void run() {
            int isRuning=1;
            int count=0;
            // Same loop as the other task, except the primary packet is built from primaryKey.
            while (count<3 && isRuning != 0) {
                try {
                    Thread.sleep(5000);
                    byte[] outerBuffer = new byte[1000];
                    int sizeToBeSent = KeepAlivePackets.buildPrimaryPacket(outerBuffer, primaryKey);
                    DatagramPacket tPacket = new DatagramPacket(outerBuffer, sizeToBeSent);
                    tPacket.setSocketAddress(DialerService.sipProvider.serverAddress);
                    DialerService.sipProvider.sendPacket(tPacket);
                } catch (Exception ex) {
                    Timber.e( ex);
                    isRuning = 0;

                }
                count++;
            }

            if (ThreadRegistry.activeThreads.containsKey(primaryKey)){
                ThreadRegistry.activeThreads.remove(primaryKey);
            }
            if (RequestRegistry.pending.containsKey(primaryKey)){
                RequestRegistry.pending.remove(primaryKey);
            }
        }

    }
    public class Config2 {


    }
}
