/*
 * Receives the audio device module's microphone failures (general, initialisation and start
 * errors) and logs each one. It then passes the message, with the manager given at construction,
 * to PeerConnectionManager.reportError.
 */
package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.audio.JavaAudioDeviceModule;

import timber.log.Timber;

public class AudioRecordErrorReporter implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public final PeerConnectionManager owner;

    public AudioRecordErrorReporter(PeerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onWebRtcAudioRecordError(String error) {
        Timber.tag("librtc_LibRTCManager").e("onWebRtcAudioRecordError: " + error);
        PeerConnectionManager.reportError(this.owner, error);
    }

    @Override
    public void onWebRtcAudioRecordInitError(String error) {
        Timber.tag("librtc_LibRTCManager").e("onWebRtcAudioRecordInitError: " + error);
        PeerConnectionManager.reportError(this.owner, error);
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String error) {
        // Unlike the other two callbacks, this one logs without the librtc tag and includes the
        // start error code, but only the message text is forwarded.
        Timber.e("onWebRtcAudioRecordStartError: " + errorCode + ". " + error);
        PeerConnectionManager.reportError(this.owner, error);
    }
}
