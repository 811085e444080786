/*
 * Follows the same flow as the H.263+ receiver, but the payload begins 16 bytes into the packet,
 * so shorter packets are ignored. Frames are built with 2 as their last argument. Fragments
 * without the marker bit wait in a FrameBuffer until the marker packet closes the frame. The frame
 * is then assembled and queued on the player, which is started when not yet playing.
 */
package rtp;

import app.frame.ByteCopy;

import com.elvalio.itelmobiledialer.video.player.VideoFrame;
import com.elvalio.itelmobiledialer.video.player.VideoPlayer;

public class H263Receiver extends RtpReceiver2 {

    public VideoFrame frame=null;
    public ByteCopy fragment=null;
    public FrameBuffer buffer3 = null;
    public H263Receiver(VideoPlayer player) {
        this.player = player;
        buffer3 = new FrameBuffer(400);
    }

    @Override
    public void onPayload(final byte[] intBufMain) {
        buffer3.lastTimestamp = timestamp;
        if (packetLength<16) return;
        // Bit 0x04 of the byte right after the RTP header. When it is set and the marker is
        // absent, the piece is stored as a frame start.
        int p_bit = (intBufMain[12]&0x04)>>2;
        if (p_bit==1) {
            if (!isMarker()) {
                fragment = new ByteCopy(intBufMain, 16, packetLength-16);
                fragment.closed = true;
                buffer3.add(fragment, lastSeqNo);
                return;
            }else
                frame = new VideoFrame(intBufMain, 16, packetLength-16,2);
            frame.presentationTime = 0;
        } else{
            fragment = new ByteCopy(intBufMain, 16, packetLength-16);
            if (!isMarker()){ // not complete frame
                buffer3.add(fragment, lastSeqNo);
                return;
            } else{ // complete frame found
                fragment.ready = true;
                buffer3.add(fragment, lastSeqNo);
                frame = new VideoFrame(buffer3.assemble(),2);

                frame.presentationTime = 0;
                buffer3.reset();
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
