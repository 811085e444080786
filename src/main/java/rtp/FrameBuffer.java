/*
 * Collects the payload pieces of one frame in sequence-number order and joins them into one byte
 * array. add keeps the units sorted as they are inserted, sums their sizes, and records whether a
 * start piece (closed) and an end piece (ready) have arrived. assemble concatenates the pieces in
 * order and then resets the buffer for the next frame.
 */
package rtp;

import app.frame.ByteCopy;

import timber.log.Timber;

public class FrameBuffer {

    public ByteCopy[] units;

    public boolean hasStart = false;
    public boolean hasEnd = false;

    public int[] seqNumbers;
    public int totalSize = 0;
    public int count = 0;
    public long lastTimestamp = -1;
    public int startSeq = 0;
    public int endSeq = 0;

    public FrameBuffer(int size) {
        units = new ByteCopy[size];
        seqNumbers = new int[size];
    }

    public byte[] assemble() {
        byte[] result = new byte[totalSize];
        int lng = 0;
        for (int k = 0; k < count; k++) {
            byte[] unit = units[k].bytes;
            byte[] newUnit = new byte[unit.length];
            System.arraycopy(unit, 0, newUnit, 0, unit.length);
            System.arraycopy(newUnit, 0, result, lng, newUnit.length);
            lng += newUnit.length;
        }
        reset();
        return result;
    }

    public void add(ByteCopy unit, int seq) {
        // When the buffer is full, everything collected so far is dropped and the new unit starts
        // a fresh frame.
        if (count >= units.length) {
            reset();
        }
        totalSize += unit.bytes.length;
        this.units[this.count] = unit;
        seqNumbers[count] = seq;
        int i = count++;

        if (unit.closed) {
            hasStart = true;
            startSeq = seq;
        } else if (unit.ready) {
            hasEnd = true;
            endSeq = seq;
        }
        // One insertion-sort step: the new unit moves left past higher sequence numbers, so seqs
        // 5, 7 followed by 6 become 5, 6, 7. The three XOR lines swap the two ints without a
        // temporary variable.
        while (i > 0 && seqNumbers[i-1] > seqNumbers[i]) {
            ByteCopy temp = units[i-1];
            units[i-1] = units[i];
            units[i] = temp;

            seqNumbers[i-1] ^= seqNumbers[i];
            seqNumbers[i] = seqNumbers[i-1]^seqNumbers[i];
            seqNumbers[i-1] ^= seqNumbers[i];

            i--;
        }

    }

    public void reset() {
        Timber.d("resetting frameFragment buffer");
        totalSize=0;
        count =0;
        hasStart = false;
        hasEnd = false;
        startSeq = 0;
        endSeq = 0;
    }
}
