/*
 * Opens a native encoder under a handle drawn from its own static counter, which is separate from
 * the decoder's counter. The encoder is set up with FEC at an expected loss of 5, and each
 * encodeFrame call is forwarded with that handle. Callers must call release to close the native
 * encoder, because this class has no finalizer.
 */
package com.elvalio.itelmobiledialer.media.codec.opus;

public class OPUSEncoder
{
    public static int instanceCount = 0;
    public int handle;

    static{
        System.loadLibrary("opus_codec");
    }

    public OPUSEncoder(int rate, int channels, int appType){
        handle = instanceCount++;

        open(handle,rate,channels,appType);
        // Forward error correction is switched on right after open, so every encoder starts with
        // it enabled.
        enableFEC(handle, 5);
    }

    public void release()
    {
        close(handle);
    }

    public int encodeFrame(short[] inputData, int offset, int frameSizeBytes, byte[] encodedData, int maxencodedSize)
    {
        return encode(handle,inputData, offset, frameSizeBytes, encodedData, maxencodedSize);
    }

    private native void close(int handle);
    private native void open(int handle, int rate, int channels, int appType);
    private native int encode(int handle, short[] inputData, int offset, int frameSizeBytes, byte[] encodedData, int maxencodedSize);
    private native int encodeOld(int handle,short[] inputData, int offset, int frameSizeBytes, byte[] encodedData, int leftSize);
    private native void reset(int handle);
    private native int encodeWithBitRate(int handle, short[] inputData, int offset, int frameSizeBytes, byte[] encodedData, int leftNumber, int bitRate);
    private native void enableFEC(int handle, int expectedLoss);
}
