/*
 * Rebuilds H.264 frames from RTP packets and hands them to the player, with each packet's NAL type
 * choosing its path. SPS and PPS are kept for later keyframes. Single slices of types 1 and 5 are
 * sorted into a NalUnitBuffer until the marker bit closes the frame. FU-A fragments of type 28 are
 * gathered in a FrameBuffer until the start, the end and every sequence number in between have
 * arrived. The listed other types are logged and dropped. Finished frames reach the player only
 * once both SPS and PPS are known, and the first such frame also sets the player's parameter sets
 * and starts it.
 */
package rtp;

import app.frame.ByteCopy;

import com.elvalio.itelmobiledialer.video.encoding.H264ParameterSets;
import com.elvalio.itelmobiledialer.video.encoding.NalUnit;
import com.elvalio.itelmobiledialer.video.player.VideoFrame;
import com.elvalio.itelmobiledialer.video.player.VideoPlayer;

import timber.log.Timber;

public class H264Receiver extends RtpReceiver2 {
    public NalUnitBuffer nalBuffer = null;
    public FrameBuffer fragmentBuffer = null;
    public NalUnit currentNal = null;
    /**
     * Latest SPS, kept across frames and replaced whenever a new one arrives.
     */
    public NalUnit spsUnit = null;
    public NalUnit ppsUnit = null;
    public ByteCopy fragment = null;
    public VideoFrame frame = null;
    /**
     * Counts assembled fragmented units sent without SPS and PPS. Once it is above 15, the next
     * one is sent with them and the count restarts.
     */
    public int fuFailCount = 0;
    public H264Receiver(VideoPlayer player) {
        this.player = player;
        nalBuffer = new NalUnitBuffer(400);
        fragmentBuffer = new FrameBuffer(400);
        spsUnit = null;
        ppsUnit = null;
        Timber.d("Received created");
    }

    @Override
    public void onPayload(byte[] intBuf) {
        NalUnitBuffer buffer = nalBuffer;
        // The NAL header is the first byte after the 12-byte RTP header.
        currentNal = new NalUnit(intBuf, 12, packetLength - 12);
        int type = currentNal.getType();
        Timber.d("Received FrameType is " + type + ", seq no: " + lastSeqNo + " timestamp : " + timestamp);

        if (type == 0) return;
        else if(type==7){
            Timber.i("SPS received");
            spsUnit = currentNal;
            return;
        }else if(type==8){
            Timber.i("PPS received");
            ppsUnit = currentNal;
            return;
        } else if(type==24){ //STAP-A 24
            Timber.e("STAP-A 24 packet received");
            return;
        } else if (type==6 || type==9 || type==10 || type==11 || type==12 || type==30 || type==31 || type==25 || type==26 || type==27 || type==29 ){
            Timber.w(type + " type packet received. ignoring..");
            return;
        } else if(type==5 || type==1){
            Timber.i("NAL type : " + type);
            // A full buffer is emptied, which drops the slices already collected for the current
            // frame.
            if (buffer.count >= buffer.units.length) {
                buffer.count = 0;
                buffer.hasIdr = false;
            }
            if (type==5)
                buffer.hasIdr = true;

            buffer.units[buffer.count] = currentNal;
            buffer.seqNumbers[buffer.count] = this.lastSeqNo;
            buffer.count++;

            // sorting buffer
            int x = buffer.count - 1;
            // Insertion step that keeps the slices in sequence order, in the same way as
            // FrameBuffer.add.
            while (x > 0 && buffer.seqNumbers[x - 1] > buffer.seqNumbers[x]) {
                NalUnit temp = buffer.units[x - 1];
                buffer.units[x - 1] = buffer.units[x];
                buffer.units[x] = temp;

                buffer.seqNumbers[x - 1] ^= buffer.seqNumbers[x];
                buffer.seqNumbers[x] = buffer.seqNumbers[x - 1] ^ buffer.seqNumbers[x];
                buffer.seqNumbers[x - 1] ^= buffer.seqNumbers[x];
                x--;
            }
            if (!isMarker()) {
                return;
            } else {
                // all units received when the sequence numbers are consecutive
                boolean allFramesReceived = true;
                // Each number must be one more than the one before: 10, 11, 12 passes, while 10,
                // 12 fails.
                for (int n = 1; n < nalBuffer.count; n++) {
                    if (nalBuffer.seqNumbers[n] != nalBuffer.seqNumbers[n - 1] + 1) {
                        allFramesReceived = false;
                        break;
                    }
                }
                Timber.i("nalUnitBuffer.isAllframesReceived(): " + allFramesReceived);
                NalUnit[] nals = new NalUnit[buffer.count];
                System.arraycopy(buffer.units, 0, nals, 0, buffer.count);

                // A frame holding an IDR slice carries SPS and PPS with it when both are known.
                // Otherwise it carries only the slices.
                if (buffer.hasIdr && spsUnit != null && ppsUnit != null) {
                    NalUnit[] idr = new NalUnit[buffer.count];
                    System.arraycopy(buffer.units, 0, idr, 0, buffer.count);
                    frame = new VideoFrame(idr, spsUnit, ppsUnit);
                } else {
                    frame = new VideoFrame(nals);
                }

                frame.presentationTime = 0l;
                buffer.count = 0;
                buffer.hasIdr = false;
            }

        }else if(type== 28){
            Timber.i("NAL type : " + type);

            // FU header bits: 0x80 marks the first fragment and 0x40 the last.
            int end    = (intBuf[13] & 0x40) >> 6 & 0x1;
            int start  = (intBuf[13] & 0x80) >> 7 & 0x1;
            // reset fragmentBuffer if begin new frame
            if (timestamp != fragmentBuffer.lastTimestamp)
                fragmentBuffer.reset();

            if (start==1) {
                // The first fragment gets one extra leading byte that restores the NAL header. It
                // combines the F and NRI bits of the FU indicator with the original type from the
                // low 5 bits of the FU header.
                byte[] data = new byte[packetLength - 14 + 1];
                data[0] = (byte)((intBuf[12] & 0xe0) + (intBuf[13] & 0x1f));
                System.arraycopy(intBuf, 14, data, 1, packetLength - 14);
                fragment = new ByteCopy(data);
                fragment.closed = true;
                Timber.d("received first fragment");
            }else{
                fragment = new ByteCopy(intBuf, 14, packetLength-14);
                if (end==1) {
                    fragment.ready = true;
                }
            }

            fragmentBuffer.add(fragment, this.lastSeqNo);
            fragmentBuffer.lastTimestamp = timestamp;
            // Complete only when the count fills the whole span from start to end; for example,
            // start 100 and end 103 need exactly 4 fragments.
            boolean isAllframesReceived = (fragmentBuffer.count == (fragmentBuffer.endSeq-fragmentBuffer.startSeq)+1 &&
                    fragmentBuffer.hasStart && fragmentBuffer.hasEnd)?true:false;
            if (!isAllframesReceived){
                return;
            }
            Timber.i("received all fragments");

            byte[] fullNalData = fragmentBuffer.assemble();
            NalUnit fullNal = new NalUnit(fullNalData);
            Timber.d("FrameType is fragmented " + fullNal.getType() + ".");
            // IDR units go with SPS and PPS whenever both are known, and other units go alone.
            // After 16 units have gone alone, the next one is sent with SPS and PPS and the
            // counter resets.
            if(fullNal.getType()==5 && spsUnit!=null && ppsUnit!=null){
                frame = new VideoFrame(fullNal, spsUnit, ppsUnit);
                fuFailCount=0;
            }else if(fuFailCount > 15 && spsUnit!=null && ppsUnit!=null){
                frame = new VideoFrame(fullNal, spsUnit, ppsUnit);
                fuFailCount = 0;
            }else{
                byte[] nalData = fullNal.getNalUnitData();
                frame = new VideoFrame(nalData, 1);
                fuFailCount++;
            }
            frame.presentationTime = 0l;
            fragmentBuffer.reset();
        }

        if (this.frame != null) {
            if(frame.frameType == 4) return;
            this.frame.timestamp = this.timestamp;
            // Frames that arrive before both SPS and PPS are known are not queued.
            if(spsUnit!=null && ppsUnit!=null) { // wait for sps & pps , only after that decode data
                player.queueFrame(frame);
            }
            Timber.d("VideoPlayer.isPlaying " + VideoPlayer.isPlaying);
            if(!VideoPlayer.isPlaying){
                if(spsUnit!=null && ppsUnit!=null){
                    // The parameter sets are handed to the player before it is started.
                    H264ParameterSets parameterSets = new H264ParameterSets(spsUnit, ppsUnit);
                    player.parameterSets = parameterSets;
                    startPlayer();
                    Timber.d("isPlaying is "+VideoPlayer.isPlaying+". Starting Video Player");
                }
            }
        }

    }

}
