package com.elvalio.itelmobiledialer.apprtc;

import java.io.OutputStream;

import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioRecord;

/**
 * Takes sample callbacks from both the JavaAudioDeviceModule and the WebRtcAudioRecord paths.
 */
public class AudioSampleRecorder implements JavaAudioDeviceModule.SamplesReadyCallback,
        WebRtcAudioRecord.WebRtcAudioRecordSamplesReadyCallback {
    public boolean enabled;
    public Object owner;
    public OutputStream outputStream;
    public long startTimeNanos;
}
