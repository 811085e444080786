/*
 * Turns incoming H.263+ RTP packets into video frames for the player. It skips the 12-byte RTP
 * header plus a 2-byte payload header and reads the P bit. Packets without the marker bit are
 * gathered in a FrameBuffer, with P-bit packets flagged as frame starts, until a packet with the
 * marker ends the frame. A P-bit packet that also carries the marker becomes a frame by itself.
 * Each finished frame is queued, and the player is started if it is not already playing.
 */
package rtp;

import app.frame.ByteCopy;

import com.elvalio.itelmobiledialer.video.player.VideoFrame;
import com.elvalio.itelmobiledialer.video.player.VideoPlayer;

import timber.log.Timber;

public class H263PlusReceiver extends RtpReceiver2 {
    public VideoFrame frame=null;
    public ByteCopy fragment=null;
    public FrameBuffer buffer2 = null;
    public H263PlusReceiver(VideoPlayer player) {
        this.player = player;
        buffer2 = new FrameBuffer(400);
    }

    @Override
    public void onPayload(final byte[] intBufMain) {
        Timber.d("H263+");
        buffer2.lastTimestamp = timestamp;
        if (packetLength<14) return;
        // P bit of the payload header, held in bit 0x04 of its first byte.
        int p_bit = (intBufMain[12]&0x04)>>2;
        if (p_bit==1) {
            if (!isMarker()) {
                fragment = new ByteCopy(intBufMain, 14, packetLength-14);
                fragment.closed = true;
                buffer2.add(fragment, lastSeqNo);
                return;
            }else
                frame = new VideoFrame(intBufMain, 14, packetLength-14,0);
            frame.presentationTime = 0l;
        } else{
            fragment = new ByteCopy(intBufMain, 14, packetLength-14);
            if (!isMarker()){ // not complete frame
                buffer2.add(fragment, lastSeqNo);
                return;
            } else{ // complete frame found
                fragment.ready = true;
                buffer2.add(fragment, lastSeqNo);
                frame = new VideoFrame(buffer2.assemble(),0);

                frame.presentationTime = 0l;
                buffer2.reset();
            }
        }

        if(frame!=null) {
            player.queueFrame(frame);
        }
        if(!VideoPlayer.isPlaying){
            startPlayer();
        }
    }

}
