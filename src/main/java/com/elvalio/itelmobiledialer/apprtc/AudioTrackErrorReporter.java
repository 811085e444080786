/*
 * Does for audio playback what the record-side reporter does for the microphone. Each of the three
 * audio track failure callbacks logs the error and forwards its message, with the owning manager,
 * to PeerConnectionManager.reportError.
 */
package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.audio.JavaAudioDeviceModule;

import timber.log.Timber;

public class AudioTrackErrorReporter implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public final PeerConnectionManager owner;

    public AudioTrackErrorReporter(PeerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onWebRtcAudioTrackError(String error) {
        Timber.tag("librtc_LibRTCManager").e("onWebRtcAudioTrackError: " + error);
        PeerConnectionManager.reportError(owner, error);
    }

    @Override
    public void onWebRtcAudioTrackInitError(String error) {
        Timber.tag("librtc_LibRTCManager").e("onWebRtcAudioTrackInitError: " + error);
        PeerConnectionManager.reportError(owner, error);
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String error) {
        // The start-error variant logs untagged and adds the error code to the log line, yet
        // reportError still receives only the text.
        Timber.e("onWebRtcAudioTrackStartError: " + errorCode + ". " + error);
        PeerConnectionManager.reportError(owner, error);
    }
}
