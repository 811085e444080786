/*
 * Wraps a native echo canceller loaded from the "webrtc_aec" library and keeps one shared instance
 * per audio stream id. getInstance builds and initializes a new native canceller whenever the
 * requested stream id differs from the cached one. Callers then pass sample buffers to the native
 * feed and cancel methods.
 */
package com.elvalio.itelmobiledialer.media.codec;

import android.media.AudioManager;
import android.os.Build;

import timber.log.Timber;

public class WebRTCEchoCanceller
{
    public static WebRTCEchoCanceller instance;

    static{
        System.loadLibrary("webrtc_aec");
        instance = null;
    }

    public int streamId = 0;

    public static synchronized WebRTCEchoCanceller getInstance(AudioManager audioManager,int audioStreamId) {
        Timber.d("::WebRTCEchoCanceller getInstance");
        int bufferSize;

        // Devices newer than Lollipop use a value of 110, and Lollipop and older use 220.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            bufferSize = 110;
        } else {
            bufferSize = 220;
        }

        if (null == instance || instance.streamId != audioStreamId) {

            instance = new WebRTCEchoCanceller();
            instance.streamId = audioStreamId;
            instance.initializeAECPJ(audioStreamId, bufferSize ,audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        }

        return instance;
    }

    private native int initializeAECPJ(int sampleRate, int frameSize, int length);
    public native int feedPlayerDataPJ(short[] buffer, int length);
    public native void resetEchoCancellerPJ();
    public native void cancelEchoDataPJ(short[] buffer, int length);
}
