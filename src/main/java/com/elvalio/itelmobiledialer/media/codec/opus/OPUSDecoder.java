/*
 * Each decoder takes a numeric handle from a static counter and passes that handle to every native
 * call. The constructor opens the handle at the given rate. decodeFrame and concealLostPacket
 * forward their buffers to native decoding. finalize closes the handle when the object is
 * collected.
 */
package com.elvalio.itelmobiledialer.media.codec.opus;

public class OPUSDecoder
{
    public static int instanceCount = 0;
    public int handle;

    static{
        System.loadLibrary("opus_codec");
    }

    public OPUSDecoder(int rate){
        // Post-increment means the first decoder gets handle 0 and the next gets 1, and this class
        // never hands out a handle twice.
        handle = instanceCount++;

        open(handle,rate);
    }

    public int decodeFrame(byte[] inputData, int offset, int frameSize, short[] out,int decodeFEC)
    {
        int instanceCount = OPUSEncoder.instanceCount;
        return decode(handle,inputData,offset,frameSize,out,decodeFEC);
    }

    public int concealLostPacket(byte[] inputData, int offset, int frameSize, short[] out, int jitter)
    {
        return decodeLostPacket(handle,inputData,offset,frameSize,out,jitter);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try {
            close(handle);
        } finally {
            super.finalize();
        }
    }

    private native void close(int handle);
    private native void open(int handle,int rate);
    private native int decode(int handle,byte[] inputData, int offset, int frameSize, short[] out,int decodeFEC);
    private native int decodeOld(int handle,byte[] inputData, int offset, int frameSize, short[] out,int decodeFEC);
    private native int decodeLostPacket(int handle,byte[] inputData, int offset, int frameSize, short[] out,int jitter);
    private native void reset(int handle);
}
