/*
 * Loads the "g729-interface" native library and exposes a lazily created singleton whose native
 * init runs once before any encode or decode call goes through it.
 */
package com.elvalio.itelmobiledialer.media.codec.g729;

public class G729 {

    static {
        try {
            System.loadLibrary("g729-interface");
        }catch(Exception e){

        }
    }

    public static G729 instance = null;
    public static synchronized G729 getInstance(){
        if(instance == null) {
            instance = new G729();
            instance.init();
        }
        return instance;
    }

    private native void init();
    public native void decode(byte[] inputData, int offset, int frameSize, short[] out, int rate);
    public native int encode(short[] inputData, byte[] encodeData, int rate);
}
