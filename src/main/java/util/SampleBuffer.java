package util;

/**
 * Sample bytes held in memory, read from position onwards.
 */
public class SampleBuffer {
    public final byte[] data;
    public int position;

    public SampleBuffer(byte[] data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
