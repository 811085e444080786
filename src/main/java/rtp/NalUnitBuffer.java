/*
 * Fixed-size arrays of NAL units and their sequence numbers, filled in parallel, plus a flag
 * noting whether an IDR unit is among them.
 */
package rtp;

import com.elvalio.itelmobiledialer.video.encoding.NalUnit;

public class NalUnitBuffer {
    public NalUnit[] units;
    public boolean hasIdr = false;
    public int[] seqNumbers;
    public int count = 0;
    public NalUnitBuffer(int size){
        units = new NalUnit[size];
        seqNumbers = new int[size];
    }
}
