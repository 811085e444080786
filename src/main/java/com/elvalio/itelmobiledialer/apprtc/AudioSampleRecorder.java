/*
 * Copies raw microphone sample bytes to an output stream, whichever of the two WebRTC audio
 * callback interfaces delivers them, because both overloads feed one write path. Each write locks
 * owner, or the recorder itself when owner is null. Code that switches enabled or swaps
 * outputStream under that same lock therefore never interleaves with a write in progress.
 */
package com.elvalio.itelmobiledialer.apprtc;

import java.io.IOException;
import java.io.OutputStream;

import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioRecord;

import timber.log.Timber;

public class AudioSampleRecorder implements JavaAudioDeviceModule.SamplesReadyCallback,
        WebRtcAudioRecord.WebRtcAudioRecordSamplesReadyCallback {
    public boolean enabled;
    public Object owner;
    public OutputStream outputStream;
    public long startTimeNanos;

    @Override
    public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples samples) {
        write(samples.getData());
    }

    @Override
    public void onWebRtcAudioRecordSamplesReady(WebRtcAudioRecord.AudioSamples samples) {
        write(samples.getData());
    }

    /** Appends the microphone's samples while recording is on; a write error stops it. */
    private void write(byte[] data) {
        synchronized (owner != null ? owner : this) {
            if (!enabled || outputStream == null) {
                return;
            }
            try {
                outputStream.write(data);
            } catch (IOException e) {
                Timber.tag("librtc_AudioRecordCont").e(e, "writing samples failed");
                // Only enabled is cleared and the stream stays set, so recording resumes into the
                // same stream if a caller sets enabled again.
                enabled = false;
            }
        }
    }
}
